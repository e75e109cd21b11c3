package unnamed;

import android.content.DialogInterface;

class LogoutConfirmListener
        implements DialogInterface.OnClickListener {
    final DialogHolder owner;

    LogoutConfirmListener(DialogHolder holder) {
        owner = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Screen currentScreen = ScreenManager.getInstance().getCurrentScreen();
        // The connection is dropped only on the MAIN screen in state 0. Logout runs in every case.
        if ((currentScreen.getKind() == ScreenManager.MAIN) && (currentScreen.getState() == 0)) {
            NetClient.getInstance().disconnect();
        }
        owner.game.dialogShowing = false;
        owner.game.logout();
    }

}
