/*
 * Runnable that reports a newly created role to the SDK. It packs the role id and name and the
 * server id and name into a JSON object and submits it as "createGameRole" extend data. Any
 * Exception, whether from building the JSON or from the SDK call, is logged and swallowed, so only
 * Errors can escape run.
 */
package unnamed;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import org.json.JSONObject;

public class SubmitCreateRoleTask implements Runnable {
    final int roleId;
    final String roleName;
    final int serverId;
    final String serverName;
    final GameActivity activity;

    public SubmitCreateRoleTask(GameActivity activity, int roleId,
            String roleName, int serverId, String serverName) {
        this.activity = activity;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("serverId", serverId);
            data.put("serverName", serverName);
            UCGameSDK.defaultSDK().submitExtendData("createGameRole",
                    data);
        } catch (Exception ex) {
            GameLog.log("submitExtendData....EX:" + ex.toString());
        }
    }

}
