/*
 * Read-only settings for fep: enable switches, host and bid blocklists as strings, and fetch
 * intervals in minutes.
 */
package app.fep.model;

public interface FepConfig {
    boolean enableConfigRegular();

    boolean enableFepStrategy();

    String getFepBlackHosts();

    String getFepBlackBids();

    //配置拉取策略
    long getFetchIntervalInMinutes();

    long getPollingFetchIntervalInMinutes();
}
