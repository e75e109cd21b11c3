/*
 * Runs the steps that follow a login result: clears the activity's login-pending flag, stores the
 * token in the NetClient, gives the login screen the info and state 3, logs the info and extra,
 * and shows the SDK float button.
 */
package unnamed;

import com.zalrovik.game.main.GameActivity;

/**
 * The game server accepted the login: keep the token, show the server list, show the float button.
 */
public class LoginResultTask implements Runnable {
    final GameActivity activity;
    final String token;
    final String info;
    final String extra;

    public LoginResultTask(GameActivity activity, String token, String info, String extra) {
        this.activity = activity;
        this.token = token;
        this.info = info;
        this.extra = extra;
    }

    @Override
    public void run() {
        GameActivity.setLoginPending(activity, false);
        NetClient.getInstance().setToken(token);
        LoginScreen loginScreen = (LoginScreen) ScreenManager.getInstance().getScreen(ScreenManager.LOGIN);
        loginScreen.setInfo(info);
        loginScreen.setState((byte) 3);
        GameLog.log("login result: " + info + " / " + extra);
        GameActivity.showFloatButton(activity);
    }
}
