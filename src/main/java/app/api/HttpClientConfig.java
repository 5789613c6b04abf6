/*
 * Holds the shared OkHttp setup: a User-Agent built once at startup, a cookie from the device id
 * and the current user, and the interceptors that add these plus common parameters to each
 * request. Builders pass through buildDefaultOKHttpClient, then addSessionInfo and optionally
 * addProgressListener.
 */
package app.api;

import android.os.Build;

import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.account.OwnUser;

import app.device.DeviceInfo;
import app.net.multipart.MultipartUtilsKt;
import app.net.multipart.ProgressInterceptor;
import app.net.multipart.ProgressListener;
import app.net.security.ParamsInterceptor;
import app.session.AppSession;
import app.util3.ResourceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientConfig {

    /**
     * Stays the placeholder until init runs; addSessionInfo copies the current value, so clients
     * built earlier keep the placeholder.
     */
    public static String userAgent = "AppClient/un_inited";

    /**
     * For example "AppClient/1.0 Android/10 (Model;Android 11;zh_CN;id;chan)".
     */
    public static void init(String channel) {
        String userAgentBuilder = "AppClient/" + AppSession.getVersionName() +
                " Android/" + AppSession.getInnerVersionCode() +
                " (" + DeviceInfo.getModel() +
                ";Android " + Build.VERSION.RELEASE +
                ";zh_CN;" + DeviceInfo.getUniqueId() +
                ";" + channel + ")";
        userAgent = userAgentBuilder;
        MDLog.i("OKHttpClientBuilderFactory", "UserAgent:" + userAgent);
    }

    public static String buildCookie(OwnUser loginedUser) {
        StringBuffer cookie = new StringBuffer();
        // The cookie always starts with "_uuid=…"; a user adds ";_token=…;_uid=…".
        cookie.append("_uuid").append("=").append(ResourceUtils.checkValue(DeviceInfo.getUniqueId()));
        if (loginedUser != null) {
            cookie.append(";").append("_token").append("=").append(loginedUser.getToken());
            cookie.append(";").append("_uid").append("=").append(loginedUser.getUserId());
        }
        return cookie.toString();
    }

    public static OkHttpClient.Builder addProgressListener(OkHttpClient.Builder builder, ProgressListener uploadListener, ProgressListener downloadListener) {
        // A network interceptor sees the bytes actually sent and received, which is what progress
        // needs.
        return builder.addNetworkInterceptor(new ProgressInterceptor(uploadListener, downloadListener));
    }

    /**
     * The account is read once, at build time, so a client built before login sends no user cookie
     * or "fr" until it is rebuilt.
     */
    public static OkHttpClient.Builder addSessionInfo(OkHttpClient.Builder builder, boolean keepingSession) {
        OwnUser account = AppSession.getAccountManager().getCurrentUser();
        ParamsInterceptor.ParamsBuilder paramBuilder = new ParamsInterceptor.ParamsBuilder()
                .addHeaderParam("User-Agent", userAgent)
                .addHeaderParam("Cookie", buildCookie(keepingSession ? account : null))
                .addParamsMap(MultipartUtilsKt.getBaseCommonParamMap());
        // "fr" is added only when a session is kept and a user exists.
        if (keepingSession && account != null)
            paramBuilder.addQueryParam("fr", account.getUserId());
        return builder.addInterceptor(paramBuilder.build());
    }

    public static OkHttpClient.Builder buildDefaultOKHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets only the connect timeout; read and write use OkHttp defaults unless a caller
        // changes them.
        builder.retryOnConnectionFailure(true).connectTimeout(20, TimeUnit.SECONDS);
        return builder;
    }

}
