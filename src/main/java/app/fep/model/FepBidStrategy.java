/*
 * Wraps a bid and config version and rewrites URLs by passing this strategy to FepUrlHelper. The
 * URL is rewritten only when buildUrlIfEnabled sees a global fep config with regular config
 * enabled; otherwise the URL passes through unchanged.
 */
package app.fep.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import mk.support.AppConfig;

public abstract class FepBidStrategy {

    public String bid;
    public long configVersion;

    public FepBidStrategy(@NonNull String bid, long configVersion) {
        this.bid = bid;
        this.configVersion = configVersion;
        // The fields are assigned before this check, but an empty or null bid still aborts
        // construction.
        if (TextUtils.isEmpty(bid)) {
            throw new IllegalArgumentException("bid is  null");
        }
    }

    public boolean isFepConfigEnabled() {
        // A missing global config counts as disabled, not as an error.
        return (AppConfig.getFepConfig() != null && AppConfig.getFepConfig().enableConfigRegular());
    }

    public String buildUrl(String url) {
        return buildFepUrl(url);
    }

    public String buildUrlIfEnabled(String url) {
        return isFepConfigEnabled() ? buildUrl(url) : url;
    }

    public String buildFepUrl(String url) {
        return FepUrlHelper.getFepUrlWithQueryParameter(url, this);
    }

    public String getBid() {
        return bid;
    }

    public long getConfigVersion() {
        return configVersion;
    }


    @NonNull
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " -> cv:" + configVersion;
    }
}
