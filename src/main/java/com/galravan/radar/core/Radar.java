/*
 * Static entry point that sets up monitoring once from a RadarConfig. with checks the config,
 * stores it, refuses to go on outside the main process, then runs init. init turns the leak
 * screens on or off, starts the kits whose types ConfigManager reports as open, and asks for
 * server config. Services are configured at once if a kit opened, or later from the fetch callback
 * if none had. Also keeps a synchronized JSON object of user attributes and a list of page
 * callbacks in static state.
 */
package com.galravan.radar.core;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PageCallback;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarBattery;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarUtil;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Radar {

    /**
     * Set only after init returns; putUserKeyValue and setUserId do nothing while it is false, and
     * with refuses to run again once it is true.
     */
    private static volatile boolean inited = false;

    private static RadarConfig mConfig;

    private static long appStartTimeMills;

    private static List<PageCallback> pageCallbacks = new ArrayList<>();

    private static JSONObject userAttributes = new JSONObject();

    private static void configServices() {
        RadarDebugger.d("config radar services");
        PageManager.getInstance().registerCallback(new AppEventCallback());
        RadarBattery.get();
    }

    public static String getAppId() {
        return mConfig.getAppId();
    }

    public static long getAppStartTimeMills() {
        return appStartTimeMills;
    }

    public static RadarConfig getConfig() {
        return mConfig;
    }

    public static Context getContext() {
        return mConfig.getContext();
    }

    /**
     * Returns a copy made by serializing and reparsing, so callers cannot change the shared
     * attributes; if parsing fails an empty object comes back.
     */
    public static synchronized JSONObject getUserAttributes() {
        try {
            return new JSONObject(userAttributes.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void init() {
        appStartTimeMills = System.currentTimeMillis();
        PageManager.getInstance();
        // Both leak screens are enabled when either foreground analysis option is set, and
        // disabled otherwise.
        RadarUtil.setEnabledBlocking(mConfig.getContext(), LeakListActivity.class, mConfig.isAnalyzeLeakForeground() || mConfig.isAnalyzeLagForeground());
        RadarUtil.setEnabledBlocking(mConfig.getContext(), LeakDetailActivity.class, mConfig.isAnalyzeLeakForeground() || mConfig.isAnalyzeLagForeground());
        // 1. 初始化Kit集合
        final boolean isStartKits = startKits();
        // 2. 拉取配置，决定是否开启Kit
        ConfigManager.getInstance().fetchServerConfig(new Runnable() {
            @Override
            public void run() {
                // Runs once the server config fetch completes; kits are retried only if the first
                // attempt opened none, so configServices is reached at most once, from here or
                // from the check below.
                if (!isStartKits) {
                    if (startKits()) {
                        configServices();
                    }
                }
            }
        });

        // 3. 如果开启的Kit > 0 则开启所有服务
        if (isStartKits) {
            configServices();
            return;
        }
    }

    public static synchronized void putUserKeyValue(String key, String value) {
        if (!inited) {
            RadarDebugger.d("putUserKeyValue error, crash collector do not initialized");
            return;
        }
        try {
            userAttributes.put(key, value);
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
    }

    public static synchronized void putUserKeyValue(String key, Number value) {
        if (!inited) {
            RadarDebugger.d("putUserKeyValue error, crash collector do not initialized");
            return;
        }
        try {
            userAttributes.put(key, value);
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
    }

    public static synchronized void registerPageCallback(PageCallback callback) {
        if (callback == null) {
            return;
        }
        if (pageCallbacks.contains(callback)) {
            return;
        }
        pageCallbacks.add(callback);
    }

    public static void setUserId(String userId) {
        if (!inited) {
            return;
        }
        // A null, empty or whitespace-only id becomes "unknown".
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            userId = "unknown";
        }
        getConfig().setUserId(userId);
    }


    // TYPE_LAG = 1; TYPE_PAGE_SPEED = 2; TYPE_ANR = 3; TYPE_MEMORY_ALERT = 4; TYPE_MEMORY_LEAK = 5;
    private static boolean startKits() {
        RadarDebugger.d("start radar kits");

        // 1. 获得所有注册的Kit类型
        Set<Integer> types = new HashSet<>();
        for (Kit kit : mConfig.getKits()) {
            types.add(kit.getType());
        }
        Integer[] forcedOpen = types.toArray(new Integer[0]);

        // 2. 用注册的Kit类型初始化配置
        ConfigManager.getInstance().init(forcedOpen);

        // 3. 根据配置开启Kit
        for (Kit kit : mConfig.getKits()) {
            if (ConfigManager.getInstance().isOpen(kit.getType())) {
                // Kit.start ignores a kit that is already running, so the retry from the fetch
                // callback does not start a kit twice.
                kit.start();
            }
        }

        // The result comes from ConfigManager's count of open kits, not from how many kits this
        // loop started.
        return ConfigManager.getInstance().openKitCount() != 0;
    }

    public static synchronized void unRegisterPageCallback(PageCallback callback) {
        pageCallbacks.remove(callback);
    }

    public static void with(RadarConfig config) {
        // The logger is set up before validation so that the error below can go through the
        // configured logger.
        RadarDebugger.sLogImpl = config == null ? null : config.getLogImpl();
        RadarDebugger.setPrintDebugLog(config != null && config.isPrintDebugLog());
        if (config == null || config.getKits() == null) {
            RadarDebugger.e("Radar config error! please config kit");
            return;
        }
        if (inited) {
            RadarDebugger.e("Can not init Radar again");
            return;
        }
        RadarDebugger.e("当前进程名字 " + RadarUtil.getCurrentProcessName(config.getContext()));
        // The config is stored before the process check, so getConfig returns it even in a
        // secondary process where init never runs and inited stays false.
        Radar.mConfig = config;
        if (!RadarUtil.isInMainProcess(config.getContext())) {
            RadarDebugger.e("非主进程不能开启 Radar ");
            return;
        }

        long initStartTime = System.currentTimeMillis();
        RadarDebugger.e("Radar init start");
        init();
        // inited is set only after init returns, so an exception thrown in init leaves it false.
        inited = true;
        RadarDebugger.e("Radar init finished time cost=" + (System.currentTimeMillis() - initStartTime));
    }
}
