package unnamed;

import android.content.DialogInterface;

import com.zalrovik.game.main.GameActivity;

/**
 * Ends the game through the activity's game view, whichever dialog button was pressed.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public ExitDialogListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        GameActivity.gameViewOf(activity).exitGame();
    }
}
