/*
 * A bid strategy, built from a bid and a config version, whose URL building is passed unchanged to
 * the base class's FEP URL builder.
 */
package app.fep.strategy;

import androidx.annotation.NonNull;

import app.fep.model.FepBidStrategy;

public class ConfigStrategy extends FepBidStrategy {

    public ConfigStrategy(@NonNull String bid, long version) {
        super(bid, version);
    }

    @Override
    public String buildUrl(String originUrl) {
        return super.buildFepUrl(originUrl);
    }

}
