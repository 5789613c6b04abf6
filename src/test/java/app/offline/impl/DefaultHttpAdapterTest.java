package app.offline.impl;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;

public class DefaultHttpAdapterTest {

    @Test
    public void aPostReturnsTheResponseBody() throws Exception {
        byte[] body = "{\"ec\":0,\"data\":{\"bid\":\"2000001\"}}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/mk/version/checkupdate", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/mk/version/checkupdate";
            HashMap<String, String> params = new HashMap<>();
            params.put("bid", "2000001");
            assertEquals(new String(body, StandardCharsets.UTF_8), new DefaultHttpAdapter().post(url, params));
        } finally {
            server.stop(0);
        }
    }
}
