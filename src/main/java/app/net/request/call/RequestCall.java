/*
 * Runs one request from a CallBuilder asynchronously. execute builds the request and derives a
 * client from the shared one, setting the timeouts, retry on connection failure and a DNS from
 * DnsProvider. It then enqueues the call. Results, failures, invalid responses and cancellation
 * are handed to CallDispatcher, which passes them to the callback. The client is kept so that
 * cancel and cancelAll can reach its dispatcher, so both do nothing before execute has run.
 */
package app.net.request.call;

import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.callback.DefaultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.sdk.net.request.client.HttpClientHolder;
import app.net.dispatch.CallDispatcher;
import app.network.dns.lookup.DnsProvider;

public class RequestCall {

    public long writeTimeoutMillis;
    public long readTimeoutMillis;
    public long connectTimeoutMillis;

    public Call call;
    public OkHttpClient client;
    public CallBuilder callBuilder;

    public RequestCall(CallBuilder builder) {
        this.callBuilder = builder;
    }

    public void cancel(Object tag){
        if (client == null || tag == null) return;
        Dispatcher dispatcher = client.dispatcher();
        if (dispatcher == null) return;
        // While holding the dispatcher's lock, it matches the tag against calls waiting to start
        // and calls already running; requests whose tag is null never match.
        synchronized (dispatcher){
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public void cancelAll(){
        if (client == null) return;
        Dispatcher dispatcher = client.dispatcher();
        if (dispatcher == null) return;
        synchronized (dispatcher){
            for (Call call : dispatcher.queuedCalls()) {
                call.cancel();
            }

            for (Call call : dispatcher.runningCalls()) {
                call.cancel();
            }
        }
    }

    /**
     * Values of zero or less make execute fall back to 30 seconds; for example, writeTimeOut(0)
     * gives a 30000 ms write timeout.
     */
    public RequestCall writeTimeOut(long millis) {
        this.writeTimeoutMillis = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        this.readTimeoutMillis = millis;
        return this;
    }

    public RequestCall conTimeOut(long millis) {
        this.connectTimeoutMillis = millis;
        return this;
    }

    public void execute(AbstractCallback callback) {
        if (callBuilder == null) return;
        final Request request = callBuilder.buildRequest(callback);
        // A null request ends here without any callback being told.
        if (request == null) return;

        long readTimeoutMills = readTimeoutMillis > 0 ? readTimeoutMillis : 30 * 1000;
        long writeTimeoutMills = writeTimeoutMillis > 0 ? writeTimeoutMillis : 30 * 1000;
        long conTimeoutMills = connectTimeoutMillis > 0 ? connectTimeoutMillis : 30 * 1000;

        client = HttpClientHolder.getInstance().getClient().newBuilder()
                .readTimeout(readTimeoutMills, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .dns(DnsProvider.getDNS())
                .writeTimeout(writeTimeoutMills, TimeUnit.MILLISECONDS)
                .connectTimeout(conTimeoutMills, TimeUnit.MILLISECONDS)
                .build();
        call = client.newCall(request);

        // A null callback is replaced by a DefaultCallback, so every dispatch below has a target;
        // the pre-task step runs before the call is enqueued.
        final AbstractCallback target = callback == null ? new DefaultCallback() : callback;
        CallDispatcher.dispatchPreTask(request, target);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                CallDispatcher.diapatchFailured(call, target, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A call cancelled by the time its response arrives takes the cancel path instead
                // of parsing, and the response is closed first to release the connection.
                if (call.isCanceled()) {
                    response.close();
                    CallDispatcher.dispatchCanceled(target);
                    return;
                }
                // Responses failing the callback's check reach onError through CallDispatcher too.
                if (!target.isValidateReponse(response)) {
                    response.close();
                    CallDispatcher.post(() -> target.onError(call, new IllegalStateException(" response code is :" + response.code())));
                    return;
                }
                Object result;
                // The finally block closes the response even when parsing throws; such an
                // exception leaves onResponse, and no success is dispatched.
                try {
                    result = target.onParseResponse(response);
                } finally {
                    response.close();
                }
                CallDispatcher.dispatchSucessed(result, target);

            }
        });
    }

}
