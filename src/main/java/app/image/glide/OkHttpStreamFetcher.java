/*
 * Fetches image bytes for Glide with a blocking OkHttp call. loadData builds the request from the
 * URL and its headers and runs it on the calling thread. It then gives the callback either a
 * length-checked stream or an IOException. cleanup closes the stream and the response body
 * afterwards. cancel may run on another thread and abort the call in flight, which is why the call
 * field is volatile.
 */
package app.image.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Copies every header of the GlideUrl onto the request.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            String value = headerEntry.getValue();
            requestBuilder.addHeader(key, value);
        }
        Request request = requestBuilder.build();
        call = callFactory.newCall(request);

        try {
            Response response = call.execute();
            // The body is stored before the status checks, so cleanup also closes it when the
            // response fails.
            responseBody = response.body();

            if (response == null) {
                if (callback != null) callback.onLoadFailed(new IOException("response is null"));
                return;
            }
            // A non-2xx status is reported as an IOException that carries the code, for example
            // "Request failed with code: 404".
            if (!response.isSuccessful()) {
                if (callback != null)
                    callback.onLoadFailed(new IOException("Request failed with code: " + response.code()));
                return;
            }

            long contentLength = responseBody.contentLength();
            // Glide's ContentLengthInputStream wraps the body stream and checks the bytes read
            // against the declared content length.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            if (callback != null) callback.onDataReady(stream);
        } catch (IOException e) {
            // When cancel aborts the call, execute throws an IOException, so a cancelled load also
            // ends up here.
            if (callback != null) callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed before the body, and a failure to close it does not stop the
            // body from being closed.
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (responseBody != null) responseBody.close();
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, so the null check and cancel act on the same call.
        Call localCall = call;
        if (localCall != null) localCall.cancel();
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // REMOTE tells Glide the data came from the network.
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
