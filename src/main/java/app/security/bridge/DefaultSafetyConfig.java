/*
 * Supplies a permissive SafetyConfig: bridge and offline-package checks are off, both whitelists
 * are empty JSON arrays, no host counts as whitelisted, and logging does nothing.
 */
package app.security.bridge;

public class DefaultSafetyConfig implements SafetyConfig {
    @Override
    public boolean isHostUseURI() {
        return true;
    }

    @Override
    public boolean enableSecurityCheckWhenBridgeCalled() {
        // Returning false makes SafetyChecks.isBridgeSafetyEnabled false, so its path and URL
        // checks return without throwing.
        return false;
    }

    @Override
    public boolean enableForceCheckOfflinePackage() {
        return false;
    }

    @Override
    public String getSafeBrowsingWhitelist() {
        return "[]";
    }

    @Override
    public String get3rdPartyWhiteHostList() {
        return "[]";
    }

    @Override
    public boolean isHostInWhiteList(String host) {
        return false;
    }

    @Override
    public void logBridgeCall(String result) {

    }
}
