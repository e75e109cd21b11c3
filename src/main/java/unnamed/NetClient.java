/*
 * Runs every HTTP POST on one single-thread executor, so requests run in the order they are
 * submitted. send is the raw path, used for login. sendRequest frames a game request as module
 * byte, cmd byte, token and the module screen's payload, posts it to PORTAL + "game" and hands a
 * non-null reply to that screen on the main looper. A session counter stamped at send time lets
 * disconnect make later replies drop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * HTTP to the login portal and game server, one request at a time on a worker thread. A game
 * request carries module, cmd, the session token and the payload of the screen registered under
 * the module; the reply goes back to that screen on the UI thread while the session lasts.
 */
public class NetClient {
    static final String PORTAL = "http://loginportal.publisher.example:38501/loginportal/";
    private static final NetClient instance = new NetClient();
    /**
     * One thread: a waiting send that is queued behind a slow post waits for that post too, which
     * can take 5 s to connect plus up to 10 s between reads.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because disconnect, sendRequest and the reply check on the main looper can run on
     * different threads.
     */
    private volatile String token;
    private volatile int session;

    public static NetClient getInstance() {
        return instance;
    }

    /** POSTs body to url; with wait, returns the reply (null on failure), else returns null at once. */
    public byte[] send(final String url, boolean wait, final byte[] body) {
        Future<byte[]> reply = worker.submit(() -> post(url, body));
        if (!wait) {
            return null;
        }
        try {
            // Interruption and any failure inside the task come back as null, the same as a failed
            // post.
            return reply.get();
        } catch (Exception e) {
            GameLog.log("NetClient.send..EX:" + e);
            return null;
        }
    }

    private static byte[] post(String url, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Closing the output stream completes the body before the reply is read; a null body
            // still sends an empty POST.
            try (OutputStream out = connection.getOutputStream()) {
                if (body != null) {
                    out.write(body);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            GameLog.log("NetClient.post " + url + "..EX:" + e);
            return null;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void sendRequest(final byte module, final byte cmd) {
        final Screen screen = ScreenManager.getInstance().getScreen(module);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(module);
            out.writeByte(cmd);
            // Before login the token field is an empty string, so the header layout stays the
            // same.
            out.writeUTF(token == null ? "" : token);
            if (screen != null) {
                // With no screen for the module, only the header is sent, and the reply is dropped
                // because no screen can take it.
                screen.writeRequest(cmd, out);
            }
        } catch (IOException e) {
            GameLog.log("sendRequest " + module + "/" + cmd + "..EX:" + e);
            return;
        }
        final byte[] body = bytes.toByteArray();
        // Example: a request sent in session 4 whose reply lands after disconnect has raised
        // session to 5 fails 4 == 5, so onReply is skipped.
        final int sentIn = session;
        worker.execute(() -> {
            final byte[] reply = post(PORTAL + "game", body);
            if (reply != null && screen != null) {
                main.post(() -> {
                    if (session == sentIn) {
                        screen.onReply(cmd, reply);
                    }
                });
            }
        });
    }

    /** Ends the session: the token is dropped and replies still on their way are ignored. */
    public void disconnect() {
        token = null;
        session++;
    }
}
