/*
 * Keeps a static app identifier, set through setAppid and read when requests are built.
 */
package i.s.api;

public abstract class AppConfig {
    public static String appId;

    public static void setAppid(String appId) {
        AppConfig.appId = appId;
    }

    public abstract String getAppId();

    public abstract boolean autoDownload();
}
