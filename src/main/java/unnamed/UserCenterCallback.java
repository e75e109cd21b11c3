/*
 * Receives the results of the SDK user center and only logs each code and message; callback does
 * not use the stored activity.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

import com.zalrovik.game.main.GameActivity;

/**
 * The user center's answers, logged.
 */
public class UserCenterCallback implements UCCallbackListener<String> {
    final GameActivity activity;

    public UserCenterCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        GameLog.log("UserCenterCallback--------code:" + code + " msg:" + msg);
    }
}
