/*
 * Sends POST forms, optionally with files, through FormRequestBuilder and RequestCall. The encoded
 * variants first turn the params into an encoded pair through encodeParams and post to a fixed
 * query address. postFile and postRequest take any URL and plain string params.
 */
package app.sdk.net.request;

import androidx.annotation.NonNull;

import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.params.RequestParams;
import com.dorviria.xscan.utils.encode.MMRequestEncoder;
import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import app.json.core.JsonConverter;
import app.net.request.call.CallBuilder;
import app.net.request.call.FormRequestBuilder;
import app.net.request.call.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncodedRequests implements KeepPublicInterface {

    public static <T> void postEncodeFile(String interceptor, List<File> files, Map<String, Object> params, final AbstractCallback<T> callback) {
        postFile("https://service.example/query", files, encodeParams(interceptor, params), callback);
    }

    public static <T> void postEncodeRequest(String interceptor, Map<String, Object> params, final AbstractCallback<T> callback) {
        postRequest("https://service.example/query", encodeParams(interceptor, params), callback);
    }

    public static <T> void postFile(final String url, final List<File> files, final Map<String, String> params, final AbstractCallback<T> callback) {
        // A null or empty file list is reported through the callback with a null call, so the
        // callback must not be null here.
        if (files == null || files.isEmpty()) {
            callback.onError(null, new IllegalArgumentException("files should not be null"));

            return;
        }

        List<RequestParams.PostFile> postFiles = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file is posted under the same field name param3 with its own file name, so
            // this body is always multipart.
            postFiles.add(new RequestParams.PostFile("param3", file.getName(), file));
        }

        RequestParams request = new RequestParams.Builder()
                .params(params)
                .postFiles(postFiles)
                .url(url).build();

        CallBuilder builder = new FormRequestBuilder(request);
        RequestCall call = builder.build();
        call.execute(callback);
    }

    public static <T> void postRequest(final String url, final Map<String, String> params, final AbstractCallback<T> callback) {
        RequestParams request = new RequestParams.Builder()
                .params(params)
                .url(url).build();

        CallBuilder builder = new FormRequestBuilder(request);
        RequestCall call = builder.build();
        call.execute(callback);

    }

    // Adds the last path segment as "interface", then puts the encoded AES key in param1
    // and the zipped JSON of all params in param2.
    @NonNull
    public static Map<String, String> encodeParams(String interceptor, Map<String, Object> params) {
        // Only the text after the last slash is kept; for example, "api/v1/login" gives "login".
        // split drops trailing empty strings, so "api/login/" also gives "login".
        String[] sp = interceptor.split("/");
        String inter = sp[sp.length - 1];

        // This writes into the caller's map, so the caller sees the added key, and a read-only map
        // would throw here.
        params.put("interface", inter);

        String paramsJson = new JsonConverter().toJson(params);

        MMRequestEncoder encoder = new MMRequestEncoder();
        paramsJson = encoder.getZippedJson(paramsJson);

        final Map<String, String> map = new HashMap<>();
        // Both values are read from the same encoder instance after the zip step.
        map.put("param1", encoder.getAesKeyEncoded());
        map.put("param2", paramsJson);
        return map;
    }
}
