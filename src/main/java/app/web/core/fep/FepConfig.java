package app.web.core.fep;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.fep.model.FepBidStrategy;
import app.fep.strategy.ConfigStrategy;

/**
 * The FEP web config as saved on the device: {"data": {"bids": {bid: {"version": n}},
 * "settings": {key: value}, "signature": "..."}}. Each bid gets a ConfigStrategy with its config
 * version.
 */
public class FepConfig {
    private final Map<String, FepBidStrategy> strategies = new HashMap<>();
    private final Map<String, String> settings = new HashMap<>();
    private String signature;

    /** The config in json, or null when it is empty or no valid json. */
    public static FepConfig parser(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data == null) return null;
            FepConfig config = new FepConfig();
            JSONObject bids = data.optJSONObject("bids");
            if (bids != null) {
                for (Iterator<String> it = bids.keys(); it.hasNext(); ) {
                    String bid = it.next();
                    JSONObject b = bids.optJSONObject(bid);
                    if (TextUtils.isEmpty(bid) || b == null) continue;
                    config.strategies.put(bid, new ConfigStrategy(bid, b.optLong("version")));
                }
            }
            JSONObject settings = data.optJSONObject("settings");
            if (settings != null) {
                for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
                    String key = it.next();
                    config.settings.put(key, settings.optString(key));
                }
            }
            config.signature = data.optString("signature", null);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public Map<String, FepBidStrategy> getFepStrategyMap() {
        return strategies;
    }

    public Map<String, String> getSettingMap() {
        return settings;
    }

    public String getSignature() {
        return signature;
    }
}
