package mk.kit.sdk.web.config;

import android.content.Context;

import java.io.File;

import mk.kit.sdk.web.bridge.ui.BaseUiBridge;
import mk.kit.sdk.web.http.MkHttpRequester;
import mk.kit.sdk.web.provider.MkUaProvider;

/**
 * Settings of the MK SDK. The host fills one and hands it to {@link #buildConfigs}, which makes it
 * the one the SDK reads.
 */
public class MkConfig {

    private static volatile MkConfig current;
    private static Context appContext;

    private String sdCardPath;
    private String homeDir;
    private String cameraDir;
    private boolean momo;
    private boolean debugLogs;
    private MkUaProvider uaProvider;
    private MkHttpRequester httpRequester;
    private Class<? extends BaseUiBridge> uiBridgeClass;

    public void setMKSdCardPath(String path) {
        this.sdCardPath = path;
    }

    public void setMKHomeDir(String dir) {
        this.homeDir = dir;
    }

    public void setAppCameraDir(String dir) {
        this.cameraDir = dir;
    }

    public void isMomo(boolean momo) {
        this.momo = momo;
    }

    public void writeDebugLogs(boolean write) {
        this.debugLogs = write;
    }

    public void setMKUA(MkUaProvider provider) {
        this.uaProvider = provider;
    }

    public void setHttpRequester(MkHttpRequester requester) {
        this.httpRequester = requester;
    }

    public void setUiBridgeClass(Class<? extends BaseUiBridge> uiBridgeClass) {
        this.uiBridgeClass = uiBridgeClass;
    }

    public static void buildConfigs(Context context, MkConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        current = config;
    }

    public static MkConfig get() {
        return current;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The MK user agent of the current config, or "" when none is set. */
    public static String getMkUa() {
        MkConfig c = current;
        return c == null || c.uaProvider == null ? "" : c.uaProvider.getMkUa();
    }

    public static MkHttpRequester getHttpRequester() {
        MkConfig c = current;
        return c == null ? null : c.httpRequester;
    }

    /** A new UI bridge of the configured class, or null when none is set. */
    public static BaseUiBridge newUiBridge() {
        MkConfig c = current;
        if (c == null || c.uiBridgeClass == null) {
            return null;
        }
        try {
            return c.uiBridgeClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static File getMKHomeDir() {
        MkConfig c = current;
        if (c == null || c.sdCardPath == null) {
            return null;
        }
        return c.homeDir == null ? new File(c.sdCardPath) : new File(c.sdCardPath, c.homeDir);
    }

    public static File getAppCameraDir() {
        MkConfig c = current;
        if (c == null || c.sdCardPath == null || c.cameraDir == null) {
            return null;
        }
        return new File(c.sdCardPath, c.cameraDir);
    }

    public static boolean isMomoApp() {
        MkConfig c = current;
        return c != null && c.momo;
    }

    public static boolean isWriteDebugLogs() {
        MkConfig c = current;
        return c != null && c.debugLogs;
    }
}
