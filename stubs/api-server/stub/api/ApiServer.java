/*
 * Stand-in for the app's API server: a small HTTP server (JDK com.sun.net.httpserver) on a free
 * port of 127.0.0.1 that answers the endpoints the app's jobs call, from the request and the state
 * in one ApiStore. Every answer has the shape the app's ApiResponseEntity reads: ec (0 = ok), em,
 * timesec and data (inside an mdata field when the request came sealed, see ApiRequest). A file a user
 * uploaded is served as it was kept, at the URL fileUrl gives for it (GET /files/<name>). start()
 * runs it in-process and points the app at it through the system
 * property moremo.api.baseUrl; main() runs it alone and prints its base URL.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    public static final String BASE_URL_PROPERTY = "moremo.api.baseUrl";

    private static final Gson GSON = new Gson();
    private static final String FILES = "/files/";
    private static ApiServer running;

    /** The endpoint groups the server answers; a new group is one more entry here. */
    private static List<EndpointGroup> groups() {
        return Arrays.asList(
                new StartEndpoints(),
                new LoginEndpoints(),
                new GiftPayShareEndpoints(),
                new UserEndpoints(),
                new VoiceRoomEndpoints(),
                new IMEndpoints(),
                new HomeEndpoints(),
                new RelationEndpoints(),
                new ChatEndpoints(),
                new MediaChatEndpoints(),
                new OfflinePackageEndpoints(),
                new MomentEndpoints(),
                new FamilyEndpoints(),
                new VideoFeedEndpoints(),
                new NearbyEndpoints(),
                new LogHostEndpoints(),
                new CertEndpoints());
    }

    /** Paths and methods to handlers, filled by the groups. */
    public static final class Routes {
        private final Map<String, Map<String, EndpointGroup.Handler>> byPath = new HashMap<>();

        public void post(String path, EndpointGroup.Handler handler) {
            add("POST", path, handler);
        }

        public void get(String path, EndpointGroup.Handler handler) {
            add("GET", path, handler);
        }

        private void add(String method, String path, EndpointGroup.Handler handler) {
            Map<String, EndpointGroup.Handler> byMethod =
                    byPath.computeIfAbsent(ApiRequest.normalizePath(path), p -> new HashMap<>());
            if (byMethod.put(method, handler) != null) {
                throw new IllegalStateException("registered twice: " + method + " " + path);
            }
        }
    }

    private final ApiStore store = new ApiStore();
    private final Routes routes = new Routes();
    private final ExecutorService executor;
    private final HttpServer http;
    private final String baseUrl;

    private ApiServer() throws IOException {
        for (EndpointGroup group : groups()) {
            group.register(routes);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Starts the server once for this process, sets moremo.api.baseUrl and returns the base URL.
     * The app reads the property once (ApiUrls), so start it before the app's first request and
     * keep it for the process.
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** Stops the server; its state goes with it. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    /** The running server's state. */
    public static synchronized ApiStore store() {
        if (running == null) {
            throw new IllegalStateException("the API server is not started");
        }
        return running.store;
    }

    /** The SMS code the server last "sent" to the phone (what the user would read off the SMS). */
    public static String smsCodeSentTo(String phone) {
        return store().smsCodeSentTo(phone);
    }

    /** The URL of a user's uploaded file kept under the name (ApiStore.User.files), which this server serves. */
    static String fileUrl(String name) {
        return System.getProperty(BASE_URL_PROPERTY) + FILES + name;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = ApiRequest.normalizePath(exchange.getRequestURI().getRawPath());
            if (path.startsWith(FILES) && "GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                byte[] file = uploadedFile(exchange.getRequestURI().getPath().substring(FILES.length()));
                if (file == null) {
                    send(exchange, 404, "no such file: " + path);
                } else {
                    sendFile(exchange, file);
                }
                return;
            }
            Map<String, EndpointGroup.Handler> byMethod = routes.byPath.get(path);
            if (byMethod == null) {
                send(exchange, 404, "no such endpoint: " + path);
                return;
            }
            EndpointGroup.Handler handler = byMethod.get(exchange.getRequestMethod().toUpperCase());
            if (handler == null) {
                send(exchange, 405, "method not allowed: " + exchange.getRequestMethod());
                return;
            }
            ApiRequest request = new ApiRequest(exchange, store);
            JsonObject answer;
            try {
                Object data = handler.handle(request);
                if (data instanceof byte[]) {
                    sendFile(exchange, (byte[]) data);
                    return;
                }
                answer = envelope(0, "", data);
            } catch (ApiError e) {
                answer = envelope(e.ec, e.getMessage(), e.data);
            }
            if (request.sealed) {
                JsonObject sealed = new JsonObject();
                sealed.addProperty("mdata", Base64.getEncoder().encodeToString(
                        answer.toString().getBytes(StandardCharsets.UTF_8)));
                answer = sealed;
            }
            send(exchange, 200, answer.toString());
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int ec, String em, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ec", ec);
        answer.addProperty("em", em);
        answer.addProperty("timesec", System.currentTimeMillis() / 1000);
        if (data != null) {
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return answer;
    }

    /** The file some user uploaded under the name, or null. */
    private byte[] uploadedFile(String name) {
        synchronized (store) {
            for (ApiStore.User user : store.users()) {
                if (user.files.containsKey(name)) {
                    return user.files.get(name);
                }
            }
        }
        return null;
    }

    /** A file (a download), sent as it is. */
    private static void sendFile(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
