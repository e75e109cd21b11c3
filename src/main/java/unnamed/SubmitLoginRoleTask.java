package unnamed;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import org.json.JSONObject;

/**
 * Reports the role that logged in, with its level and zone, to the UC SDK as "loginGameRole"
 * extend data.
 */
public class SubmitLoginRoleTask implements Runnable {
    final GameActivity activity;
    final int roleId;
    final int roleLevel;
    final String roleName;
    final String zoneName;
    final int zoneId;

    /**
     * Argument order is roleId, roleName, roleLevel, zoneId, zoneName, which differs from the
     * field order.
     */
    public SubmitLoginRoleTask(GameActivity paramGameActivity, int paramInt1,
            String paramString1, int paramInt2, int paramInt3, String paramString2) {
        activity = paramGameActivity;
        roleId = paramInt1;
        roleName = paramString1;
        roleLevel = paramInt2;
        zoneId = paramInt3;
        zoneName = paramString2;
    }

    @Override
    public void run() {
        // Any failure is logged and swallowed, so run() never throws.
        try {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("roleId", roleId);
            localJSONObject.put("roleName", roleName);
            localJSONObject.put("roleLevel", roleLevel);
            localJSONObject.put("zoneId", zoneId);
            localJSONObject.put("zoneName", zoneName);
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
                    localJSONObject);
        } catch (Exception ex) {
            GameLog.log("submitExtendData....EX:" + ex.toString());
        }
    }

}
