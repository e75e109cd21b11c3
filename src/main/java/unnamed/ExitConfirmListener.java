/*
 * Dialog button handler that clears the owning game's dialogShowing flag and then exits the game,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DialogHolder owner;

    ExitConfirmListener(DialogHolder holder) {
        owner = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.game.dialogShowing = false;
        owner.game.exitGame();
    }

}
