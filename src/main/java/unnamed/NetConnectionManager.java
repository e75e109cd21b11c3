/*
 * Builds the login body as a type byte followed by three strings in writeUTF form. It posts the
 * body to PORTAL + "login" and splits the reply at its first two newlines into the three arguments
 * of GameActivity.onLoginResult.
 */
package unnamed;

import com.zalrovik.game.main.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The game server login. The reply (token, server list, extra, one a line) reaches
 * GameActivity.onLoginResult.
 */
public class NetConnectionManager {
    private static final NetConnectionManager instance = new NetConnectionManager();

    public static NetConnectionManager getInstance() {
        return instance;
    }

    public void login(byte type, String user, String pass, String sid) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(type);
            out.writeUTF(user);
            out.writeUTF(pass);
            out.writeUTF(sid);
        } catch (IOException e) {
            GameLog.log("login..EX:" + e);
            return;
        }
        // A thread of its own because send with wait blocks until NetClient's worker has finished
        // the post; onLoginResult is therefore called off the UI thread.
        new Thread(() -> {
            byte[] reply = NetClient.getInstance().send(NetClient.PORTAL + "login", true, bytes.toByteArray());
            if (reply == null) {
                GameLog.log("login: no reply from the game server");
                return;
            }
            // The limit of 3 keeps any further newlines inside the last part: "t\na\nb\nc" gives
            // "t", "a" and "b\nc".
            String[] parts = new String(reply, StandardCharsets.UTF_8).split("\n", 3);
            GameActivity.getInstance().onLoginResult(parts[0], parts[1], parts[2]);
        }).start();
    }
}
