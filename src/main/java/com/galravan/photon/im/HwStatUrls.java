/*
 * Builds the realtime and periodic stat log URLs for the Hw API host once setup supplies the app
 * key and id, and hands them out through a lazily created singleton.
 */
package com.galravan.photon.im;

public class HwStatUrls extends StatUrlBase {
    private static HwStatUrls instance;
    private final String realtimeBase = "im-api-hw.example/api/v1/stat/realtime/";
    private final String periodicBase = "im-api-hw.example/api/v1/stat/periodic/";
    /**
     * Empty until setup runs, so getters called earlier return an empty string.
     */
    private String realtimeUrl = "";
    private String periodicUrl = "";

    public static HwStatUrls getInstance() {
        if (instance == null) {
            synchronized (HwStatUrls.class) {
                if (instance == null) {
                    instance = new HwStatUrls();
                }
            }
        }
        return instance;
    }

    @Override // com.galravan.photon.im.StatUrlBase
    public final void setup(String apiPrefix, String appKey, String appId, String parameterPrefix) {
        super.setup(apiPrefix, appKey, appId, parameterPrefix);
        this.realtimeUrl = "https://" + this.realtimeBase + appKey + "/" + appId + "/log";
        this.periodicUrl = "https://" + this.periodicBase + appKey + "/" + appId + "/log";
    }

    @Override // com.galravan.photon.im.StatUrlBase
    public final String getPeriodicUrl() {
        return this.periodicUrl;
    }

    @Override // com.galravan.photon.im.StatUrlBase
    public final String getRealtimeUrl() {
        return this.realtimeUrl;
    }
}
