/*
 * Logs every answer from the SDK's exit flow and, for code -703, opens the game's exit-or-logout
 * dialog on the activity's view; every other code, -702 included, is only logged.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;

import com.zalrovik.game.main.GameActivity;

/**
 * The SDK's exit flow answered: -703 means the player leaves, so the game's own exit dialog shows;
 * -702 means the player stays.
 */
public class ExitCallback implements UCCallbackListener<String> {
    final GameActivity activity;

    public ExitCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        GameLog.log("exitSDK--------code:" + code + " msg:" + msg);
        if (code == -703) {
            new DialogHolder(GameActivity.gameViewOf(activity)).show();
        }
    }
}
