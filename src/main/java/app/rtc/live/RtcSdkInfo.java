/*
 * Reports the SDK version as a fixed string.
 */
package app.rtc.live;

public class RtcSdkInfo {

    public static String getSdkVersion() {
        return "1.6.2.2_20210918";
    }

}
