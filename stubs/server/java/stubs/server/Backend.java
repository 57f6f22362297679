// Stand-in for the app's backend (https://driver.api.example/, https://normal.api.example/ and the
// driver socket wss://socket.v3.chauffeur.example:9505): an in-memory server on 127.0.0.1 that
// answers the app's form posts in the envelope https/HttpUtils.kt reads, {code, msg, data}.
// Seed data: stubs/server/seed.json. State lives in memory only.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.conscrypt.Conscrypt;

/**
 * One server per JVM. Robolectric loads this class once per sandbox, so the state is kept in plain
 * JDK collections under a system property: every copy of the class sees the same accounts, tokens,
 * codes and log, and the copy that started the server answers.
 */
public final class Backend {
    /** Business codes the app's HttpUtils reacts to. */
    static final int OK = 200, FAILED = 102, EXISTS = 108, NO_LOGIN = 1001;
    static final String HOST = "127.0.0.1";
    private static final String STATE = "stubs.server.state";
    /** Tables and fields that hold others' phones, not the driver's: left as they are when he changes his. */
    private static final List<String> NOT_DRIVERS = List.of("customers", "consumer_phone", "codes", "log");
    private static final char[] PASS = "stubs-server".toCharArray();
    private static Backend instance;

    /** Answers one form post; the envelope and the token check are done around it. */
    public interface Handler {
        Reply handle(Call call);
    }

    /** Answers one socket message, by pushing replies to the driver. */
    public interface SocketHandler {
        void handle(String phone, Map<String, String> message);
    }

    public static final class Call {
        public final String path;
        public final Map<String, String> form;
        public final Headers headers;
        /** The driver who holds the token; null on endpoints that need none. */
        public final String phone;

        Call(String path, Map<String, String> form, Headers headers, String phone) {
            this.path = path;
            this.form = form;
            this.headers = headers;
            this.phone = phone;
        }

        public String field(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }
    }

    public static final class Reply {
        final int code;
        final String msg;
        final Object data;
        /** The list's total, sent at the top level next to data; null when the app reads none. */
        Integer count;
        /** A reply in another service's own format (no envelope), sent as it is with code as HTTP status. */
        String raw;
        /** An image, sent as it is as image/png (the upload host sends its kept files so too). */
        byte[] png;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        /** status: the HTTP status. */
        public static Reply raw(int status, String json) {
            Reply reply = new Reply(status, null, null);
            reply.raw = json;
            return reply;
        }

        public static Reply png(byte[] image) {
            Reply reply = new Reply(200, null, null);
            reply.png = image;
            return reply;
        }

        public static Reply ok(String msg, Object data) {
            return new Reply(OK, msg, data);
        }

