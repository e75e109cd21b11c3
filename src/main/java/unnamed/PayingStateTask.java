/*
 * Pauses the activity's game view when paying is true. When paying is false, it resumes the view
 * only if the activity is resumed, so a backgrounded activity's view is not restarted from here.
 */
package unnamed;

import com.zalrovik.game.main.GameActivity;

/**
 * The game view pauses while paying and runs again when paying ends, if the activity is resumed.
 */
public class PayingStateTask implements Runnable {
    final GameActivity activity;
    final boolean paying;

    public PayingStateTask(GameActivity activity, boolean paying) {
        this.activity = activity;
        this.paying = paying;
    }

    @Override
    public void run() {
        if (paying) {
            GameActivity.gameViewOf(activity).pause();
        } else if (activity.isResumed()) {
            GameActivity.gameViewOf(activity).resume();
        }
    }
}
