/*
 * Builds the realtime and periodic stat log URLs for the main API host from the app key and id
 * given to setup, and exposes them through a lazily created singleton.
 */
package com.galravan.photon.im;

public class StatUrls extends StatUrlBase {
    private static StatUrls instance;
    private final String realtimeBase = "im-api.example/api/v1/stat/realtime/";
    private final String periodicBase = "im-api.example/api/v1/stat/periodic/";
    /**
     * Both URLs stay empty strings until setup runs, and that is what the getters return before
     * then.
     */
    private String realtimeUrl = "";
    private String periodicUrl = "";

    public static StatUrls getInstance() {
        if (instance == null) {
            synchronized (StatUrls.class) {
                if (instance == null) {
                    instance = new StatUrls();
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
