/*
 * Holds a parsed FEP configuration and answers lookups of bid strategies, business settings by
 * key, and the config signature. When a bid's strategy has a config version that differs from a
 * given version, the strategy is dropped from the in-memory map. It is also removed, in a task
 * passed to TaskExecutor, from the locally saved web config JSON under data.bids. The true result
 * tells the caller that a refresh is due.
 */
package app.fep.manager;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.fep.model.FepBidStrategy;
import app.web.core.fep.FepConfig;
import app.fep.model.FepStrategyProvider;
import app.web.core.fep.FepUtils;

import app.device.executor.TaskExecutor;

import org.json.JSONObject;

public class StrategyManager implements FepStrategyProvider {

    public FepConfig fepConfig;

    /**
     * The config is parsed once here; the lookups below check for a null config and then return
     * null or an empty string.
     */
    public StrategyManager(String fepConfigString) {
        fepConfig = FepConfig.parser(fepConfigString);
    }

    @Override
    public FepBidStrategy getStrategyByBid(String bid) {
        return fepConfig != null && fepConfig.getFepStrategyMap() != null ? fepConfig.getFepStrategyMap().get(bid) : null;
    }

    /**
     * 返回是否通知下次刷新
     */
    public boolean removeStrategyIfNeeded(String removeExceptBid, long version) {
        if (fepConfig != null) {
            FepBidStrategy strategy = getStrategyByBid(removeExceptBid);
            // Only a strategy whose stored config version differs from the given one is removed; a
            // missing bid or an equal version returns false.
            if (strategy != null && !FepUtils.versionEquals(version, strategy.getConfigVersion())) {
                boolean hasStrategy = fepConfig.getFepStrategyMap().remove(removeExceptBid) != null || false;
                if (hasStrategy) {
                    removeBidFromLocalConfig(removeExceptBid);
                    // Removing a stale strategy tells the caller to refresh.
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 移除本地的Bid配置
     *
     * @param removeExceptBid 移除的bid
     */
    public final void removeBidFromLocalConfig(final String removeExceptBid) {
        // An empty or null bid returns at once without scheduling any work.
        if (TextUtils.isEmpty(removeExceptBid)) return;

        // The read-modify-write of the saved config runs in a Runnable handed to TaskExecutor
        // rather than inline, after the in-memory entry is already gone.
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                try {
                    String webConfigJson = FepUtils.readWebConfig();
                    JSONObject jsonObject = new JSONObject(webConfigJson);
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // If the saved JSON has no data or bids object, the resulting exception is
                    // caught below and the file is not rewritten.
                    JSONObject bids = dataJson.optJSONObject("bids");
                    bids.remove(removeExceptBid);
                    FepUtils.saveWebConfig(jsonObject.toString());
                    MDLog.d("FepPublishManager", "syncLocalConfig -> \n" + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getBusinessValue(String key) {
        return fepConfig != null && fepConfig.getFepStrategyMap() != null ? fepConfig.getSettingMap().get(key) : "";
    }


    @Override
    public String getConfigSignature() {
        return fepConfig != null ? fepConfig.getSignature() : null;
    }
}
