package app.offline.impl;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import offline.progress.DownloadListener;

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

    @Test
    public void aDownloadReportsItsTotalAsUnknown() throws Exception {
        checkTotalUnknown((url, target, listener) -> new DefaultHttpAdapter().saveFile(url, target, listener));
    }

    /** A download of url into target, reporting to listener. */
    public interface Download {
        void run(String url, File target, DownloadListener listener) throws Exception;
    }

    /**
     * Serves a package in two halves, the second after a pause, so that at the start only the first is buffered;
     * downloads it and checks that it is whole and that each progress report gives its total as unknown.
     */
    public static void checkTotalUnknown(Download download) throws Exception {
        byte[] half = new byte[64 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg.zip", exchange -> {
            exchange.sendResponseHeaders(200, 2L * half.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(half);
                os.flush();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                os.write(half);
            }
        });
        server.start();
        File target = File.createTempFile("pkg", ".zip");
        try {
            List<long[]> reports = new ArrayList<>();
            download.run("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg.zip", target,
                    new DownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(long total, long downloaded) {
                            reports.add(new long[]{total, downloaded});
                        }

                        @Override
                        public void onComplete(boolean success) {
                        }
                    });
            assertEquals(2L * half.length, target.length());
            assertEquals(2L * half.length, reports.get(reports.size() - 1)[1]);
            // The stream gives no length: each report's total is unknown, not the bytes buffered at the start.
            for (long[] report : reports) {
                assertEquals(-1L, report[0]);
            }
        } finally {
            server.stop(0);
            target.delete();
        }
    }
}
