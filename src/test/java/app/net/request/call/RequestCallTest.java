package app.net.request.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.params.RequestParams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestCallTest {

    @Test
    public void aServerErrorReachesOnErrorOnTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/query", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            AtomicReference<Thread> errorThread = new AtomicReference<>();
            RequestParams params = new RequestParams.Builder()
                    .params(Collections.singletonMap("id", "1"))
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/query").build();
            new FormRequestBuilder(params).build().execute(new AbstractCallback<String>() {
                @Override
                public String onParseResponse(Response response) {
                    return "";
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(Call call, Exception e) {
                    errorThread.set(Thread.currentThread());
                }
            });

            for (long end = System.currentTimeMillis() + 10000; errorThread.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertNotNull(errorThread.get());
            assertEquals(Looper.getMainLooper().getThread(), errorThread.get());
        } finally {
            server.stop(0);
        }
    }
}
