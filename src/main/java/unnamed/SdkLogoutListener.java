/*
 * On a logout callback with code 0, LoginScreen's state returns to 0 so a tap no longer enters the
 * game, LoginScreen becomes current again and the activity's login2 runs. Every callback is
 * logged, and other codes change nothing.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

/**
 * The SDK says the account logged out: back to the LoginScreen and the SDK login again.
 */
public class SdkLogoutListener implements UCCallbackListener<String> {
    final SdkInitTask task;

    public SdkLogoutListener(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public void callback(int code, String msg) {
        GameLog.log("ucSdkLogout--------code:" + code + " msg:" + msg);
        if (code == 0) {
            ScreenManager.getInstance().getScreen(ScreenManager.LOGIN).setState((byte) 0);
            ScreenManager.getInstance().setCurrentScreen(ScreenManager.LOGIN);
            task.activity.login2();
        }
    }
}
