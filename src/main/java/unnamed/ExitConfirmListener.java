package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DialogHolder owner;

    ExitConfirmListener(DialogHolder paramDialogHolder) {
        owner = paramDialogHolder;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Clears the dialog flag before the game exits.
        owner.game.dialogShowing = false;
        owner.game.exitGame();
    }

}