        public static Reply ok(String msg, Object data, int count) {
            Reply reply = new Reply(OK, msg, data);
            reply.count = count;
            return reply;
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    final Map<String, Object> state;
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> secured = new HashMap<>();
    private final Map<String, SocketHandler> modes = new HashMap<>();

    private Backend(Map<String, Object> state) {
        this.state = state;
        Accounts.register(this);
        DriverSocket.register(this);
        Verify.register(this);
        Signing.register(this);
        Notices.register(this);
        Points.register(this);
        Tasks.register(this);
        Promotion.register(this);
        Settings.register(this);
        Profile.register(this);
        Leave.register(this);
        Wallet.register(this);
        Orders.register(this);
        Statistics.register(this);
        Home.register(this);
        HuaweiCloud.register(this);
        MyCentre.register(this);
        Dispatch.register(this);
        Pool.register(this);
        WalkUp.register(this);
        Inspection.register(this);
        Background.register(this);
        Trip.register(this);
        Relink.register(this);
        Errands.register(this);
        Billing.register(this);
        Insurance.register(this);
        Advert.register(this);
        Recruit.register(this);
        Franchise.register(this);
    }

    /** Starts the server once per JVM (HTTPS on 443, the socket on 9505); later calls return it. */
    public static synchronized Backend start() {
        if (instance != null) {
            return instance;
        }
        Properties properties = System.getProperties();
        synchronized (properties) {
            @SuppressWarnings("unchecked")
            Map<String, Object> state = (Map<String, Object>) properties.get(STATE);
            if (state != null) {
                return instance = new Backend(state);
            }
            Backend backend = new Backend(new HashMap<String, Object>());
            try {
                backend.seed(System.getProperty("stubs.server.seed", "stubs/server/seed.json"));
                Home.files(backend);
                SSLContext tls = backend.tls(System.getProperty("stubs.server.keystore", "target/stubs-server/server.p12"));
                backend.listen(tls);
                new DriverSocket(backend, tls).listen();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            properties.put(STATE, backend.state);
            return instance = backend;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in on https://" + HOST + ":443 and wss://" + HOST + ":" + DriverSocket.PORT);
    }

    /** The last SMS code sent to this phone, as the phone's owner would read it; null if none. */
    public String lastCode(String phone) {
        synchronized (state) {
            Map<String, String> sent = codes().get(phone);
            return sent == null ? null : sent.get("code");
        }
    }

    /** The phone of the driver who holds this token; null for a token the server did not issue. */
    public String holder(String token) {
        synchronized (state) {
            return tokens().get(token);
        }
    }

    /**
     * The fields of every request that reached this path, oldest first: an HTTP path such as
     * "welcome/loginSubmit", or "socket/" + ws_mode for socket messages.
     */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (state) {
            for (Map<String, Object> entry : log()) {
                if (path.equals(entry.get("path"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> fields = (Map<String, String>) entry.get("fields");
                    found.add(new LinkedHashMap<>(fields));
                }
            }
        }
        return found;
    }

    /** Sends one message down the driver's socket, if it is open; data is sent as JSON. */
    public void push(String phone, String identification, String header, String msg, Object data) {
        Consumer<String> out;
        synchronized (state) {
            out = sockets().get(phone);
        }
        if (out == null) {
            return;
        }
        try {
            out.accept(envelope(identification, header, msg, data));
        } catch (RuntimeException closed) {
            // the socket closed meanwhile: nothing to deliver to
        }
    }

    /** A socket message as the app reads it; data is sent as JSON (object, array or text). */
    String envelope(String identification, String header, String msg, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("identification", identification);
        message.put("header", header);
        message.put("msg", msg);
        message.put("data", data == null ? "" : data);
        return gson.toJson(message);
    }

    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    void secured(String path, Handler handler) {
        secured.put(path, handler);
    }

    void socket(String mode, SocketHandler handler) {
        modes.put(mode, handler);
    }

    @SuppressWarnings("unchecked")
    <T> T table(String name) {
        return (T) state.computeIfAbsent(name, k -> name.equals("log") || name.equals("cities") ? new ArrayList<>() : new LinkedHashMap<>());
    }

    /** phone → account fields */
    Map<String, Map<String, Object>> accounts() {
        return table("accounts");
    }

    /** token → phone */
    Map<String, String> tokens() {
        return table("tokens");
    }

    /** phone → {code, code_mode} of the last SMS */
    Map<String, Map<String, String>> codes() {
        return table("codes");
    }

    /**
     * A driver's phone changed: what is held under the old phone moves to the new one, in one pass
     * over the state (table keys, and every field, list item or entry naming him). Customers' phones,
     * the SMS codes and the request log are not the driver's.
     */
    void moved(String from, String to) {
        moved(state, from, to);
    }

    @SuppressWarnings("unchecked")
    private static Object moved(Object held, String from, String to) {
        if (from.equals(held)) {
            return to;
        }
        if (held instanceof List) {
            for (ListIterator<Object> items = ((List<Object>) held).listIterator(); items.hasNext(); ) {
                Object item = items.next(), now = moved(item, from, to);
                if (now != item) {
                    items.set(now);
                }
            }
        } else if (held instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) held;
            if (map.containsKey(from)) {
                map.put(to, map.remove(from));
            }
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                Object value = entry.getValue(), now = NOT_DRIVERS.contains(entry.getKey()) ? value : moved(value, from, to);
                if (now != value) {
                    entry.setValue(now);
                }
            }
        }
        return held;
    }

    List<Map<String, Object>> cities() {
        return table("cities");
    }

    /** phone → sender of the driver's open socket */
    Map<String, Consumer<String>> sockets() {
        return table("sockets");
    }

    private List<Map<String, Object>> log() {
        return table("log");
    }

    private void record(String path, Map<String, String> fields) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("path", path);
        entry.put("fields", fields);
        log().add(entry);
    }

    @SuppressWarnings("unchecked")
    private void seed(String file) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = gson.fromJson(in, Map.class);
            for (Map<String, Object> account : (List<Map<String, Object>>) seed.remove("accounts")) {
                accounts().put((String) account.get("phone"), new LinkedHashMap<>(account));
            }
            seed.remove("//");
            // every other table as the file gives it (a list or an object keyed by its id)
            state.putAll(seed);
        }
    }

