/* Stand-in (vendor CV SDK): the app's settings for the SDK. */
package mm.media.sdk.common;

public interface SdkConfig {
    String getAppId();

    boolean useDns();

    boolean autoDownload();
}
