/*
 * Holds player and proxy tuning values with built-in defaults, and parseConfig overwrites them
 * from a JSON string with optional "player" and "proxy" objects. The three int flags count as on
 * only when exactly 1, which is what the is...Enabled getters test.
 */
package app.player.config;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

public final class PlayerConfig {
    /**
     * Flags use 1 for on; any other value, such as 0 or 2, reads as off.
     */
    public int cacheDurationEnabled = 0;
    public int logEnabled = 1;
    public int mediaCodecEnabled = 1;
    public int preloadSize = 300;
    public int preloadThreadNumber = 5;
    public int preloadTimeMs = 2000;
    public int proxyThreadNumber = 4;

    public final boolean isCacheDurationEnabled() {
        return this.cacheDurationEnabled == 1;
    }

    public final boolean isMediaCodecEnabled() {
        return this.mediaCodecEnabled == 1;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled == 1;
    }

    /**
     * Keys missing from either object, or not convertible by optInt, keep their current value, and
     * a null or empty string changes nothing. Errors are logged, not thrown, and earlier
     * assignments stay in place. For example, if "player" holds a non-object value, getJSONObject
     * throws before any field is set, and "proxy" is never read.
     */
    public final void parseConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("player")) {
                    JSONObject jsonObject = object.getJSONObject("player");
                    this.mediaCodecEnabled = jsonObject.optInt("mediacodec", this.mediaCodecEnabled);
                    this.cacheDurationEnabled = jsonObject.optInt("enablecacheduration", this.cacheDurationEnabled);
                    this.logEnabled = jsonObject.optInt("isLog", this.logEnabled);
                }
                if (object.has("proxy")) {
                    JSONObject jsonObject = object.getJSONObject("proxy");
                    this.preloadSize = jsonObject.optInt("preload_size", this.preloadSize);
                    this.preloadTimeMs = jsonObject.optInt("preloadTimeMs", this.preloadTimeMs);
                    this.proxyThreadNumber = jsonObject.optInt("proxythreadnumber", this.proxyThreadNumber);
                    this.preloadThreadNumber = jsonObject.optInt("preloadthreadnumber", this.preloadThreadNumber);
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }
}