    /** TLS on Conscrypt (Robolectric puts it first among providers), with explicit key and trust managers. */
    private SSLContext tls(String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASS);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASS);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    private void listen(SSLContext tls) throws Exception {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /**
     * Holds every answer until release() (10 s at most): for a test, the moments before a device's
     * network answers, which the host's standing clock does not give.
     */
    public void hold() {
        synchronized (state) {
            state.put("held", new CountDownLatch(1));
        }
    }

    public void release() {
        CountDownLatch held;
        synchronized (state) {
            held = (CountDownLatch) state.remove("held");
        }
        if (held != null) {
            held.countDown();
        }
    }

    private void serve(HttpExchange exchange) {
        try {
            CountDownLatch held;
            synchronized (state) {
                held = (CountDownLatch) state.get("held");
            }
            if (held != null) {
                held.await(10, TimeUnit.SECONDS);
            }
            // "https://driver.api.example//contract/..." arrives as "//contract/...", which reads
            // as an authority followed by a path.
            URI uri = exchange.getRequestURI();
            String path = (uri.getAuthority() == null ? "" : "/" + uri.getAuthority()) + uri.getPath();
            path = path.replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            try (InputStream body = exchange.getRequestBody()) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] bytes = body.readAllBytes();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(bytes, StandardCharsets.UTF_8), form);
                } else if (type != null && type.startsWith("multipart/form-data")) {
                    parseParts(bytes, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), form);
                } else if (type != null && type.startsWith("application/json")) {
                    // Each top-level member: a string as it is, anything else as its JSON text.
                    Map<String, Object> json = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), Map.class);
                    for (Map.Entry<String, Object> member : json.entrySet()) {
                        form.put(member.getKey(), member.getValue() instanceof String ? (String) member.getValue() : gson.toJson(member.getValue()));
                    }
                }
            }
            Headers headers = exchange.getRequestHeaders();
            Reply reply = null;
            synchronized (state) {
                record(path, form);
                Handler handler = open.get(path);
                if (handler != null) {
                    reply = handler.handle(new Call(path, form, headers, null));
                } else if ((handler = secured.get(path)) != null) {
                    String phone = tokens().get(headers.getFirst("token"));
                    reply = phone == null ? Reply.fail(NO_LOGIN, "登录已失效，请重新登录")
                            : handler.handle(new Call(path, form, headers, phone));
                }
            }
            if (reply == null) {
                answer(exchange, 404, "{\"msg\":\"no such endpoint: " + path + "\"}");
                return;
            }
            if (reply.png != null) {
                answer(exchange, 200, reply.png, "image/png");
                return;
            }
            if (reply.raw != null) {
                answer(exchange, reply.code, reply.raw);
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("msg", reply.msg);
            envelope.put("data", reply.data);
            if (reply.count != null) {
                envelope.put("count", reply.count);
            }
            answer(exchange, 200, gson.toJson(envelope));
        } catch (Exception e) {
            e.printStackTrace();
            answer(exchange, 500, "{\"msg\":\"" + e + "\"}");
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) {
        answer(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void answer(HttpExchange exchange, int status, byte[] bytes, String type) {
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart body: text fields as they are, a file part's content in Base64. */
    private static void parseParts(byte[] body, String boundary, Map<String, String> form) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, split).contains("filename=");
            form.put(name.group(1), file ? java.util.Base64.getEncoder().encodeToString(value) : new String(value, StandardCharsets.UTF_8));
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (fileName.find()) {
                form.put(name.group(1) + ".filename", fileName.group(1));
            }
        }
    }

    // ---- socket side, called by DriverSocket ----

    /** A socket opened with this token: the driver's phone, or null for an unknown token. */
    String connected(String token, Consumer<String> out) {
        synchronized (state) {
            String phone = tokens().get(token);
            if (phone != null) {
                sockets().put(phone, out);
            }
            return phone;
        }
    }

    void disconnected(String phone, Consumer<String> out) {
        synchronized (state) {
            sockets().remove(phone, out);
        }
    }

    /** One message from a driver's socket: logged, then answered by its ws_mode's handler. */
    void onSocket(String token, String phone, Consumer<String> out, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            parsed = new JsonObject();
        }
        if (parsed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : ((JsonObject) parsed).entrySet()) {
                JsonElement value = field.getValue();
                message.put(field.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        String mode = message.get("ws_mode");
        synchronized (state) {
            record("socket/" + mode, message);
            if (!phone.equals(tokens().get(token))) {
                // the token was dropped (logged out) since the socket opened
                out.accept(envelope(String.valueOf(mode), "logout", "登录已失效，请重新登录", ""));
                return;
            }
            SocketHandler handler = modes.get(mode);
            if (handler != null) {
                handler.handle(phone, message);
                return;
            }
        }
        out.accept(envelope(String.valueOf(mode), "error", "未知的请求: " + mode, ""));
    }
}
