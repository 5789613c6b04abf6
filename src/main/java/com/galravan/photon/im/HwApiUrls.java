package com.galravan.photon.im;

public final class HwApiUrls extends PhotonIMApi {
    private static HwApiUrls instance;
    private String host = "im-api-hw.example";

    public static HwApiUrls resolveApi() {
        if (instance == null) {
            // Locks on HwTraceUrls.class, the same monitor ApiUrls uses.
            synchronized (HwTraceUrls.class) {
                if (instance == null) {
                    instance = new HwApiUrls();
                }
            }
        }
        return instance;
    }

    @Override // com.galravan.photon.im.PhotonIMApi
    public final String getUserHost() {
        // Same layout as ApiUrls, with the separate hw host.
        return "https://" + this.host + userHistoryPath;
    }

    @Override // com.galravan.photon.im.PhotonIMApi
    public final String getGroupHost() {
        return "https://" + this.host + groupHistoryPath;
    }
}
