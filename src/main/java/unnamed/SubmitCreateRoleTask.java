package unnamed;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import org.json.JSONObject;

/**
 * Reports a newly created role to the UC SDK as "createGameRole" extend data.
 */
public class SubmitCreateRoleTask implements Runnable {
    final int roleId;
    final String roleName;
    final int serverId;
    final String serverName;
    final GameActivity activity;

    public SubmitCreateRoleTask(GameActivity paramGameActivity, int paramInt1,
            String paramString1, int paramInt2, String paramString2) {
        activity = paramGameActivity;
        roleId = paramInt1;
        roleName = paramString1;
        serverId = paramInt2;
        serverName = paramString2;
    }

    @Override
    public void run() {
        // JSON and SDK exceptions are caught and logged, so run() never throws to its executor.
        try {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("roleId", roleId);
            localJSONObject.put("roleName", roleName);
            localJSONObject.put("serverId", serverId);
            localJSONObject.put("serverName", serverName);
            UCGameSDK.defaultSDK().submitExtendData("createGameRole",
                    localJSONObject);
        } catch (Exception ex) {
            GameLog.log("submitExtendData....EX:" + ex.toString());
        }
    }

}
