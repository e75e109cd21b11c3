/*
 * Shows the exit-or-logout dialog on the UI thread, guarded by the view's dialogShowing flag. Both
 * buttons get this holder and so reach the GameView through game.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The in-game dialog: exit the game or log out. It is not shown twice while it is up.
 */
public class DialogHolder {
    final GameView game;

    public DialogHolder(GameView game) {
        this.game = game;
    }

    public void show() {
        if (game.dialogShowing) {
            return;
        }
        // Set before posting, so a second call made before the dialog appears also returns.
        game.dialogShowing = true;
        final Activity activity = (Activity) game.getContext();
        // Not cancelable, so the back key or a tap outside does not close it; only the two buttons
        // do.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(StringTable.get((short) 1787))
                .setMessage(StringTable.get((short) 1788))
                .setCancelable(false)
                .setPositiveButton("退出", new ExitConfirmListener(this))
                .setNegativeButton("注销", new LogoutConfirmListener(this))
                .show());
    }
}
