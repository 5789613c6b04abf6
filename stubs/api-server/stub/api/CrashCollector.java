/*
 * Stand-in for the crash reporter's collector server (ServerApi, com/mm/rifle): a small HTTP server
 * on a free port of 127.0.0.1 that takes /uploadCrash (the JSON fields in the form field
 * requestDataSecret, the zipped crash directory in the part "file") and keeps each crash it
 * receives, its fields and the text of each zip entry. It answers as the collector does, with
 * code 10000 (or 10001 for a request it can't read) and a message. start() points the app at it
 * through the system property moremo.collector.baseUrl.
 */
package stub.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CrashCollector {

    /** One uploaded crash: the request's fields and the zip's entries by name. */
    public static final class Crash {
        public final JsonObject fields;
        public final Map<String, String> entries;

        Crash(JsonObject fields, Map<String, String> entries) {
            this.fields = fields;
            this.entries = entries;
        }
    }

    private static HttpServer running;
    private static final List<Crash> crashes = new ArrayList<>();

    private CrashCollector() {
    }

    public static synchronized String start() throws IOException {
        if (running == null) {
            running = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            running.createContext("/uploadCrash", CrashCollector::upload);
            running.start();
        }
        String baseUrl = "http://127.0.0.1:" + running.getAddress().getPort();
        System.setProperty("moremo.collector.baseUrl", baseUrl);
        return baseUrl;
    }

    /** The crashes received so far. */
    public static synchronized List<Crash> crashes() {
        return new ArrayList<>(crashes);
    }

    private static void upload(HttpExchange exchange) throws IOException {
        int code = 10001;
        try {
            ApiRequest request = new ApiRequest(exchange, null);
            ApiRequest.FilePart file = request.file("file");
            String fields = request.param("requestDataSecret");
            if (file != null && fields != null) {
                Map<String, String> entries = new LinkedHashMap<>();
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.bytes))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
                if (!entries.isEmpty()) {
                    synchronized (CrashCollector.class) {
                        crashes.add(new Crash(JsonParser.parseString(fields).getAsJsonObject(), entries));
                    }
                    code = 10000;
                }
            }
        } catch (RuntimeException | IOException e) {
            code = 10001;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", code == 10000 ? "success" : "bad request");
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
