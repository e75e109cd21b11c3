/*
 * Runnable that reports a role login to the SDK as "loginGameRole" extend data. The JSON object
 * holds the role id, name and level plus the zone id and name. Compared with the create-role
 * report, it adds the level and uses zone keys in place of server keys. Failures are logged and
 * swallowed.
 */
package unnamed;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import org.json.JSONObject;

public class SubmitLoginRoleTask implements Runnable {
    final GameActivity activity;
    final int roleId;
    final int roleLevel;
    final String roleName;
    final String zoneName;
    final int zoneId;

    /**
     * The argument order differs from the field order: name comes before level, and zone id comes
     * before zone name.
     */
    public SubmitLoginRoleTask(GameActivity activity, int roleId,
            String roleName, int roleLevel, int zoneId, String zoneName) {
        this.activity = activity;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("roleLevel", roleLevel);
            data.put("zoneId", zoneId);
            data.put("zoneName", zoneName);
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
                    data);
        } catch (Exception ex) {
            GameLog.log("submitExtendData....EX:" + ex.toString());
        }
    }

}
