/*
 * Decides which monitoring kits (lag, page timing, ANR, memory peak, memory leak) run on this
 * device, and supplies their thresholds, from a server config and a per-device local config that
 * are both cached in one SharedPreferences file. init loads both cached JSON objects. It then
 * records in openTypes each requested kit whose stored "_is_open" flag is true, unless RadarConfig
 * forces it on. fetchServerConfig downloads a fresh server config after a ten second pause, caches
 * it, and lets tryUpdateConfig re-roll each kit's switch against its upload ratio, persisting the
 * result for the next init. The threshold getters read the server object directly and clamp what
 * they find.
 */
package com.galravan.radar.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.galravan.radar.core.api.RadarAPI;
import com.galravan.radar.core.util.RadarDateUtil;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.core.util.RadarUtil;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Per-device switch state, holding for each ratio key its rolled "_is_open" flag, the rate it
     * was rolled from and the time of that roll; tryUpdateConfig writes it and saveLocalConfig
     * persists it under KEY_LOCAL_CONFIG.
     */
    private volatile JSONObject mLocalConfigJson = null;
    /**
     * Last server response, parsed from the cache in init or replaced in fetchServerConfig; while
     * it is null, readSwitchValue returns 0 for every key.
     */
    private JSONObject mServerConfig;
    private static final String KEY_LOCAL_CONFIG = "radar_local_config";
    private static final String KEY_SERVER_CONFIG = "radar_server_config";
    private static final String KEY_LAG = "lagUploadRatio";
    private static final String KEY_ANR = "anrUploadRatio";

    private static final String KEY_PAGE_TIME = "slowUploadRatio"; //页面测速相关
    private static final String KEY_MEMORY_LEAK = "memLeakUploadRatio"; //内存泄漏
    private static final String KEY_MEMORY_ALERT = "memPeakUploadRatio"; //内存峰值

    /**
     * Suffix appended to a ratio key, e.g. "lagUploadRatio_previousCalculateTimeMillis", to store
     * when that switch was last rolled.
     */
    private static final String KEY_PRE_TIME_MILLIS = "_previousCalculateTimeMillis";
    private boolean mIsNewUser;

    /**
     * Kit codes 1 to 5 that init found enabled; the set only grows, since nothing here removes
     * entries.
     */
    private Set<Integer> openTypes = new HashSet<>();

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * creates exactly one instance.
     */
    public static final class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private Holder() {
        }
    }

    public boolean enableLag() {
        return isOpen(KEY_LAG);
    }

    public boolean enableANR() {
        RadarConfig config = Radar.getConfig();
        // The ANR-specific force flag wins over the rolled switch; the general force flag is
        // checked inside isOpen(String).
        if (config != null && config.isForceTurnOnANR()) {
            return true;
        }
        return isOpen(KEY_ANR);
    }

    public boolean enablePageTime() {
        return isOpen(KEY_PAGE_TIME);
    }

    public boolean enableMemoryLeak() {
        return isOpen(KEY_MEMORY_LEAK);
    }

    public boolean enableMemoAlert() {
        return isOpen(KEY_MEMORY_ALERT);
    }

    public void init(Integer[] kits) {
        // Null or empty kits leave all state untouched and skip the cached reads.
        if (kits == null || kits.length == 0) {
            return;
        }
        //读取本地配置
        if (mLocalConfigJson == null) {
            // Reads the local config only while it is not in memory, so later init calls reuse it;
            // a corrupt stored string is logged and treated like a missing one.
            String localConfig = getSP().getString(KEY_LOCAL_CONFIG, null);
            if (!TextUtils.isEmpty(localConfig)) {
                try {
                    mLocalConfigJson = new JSONObject(localConfig);
                } catch (Throwable throwable) {
                    RadarDebugger.e(throwable);
                }
            }
            //新用户
            if (mLocalConfigJson == null) {
                // No stored local config marks a first run: an empty object is installed and the
                // method returns before the kit loop, so openTypes stays empty after this call.
                mIsNewUser = true;
                mLocalConfigJson = new JSONObject();
                return;
            }
        }
        //读缓存的服务端配置
        if (mServerConfig == null) {
            // The cached server config feeds the threshold getters until fetchServerConfig
            // replaces it.
            String serverConfig = getSP().getString(KEY_SERVER_CONFIG, null);
            if (!TextUtils.isEmpty(serverConfig)) {
                try {
                    mServerConfig = new JSONObject(serverConfig);
                } catch (Throwable throwable) {
                    RadarDebugger.e(throwable);
                }
            }
        }

        // Kit codes map as 1 lag, 2 page time, 3 ANR, 4 memory peak, 5 memory leak; any other code
        // is ignored, and duplicates collapse in the set.
        for (int kit : kits) {
            switch (kit) {
                case 1:
                    //卡顿
                    if (enableLag()) {
                        openTypes.add(kit);
                    }
                    break;
                case 2:
                    //页面测速
                    if (enablePageTime()) {
                        openTypes.add(kit);
                    }
                    break;
                case 3:
                    //ANR
                    if (enableANR()) {
                        openTypes.add(kit);
                    }
                    break;
                case 4:
                    //内存峰值
                    if (enableMemoAlert()) {
                        openTypes.add(kit);
                    }
                    break;
                case 5:
                    //内存泄漏
                    if (enableMemoryLeak()) {
                        openTypes.add(kit);
                    }
                    break;
            }
        }
        RadarDebugger.d("openKits: " + openTypes.toString());

        // A fetch starts only for a new user with at least one open kit, and the callback it
        // passes does nothing.
        if (mIsNewUser && !openTypes.isEmpty()) {
            //新用户，拉取服务端配置
            fetchServerConfig(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public boolean isOpen(int type) {
        return openTypes.contains(type);
    }

    public int openKitCount() {
        return openTypes.size();
    }

    public void fetchServerConfig(final Runnable newUserCallback) {
        // All work runs inside the Runnable handed to RadarThreadUtil.run, starting with a ten
        // second sleep; an interrupt only cuts the wait short. A null response leaves both configs
        // as they were.
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    RadarDebugger.d("fetch server config");
                    JSONObject json = RadarAPI.getServerConfig();
                    if (json == null) {
                        RadarDebugger.d("fetch server config error");
                        return;
                    }
                    // The config is replaced and cached before the switches are re-rolled, so the
                    // cache and the rolled rates come from the same response.
                    mServerConfig = json;

                    // save server config
                    getSP().edit().putString(KEY_SERVER_CONFIG, json.toString())
                            .apply();

                    // Each key is re-rolled on its own; keys absent from the response keep their
                    // old state.
                    tryUpdateConfig(KEY_MEMORY_LEAK, json);
                    tryUpdateConfig(KEY_MEMORY_ALERT, json);
                    tryUpdateConfig(KEY_LAG, json);
                    tryUpdateConfig(KEY_ANR, json);
                    tryUpdateConfig(KEY_PAGE_TIME, json);

                    // One write persists all five updates; the new switches take effect at the
                    // next init, because openTypes is not touched here.
                    saveLocalConfig();

                    // The callback runs on the main looper, and only while the in-memory new-user
                    // flag set by init is true.
                    if (newUserCallback != null && mIsNewUser) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                newUserCallback.run();
                            }
                        });
                    }

                } catch (Throwable throwable) {
                    RadarDebugger.printErrStackTrace(throwable);
                }
            }
        });
    }

    /**
     * Clamps the ratio to [0, 1], so 1.5 becomes 1 and -0.2 becomes 0; with no server config every
     * key reads 0, not the default.
     */
    private double readSwitchValue(String key, double defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        double value = mServerConfig == null ? 0 : mServerConfig.optDouble(key, defaultValue);
        value = value < 0 ? 0 : value;
        value = value > 1 ? 1 : value;
        return value;
    }

    //跨天或服务端比例变化时才重新计算开关
    private void tryUpdateConfig(String key, JSONObject serverConfig) {
        // Requires mLocalConfigJson to have been set by init first; preIsOpen is read only for the
        // log line below.
        RadarDebugger.d("try update config, local config: %s", mLocalConfigJson.toString());
        boolean preIsOpen = mLocalConfigJson.optBoolean(key + "_is_open");
        //没有服务端配置
        if (serverConfig == null) {
            return;
        }
        //服务端未下发此配置
        if (!serverConfig.has(key)) {
            return;
        }
        // A missing timestamp reads 0, a date long past, so a key that was never rolled counts as
        // a new day.
        long previousCalculateTimeMillis = mLocalConfigJson.optLong(key + KEY_PRE_TIME_MILLIS, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        double serverRate = readSwitchValue(key, 0d);
        boolean isSameDate = RadarDateUtil.isSameDate(currentTimeMillis, previousCalculateTimeMillis);
        double localRate = mLocalConfigJson.optDouble(key + "_rate");
        RadarDebugger.d("key: %s, serverRate: %f, localRate: %f", key, serverRate, localRate);
        // The has check matters because optDouble returns NaN for a missing rate, so a first roll
        // always counts as a changed rate.
        boolean isSameRate = mLocalConfigJson.has(key + "_rate") && RadarUtil.equal(localRate, serverRate);
        RadarDebugger.d(key + " isSameDate: " + isSameDate + " isSameRate: " + isSameRate);

        // A switch is re-rolled once per calendar day or when the server rate changes: rate 0.3
        // seen twice on one day keeps the earlier outcome, while a change to 0.5 rolls again at
        // once.
        if (!isSameDate || !isSameRate) {
            boolean isOpen = isOpen(serverRate);
            try {
                RadarDebugger.d("update config for: " + key + ", from " + preIsOpen + " to: " + isOpen);
                mLocalConfigJson.put(key + "_is_open", isOpen);
                mLocalConfigJson.put(key + KEY_PRE_TIME_MILLIS, currentTimeMillis);
                mLocalConfigJson.put(key + "_rate", serverRate);
            } catch (JSONException e) {
                RadarDebugger.printErrStackTrace(e);
            }
        }
    }

    private void saveLocalConfig() {
        if (mLocalConfigJson == null) {
            return;
        }
        RadarDebugger.d("save local config");
        getSP().edit().putString(KEY_LOCAL_CONFIG, mLocalConfigJson.toString())
                .apply();
    }

    private SharedPreferences getSP() {
        return Radar.getContext().getSharedPreferences("radar_perform_sp",
                Context.MODE_PRIVATE);
    }

    /**
     * [0, 1]
     *
     * @param ratio 小于等于0为关，大于等于1为开否则随机
     */
    private boolean isOpen(double ratio) {
        if (ratio <= 0) {
            return false;
        }
        if (ratio >= 1) {
            return true;
        }
        // Precision follows the number of decimals in the ratio's text: 0.05 prints as "0.05",
        // giving 2 decimals, precision 100, threshold 5 and a draw from 0 to 99.
        String ratioText = Double.toString(ratio);
        int decimalBitCount = ratioText.length() - ratioText.indexOf('.') - 1;
        int precision = (int) Math.pow(10, decimalBitCount);
        int multipliedRatio = (int) (precision * ratio);
        int randomValue = new Random().nextInt(precision);

        RadarDebugger.d("是否开启 switchValue=" + multipliedRatio + "  randomValue=" + randomValue + "  percent=" + ratio + "  decimalCount=" + decimalBitCount);
        // Uses < so the values 0..multipliedRatio-1 pass: 0.25 opens for 25 of
        // 100 draws.
        return randomValue < multipliedRatio;
    }


    /**
     * A missing flag reads false, so a key never rolled stays off unless RadarConfig forces every
     * kit on.
     */
    private boolean isOpen(String key) {
        RadarConfig config = Radar.getConfig();
        if (config != null && config.isForceTurnOn()) {
            return true;
        }
        return mLocalConfigJson.optBoolean(key + "_is_open");
    }

    /**
     * Negative values become 0, and without a cached server config every key reads 0 instead of
     * the default.
     */
    private long readSwitchValue(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        long value = mServerConfig == null ? 0 : mServerConfig.optLong(key, defaultValue);
        return value < 0 ? 0 : value;
    }

    /**
     * JSON-style sample listing the threshold and ratio keys with example values, with a // note
     * after each entry.
     */
    private static final String CONFIG_TEST = "{\n" +
            "\"lag\": 240, //卡顿耗时\n" +
            "\"activity\": 200, //activity打开耗时\n" +
            "\"fragment\": 120, //fragment加载耗时\n" +
            "\"controller\": 400, //controller打开耗时单位:ms\n" +
            "\"memMaxRatioJava_L\": 0.6, //java内存峰值百分比，8.0以下系统\n" +
            "\"memMaxRatioJava_H\": 0.4, //java内存峰值百分比，8.0以上系统\n" +
            "\"memMaxRatioNative_L\": 0.4, //native内存峰值阈值百分比，8.0以下系统\n" +
            "\"memMaxRatioNative_H\": 0.6, //native内存峰值阈值百分比，8.0以上系统\n" +
            "\"memMaxRatioiOS\": 0.4, //iOS内存峰值阈值百分比\n" +
            "\"memMaxChunk\": 50, //iOS大内存分配值阈值,单位:MB\n" +
            "\"lagUploadRatio\": 1, //卡顿/anr放量百分比\n" +
            "\"slowUploadRatio\": 1, //慢交互放量百分比\n" +
            "\"memPeakUploadRatio\": 1, //内存峰值放量百分比\n" +
            "\"memLeakUploadRatio\": 1, //内存泄露放量百分比\n" +
            "\"memChunkUploadRatio\": 1, //大内存放量百分比\n" +
            "\"anrUploadRatio\": 1 //大内存放量百分比\n" +
            "}";

    /**
     * The floor of 200 also covers a missing server config, which reads 0 and so yields 200; a
     * server value of 500 yields 500.
     */
    public long getPageTimeMillis() {
        return Math.max(readSwitchValue("activity", 200L), 200L);
    }

    /**
     * Uses the _L key below API level O (Android 8.0) and the _H key from O on, then clamps to
     * [0.4, 0.9]: a server value of 0.95 gives 0.9, and no server config gives 0.4.
     */
    public double JavaMemoryMaxRatio() {
        return Math.min(Math.max(0.4, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? readSwitchValue(
                "memMaxRatioJava_L", 0.6) : readSwitchValue("memMaxRatioJava_H", 0.4)), 0.9D);
    }

    /**
     * Same key choice and clamp as the Java ratio, with defaults of 0.4 below API O and 0.6 from O
     * on when the server object lacks the key.
     */
    public double NativeMemoryMaxRatio() {
        return Math.min(Math.max(0.4, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? readSwitchValue(
                "memMaxRatioNative_L", 0.4) : readSwitchValue("memMaxRatioNative_H", 0.6)), 0.9D);
    }

    /**
     * Lag threshold in milliseconds, never below 240; a server value of 100 still gives 240.
     */
    public long getLagTimeMillis() {
        return Math.max(readSwitchValue("lag", 240L), 240L);
    }

    /**
     * Returns a fresh array whose order follows HashSet iteration, not the order the kits were
     * passed to init.
     */
    public Integer[] getOpenTypes() {
        return openTypes.toArray(new Integer[]{});
    }
}
