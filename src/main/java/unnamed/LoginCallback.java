/*
 * Handles the SDK login callback codes. On code 0 it starts a server login with the SDK session id
 * unless the activity state is 1, first clearing any pending payment and marking a login as
 * pending. On -600 it logs whether the login screen had reached state 3 and asks the user to
 * confirm exit unless a login is pending. Code -10 is only logged, and other codes are ignored.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

public class LoginCallback implements UCCallbackListener {
    final GameActivity activity;

    public LoginCallback(GameActivity activity) {
        this.activity = activity;
    }

    public void onLoginResult(int code, String msg) {
        GameLog.log("ucSdkLogin->ucSdkLogin()-----code:" + code
                + "___msg:" + msg);
        if (code == 0) {
            // The server login below runs only when the activity state is not 1.
            boolean gameAccount = GameActivity.getState(activity) == 1;
            GameLog.log("登录UC验证成功。。。。。。。是否是游戏帐号:" + gameAccount);

            // The flags are set before the login call, so a later -600 code sees a login pending
            // and skips the exit prompt.
            if (!gameAccount) {
                GameActivity.setPayPending(activity, false);
                GameActivity.setLoginPending(activity, true);
                NetConnectionManager.getInstance().login((byte) 0, "", "", UCGameSDK
                        .defaultSDK().getSid());
            }
        } else if (code == -600) {// 登录界面关闭
            LoginScreen loginScreen = (LoginScreen) ScreenManager.getInstance().getScreen(
                    ScreenManager.LOGIN);
            String status;
            if (loginScreen.getState() == 3)
                status = "成功登录，已经到服务器列表.";
            else
                status = "未成功登录验证";
            GameLog.log("登录界面关闭。。。。。是否成功登录验证:" + status);

            if (!GameActivity.isLoginPending(activity)) {
                GameActivity.showExitConfirm(activity);
            }
        } else if (code == -10) {
            GameLog.log("没有初始化就进行登录调用，需要游戏调用SDK初始化方法。。。。。。。");
        }
    }

    @Override
    public void callback(int code, Object msg) {
        onLoginResult(code, (String) msg);
    }
}
