/*
 * Supplies the history endpoint URLs for the main API host as a lazily created singleton, joining
 * https, a fixed host and path fields inherited from PhotonIMApi.
 */
package com.galravan.photon.im;

public final class ApiUrls extends PhotonIMApi {
    private static ApiUrls instance;
    private String host = "im-api.example";

    public static ApiUrls resolveApi() {
        if (instance == null) {
            // Locks the HwTraceUrls class object, the same lock HwApiUrls and HwTraceUrls use, so
            // their creation is serialized.
            synchronized (HwTraceUrls.class) {
                if (instance == null) {
                    instance = new ApiUrls();
                }
            }
        }
        return instance;
    }

    @Override // com.galravan.photon.im.PhotonIMApi
    public final String getUserHost() {
        return "https://" + this.host + userHistoryPath;
    }

    @Override // com.galravan.photon.im.PhotonIMApi
    public final String getGroupHost() {
        return "https://" + this.host + groupHistoryPath;
    }
}
