// Stand-in for the game's login portal and game server: a plain HTTP server on this machine's
// loopback address (stubs/hosts points the portal's name at it). It records every request and
// answers a login with a fresh token; it holds no game logic.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PortalServer {
    public static final int PORT = 38501;
    private static PortalServer running;

    /** One request as it arrived: the path under /loginportal/ and the body. */
    public static final class Request {
        public final String path;
        public final byte[] body;

        Request(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }
    }

    private final List<Request> requests = new ArrayList<>();
    private final String zones;

    private PortalServer(String zones) throws IOException {
        this.zones = zones;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/loginportal/", this::handle);
        server.start();
    }

    /** Starts the server once per process; it serves the given zone list to every login. */
    public static synchronized PortalServer start(String zones) throws IOException {
        if (running == null) {
            running = new PortalServer(zones);
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/loginportal/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            requests.add(new Request(path, body));
            notifyAll();
        }
        byte[] reply = new byte[0];
        if (path.equals("login")) {
            // body: type, user, password, sid (DataOutputStream); reply: token, zones, sid, one a line
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
            in.readByte();
            in.readUTF();
            in.readUTF();
            String sid = in.readUTF();
            reply = (UUID.randomUUID() + "\n" + zones + "\n" + sid).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Waits up to timeoutMs for a request on path at or after index from of the record, or null. */
    public synchronized Request await(String path, int from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (int i = from; i < requests.size(); i++) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }
}
