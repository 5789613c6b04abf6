/*
 * Appends an appId form field to POST requests whose body is a form or is absent. intercept
 * decides which requests qualify, and appendAppId copies the existing fields and adds the new one.
 */
package app.net.security;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignConstants implements Interceptor {

    private String TAG = getClass().getSimpleName();
    public static String TIMESTAMP_KEY = "timestamp";
    public static String APP_KEY_KEY = "appKey";
    public static String APP_ID_KEY = "appId";
    /**
     * Names of the parts of the API sign (see app.api.ApiSigner).
     */
    public static String appKey = APP_KEY_KEY;
    public static String secretKey = "secretKey";
    /**
     * appKey and timeKey take the values of APP_KEY_KEY and TIMESTAMP_KEY at class initialization,
     * so reassigning those fields later does not update them.
     */
    public static String timeKey = TIMESTAMP_KEY;


    /**
     * Only POST requests with a form body (or none) are rebuilt. Every other request proceeds
     * unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean formPost = TextUtils.equals("POST", request.method())
                && (request.body() == null || request.body() instanceof FormBody);
        Map<String, String> values = new HashMap<>();
        return chain.proceed(formPost?appendAppId(request):request);
    }

    public final Request appendAppId(Request request){
        if (request != null) {
            long startTime = System.currentTimeMillis();

            Request.Builder builder = request.newBuilder();
            FormBody.Builder params = new FormBody.Builder();
            // The cast holds because intercept calls this only for a null or FormBody body. A null
            // body yields a form holding only appId.
            FormBody formBodyTmp = (FormBody)request.body();

            if (null != formBodyTmp && formBodyTmp.size() > 0) {
                for (int i = 0; i< formBodyTmp.size(); i++) {
                    // Encoded names and values are copied as they are, so existing fields are not
                    // decoded and re-encoded.
                    params.addEncoded(formBodyTmp.encodedName(i), formBodyTmp.encodedValue(i));
                }
            }

            params.add(APP_ID_KEY, "YOUR_APP_ID");

            // method() keeps the original verb, POST when called from intercept, with the rebuilt
            // body replacing the old one.
            builder.method(request.method(), params.build());

            return builder.build();
        }
        return request;
    }
}
