package app.enc.config;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class DefaultEncConfigTest {

    /** The key exchange's host is fixed; its requests go to a local server standing in for it. */
    @Test
    public void theKeyExchangeSendsItsHeadersAndParams() throws Exception {
        AtomicReference<String> header = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        byte[] key = "exchanged-key".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/download/kosi/index", exchange -> {
            header.set(exchange.getRequestHeaders().getFirst("X-User"));
            try (InputStream in = exchange.getRequestBody()) {
                body.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, key.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(key);
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL("http://127.0.0.1:" + port + u.getFile()).openConnection();
            }
        });
        try {
            String result = new DefaultEncConfig().exchangeKey(Collections.singletonMap("X-User", "12345678"),
                    Collections.singletonMap("ck", "a b"));
            assertEquals("exchanged-key", result);
            assertEquals("12345678", header.get());
            assertEquals("ck=a+b", body.get());
        } finally {
            server.stop(0);
        }
    }
}
