/*
 * Writes each code and message that the SDK's float button reports to the game log under its tag;
 * no other action follows.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

import com.zalrovik.game.main.GameActivity;

/**
 * What the float button reports, logged.
 */
public class FloatButtonListener implements UCCallbackListener<String> {
    final GameActivity activity;

    public FloatButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        GameLog.log("FloatButtonListener--------code:" + code + " msg:" + msg);
    }
}
