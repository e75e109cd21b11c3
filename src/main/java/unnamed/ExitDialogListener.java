/*
 * Dialog button handler that looks up the activity's game view and calls exitGame on it, without
 * checking which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalrovik.game.main.GameActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public ExitDialogListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameActivity.gameViewOf(activity).exitGame();
    }
}
