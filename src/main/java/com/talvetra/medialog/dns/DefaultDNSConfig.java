package com.talvetra.medialog.dns;

import com.talvetra.mmdns.DNSConfig;

/**
 * The media log's DNS configuration; its DNS manager is registered under the key
 * MediaDNSManager.init passes to DNSManager.init.
 */
public class DefaultDNSConfig implements DNSConfig {
    public static final String MANAGER_KEY = "medialog.sdk";

    public final String appId;
    public final String userId;

    public DefaultDNSConfig(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public static String getManagerKey() {
        return MANAGER_KEY;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getUserId() {
        return userId;
    }
}
