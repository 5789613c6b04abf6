package app.net.security;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignConstantsTest {

    @Test
    public void aJsonPostIsSentWithItsBody() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignConstants())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        String json = "{\"name\":\"a\"}";
        Request request = new Request.Builder().url("https://cv-api.corp.example/v1/check")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();

        client.newCall(request).execute().close();

        Buffer buffer = new Buffer();
        sent.get().body().writeTo(buffer);
        assertEquals(json, buffer.readUtf8());
    }
}
