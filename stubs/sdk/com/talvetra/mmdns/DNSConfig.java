package com.talvetra.mmdns;

/**
 * Stand-in for the MMDNS SDK's configuration type (the in-house HTTP-DNS library, com.talvetra.mmdns,
 * which no registry serves): what an app hands DNSManager.init about itself.
 */
public interface DNSConfig {
    String getAppId();

    String getUserId();
}
