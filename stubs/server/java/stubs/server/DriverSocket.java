// Stand-in for the backend's driver socket server (wss://socket.v3.chauffeur.example:9505, spoken
// to by socket/SocketIntence.java): authenticates by the query string's token, greets with "link"
// and answers the application heartbeat; every message is {identification, header, msg, data}.
package stubs.server;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

final class DriverSocket extends WebSocketServer {
    static final int PORT = 9505;
    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);

    DriverSocket(Backend backend, SSLContext tls) {
        super(new InetSocketAddress(Backend.HOST, PORT));
        this.backend = backend;
        setReuseAddr(true);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // Position report every 10 s (instance/HeartTimerUtils.java); kept on the account, with the
        // clock offset and the order, and added to the track of the order in progress.
        b.socket("driverHeartbeat", (phone, m) -> {
            double lat = number(m.get("lat")), lng = number(m.get("lng"));
            if (!(lng >= 73.5 && lng <= 135.1 && lat >= 3.8 && lat <= 53.6)) {
                b.push(phone, "driverHeartbeat", "error", "经度值不在中国境内", "");
                return;
            }
            Map<String, Object> account = b.accounts().get(phone);
            account.put("lat", lat);
            account.put("lng", lng);
            account.put("heat_beat_mode", m.get("heat_beat_mode"));
            account.put("located_at", m.get("time_stamp"));
            Inspection.heartbeat(b, phone, m);
            account.put("time_difference", m.get("time_difference"));
            account.put("order_code", m.get("order_code"));
            Map<String, Object> order = Background.active(b, phone, m.get("order_code"));
            if (order != null) {
                // the way to the customer, or the trip with him
                String mode = String.valueOf(m.get("heat_beat_mode"));
                List<Object> track = (List<Object>) order.computeIfAbsent(mode.endsWith("_order") ? "order_go_track" : "driver_go_track", k -> new ArrayList<>());
                track.add(Map.of("lat", String.valueOf(lat), "lng", String.valueOf(lng), "time", String.valueOf(m.get("time_stamp")), "wait", "wait_order".equals(mode)));
            }
            Errands.heartbeat(b, phone, m);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("heat_beat_mode", m.get("heat_beat_mode"));
            if (order != null && Home.status(order).matches("[56]")) {
                order.put("fees", Trip.figures(b, order));
                data.put("data", order.get("fees"));
            }
            b.push(phone, "driverHeartbeat", "success", "", data);
        });
    }

    void listen() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("socket server did not start on " + PORT);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** One open socket: the token it was opened with, its driver and its sender. */
    private static final class Session {
        final String token;
        volatile String phone;
        final Consumer<String> out;

        Session(String token, String phone, Consumer<String> out) {
            this.token = token;
            this.phone = phone;
            this.out = out;
        }
    }

    /** The driver's phone changed and his records moved with it: his open socket now answers under the new phone. */
    static void moved(Backend b, String to) {
        Object conn = b.<Map<String, Object>>table("connections").get(to);
        if (conn != null) {
            ((WebSocket) conn).<Session>getAttachment().phone = to;
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = query(handshake.getResourceDescriptor()).get("token");
        Consumer<String> out = conn::send;
        String phone = backend.connected(token, out);
        if (phone == null) {
            out.accept(backend.envelope("link", "logout", "登录已失效，请重新登录", ""));
            conn.close();
            return;
        }
        conn.setAttachment(new Session(token, phone, out));
        Relink.opened(backend, phone, conn);
        backend.push(phone, "link", "success", "连接成功", "");
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
        if (Relink.refused(backend, query(request.getResourceDescriptor()).get("token"))) {
            throw new InvalidDataException(CloseFrame.TRY_AGAIN_LATER, "reconnects refused");
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        if (session != null) {
            backend.onSocket(session.token, session.phone, session.out, message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        if (session != null) {
            backend.disconnected(session.phone, session.out);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> fields = new LinkedHashMap<>();
        int start = resource.indexOf('?');
        if (start >= 0) {
            String raw = resource.substring(start + 1);
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(eq < 0 ? pair : pair.substring(0, eq),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
