/*
 * Policy hooks for bridge security: whether checks run, the whitelists as strings, a per-host
 * whitelist test, and a sink for call results.
 */
package app.security.bridge;

public interface SafetyConfig {
    boolean isHostUseURI();

    boolean enableSecurityCheckWhenBridgeCalled();

    boolean enableForceCheckOfflinePackage();

    /**
     * 安全浏览白名单host
     */
    String getSafeBrowsingWhitelist();

    /**
     * 安全桥3方白名单host
     */
    String get3rdPartyWhiteHostList();

    /**
     * 判断host是否在白名单
     */
    boolean isHostInWhiteList(String host);

    void logBridgeCall(String result);
}
