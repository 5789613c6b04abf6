/*
 * Stand-in for the leak and lag monitor's metrics server (RadarAPI, com/galravan/radar): a small
 * HTTP server on a free port of 127.0.0.1. /performance/getClientConfig answers the monitor's
 * switches (none is configured here, so the data object holds no ratio); /uploadPerformance
 * takes the gzipped zip of the monitor's log directory in the part "file" and keeps the text of each
 * entry. It answers as the server does, code 10000 (10001 for a request it can't read) and a
 * message. start() points the app at it through the system property moremo.metrics.baseUrl.
 */
package stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class MetricsServer {

    private static HttpServer running;
    private static final List<String> logs = new ArrayList<>();

    private MetricsServer() {
    }

    public static synchronized String start() throws IOException {
        if (running == null) {
            running = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            running.createContext("/performance/getClientConfig", exchange -> answer(exchange, 10000, new JsonObject()));
            running.createContext("/uploadPerformance", MetricsServer::upload);
            running.start();
        }
        String baseUrl = "http://127.0.0.1:" + running.getAddress().getPort();
        System.setProperty("moremo.metrics.baseUrl", baseUrl);
        return baseUrl;
    }

    /** The text of every log file uploaded so far. */
    public static synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    private static void upload(HttpExchange exchange) throws IOException {
        int code = 10001;
        try {
            ApiRequest.FilePart file = new ApiRequest(exchange, null).file("file");
            if (file != null) {
                List<String> texts = new ArrayList<>();
                try (ZipInputStream zip = new ZipInputStream(new GZIPInputStream(new ByteArrayInputStream(file.bytes)))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        texts.add(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
                if (!texts.isEmpty()) {
                    synchronized (MetricsServer.class) {
                        logs.addAll(texts);
                    }
                    code = 10000;
                }
            }
        } catch (RuntimeException | IOException e) {
            code = 10001;
        }
        answer(exchange, code, null);
    }

    private static void answer(HttpExchange exchange, int code, JsonObject data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", code == 10000 ? "success" : "bad request");
        if (data != null) {
            answer.add("data", data);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
