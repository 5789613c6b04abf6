package mk.kit.sdk.fep;

import java.io.IOException;

import app.fep.manager.StrategyManager;
import app.fep.model.FepBidStrategy;
import app.fep.model.FepUrlResult;
import app.web.core.fep.FepUtils;

/**
 * The FEP strategies in force, read from the saved web config when first needed. For a page url
 * it tells which url to open and whether the page's package must first be brought up to the
 * strategy's config version.
 */
public final class FepConfigManager {
    private static volatile FepConfigManager instance;

    private StrategyManager strategies;

    private FepConfigManager() {
    }

    public static FepConfigManager getInstance() {
        if (instance == null) {
            synchronized (FepConfigManager.class) {
                if (instance == null) instance = new FepConfigManager();
            }
        }
        return instance;
    }

    synchronized StrategyManager strategies() {
        if (strategies == null) {
            String json;
            try {
                json = FepUtils.readWebConfig();
            } catch (IOException e) {
                json = "";
            }
            strategies = new StrategyManager(json);
        }
        return strategies;
    }

    /** Reads the saved config again (after it was updated). */
    public synchronized void reload() {
        strategies = null;
    }

    /**
     * The url to open for a page of package bid (at localVersion) in the given scene: a hit when a
     * strategy is in force for the bid; the strategy must be applied when the local package is
     * older than the strategy's config version.
     */
    public FepUrlResult getFepAppliedResult(String url, String bid, long localVersion, String scene) {
        FepUrlResult result = new FepUrlResult(url);
        FepBidStrategy strategy = bid == null ? null : strategies().getStrategyByBid(bid);
        if (strategy == null || !strategy.isFepConfigEnabled()) return result;
        result.hit = true;
        result.strategy = strategy;
        result.fepAppliedUrl = strategy.buildUrl(url);
        result.needApplyFepStrategy = localVersion < strategy.getConfigVersion();
        return result;
    }

    /** Drops the bid's strategy when a package of another version than its config came in. */
    public boolean removeCachedConfigIfNeeded(String bid, long newVersion) {
        return strategies().removeStrategyIfNeeded(bid, newVersion);
    }
}
