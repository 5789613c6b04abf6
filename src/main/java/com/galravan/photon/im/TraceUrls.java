/*
 * Builds the main API host's trace mlog and config URLs from the app key and id passed to setup,
 * and exposes them through a lazily created singleton.
 */
package com.galravan.photon.im;

public class TraceUrls extends ImStatReporter {
    private static TraceUrls instance;
    private String traceBase = "im-api.example/api/v1/trace/";
    /**
     * Both URLs stay empty strings until setup runs.
     */
    private String mlogUrl = "";
    private String configUrl = "";

    public static TraceUrls getInstance() {
        if (instance == null) {
            synchronized (TraceUrls.class) {
                if (instance == null) {
                    instance = new TraceUrls();
                }
            }
        }
        return instance;
    }

    @Override // com.galravan.photon.im.ImStatReporter
    public final void setup(String apiPrefix, String appKey, String appId) {
        super.setup(apiPrefix, appKey, appId);
        this.mlogUrl = "https://" + this.traceBase + appKey + "/" + appId + "/mlog";
        this.configUrl = "https://" + this.traceBase + appKey + "/" + appId + "/config";
    }

    @Override // com.galravan.photon.im.ImStatReporter
    public final String getMlogUrl() {
        return this.mlogUrl;
    }

    @Override // com.galravan.photon.im.ImStatReporter
    public final String getConfigUrl() {
        return this.configUrl;
    }
}
