/*
 * Runnable that takes the owner's EditText out of the main layout, or does nothing if either one
 * is missing. Unlike RemoveInputTask, it leaves the owner's editText reference set.
 */
package unnamed;

import android.view.View;

import com.zalrovik.game.main.GameActivity;

class HideInputTask implements Runnable {
    final InputWidget owner;

    HideInputTask(InputWidget input) {
        owner = input;
    }

    @Override
    public void run() {
        if (owner.editText == null || GameActivity.mainLayout == null) {
            return;
        }
        owner.editText.setVisibility(View.VISIBLE);
        GameActivity.mainLayout.removeView(owner.editText);
    }

}
