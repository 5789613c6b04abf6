/*
 * Holds the player SDK's process-wide settings as static fields and sets the SDK up. init stores
 * the init config and enables toasts and the app context. It parses the config string last saved
 * in Prefs at once and creates the CacheManager. It then fetches the remote config on a
 * TaskExecutor thread and, when that differs, parses and saves it. The CacheManager's network
 * listener refreshes VodStatsReporter's region info in the same background way, while the setters
 * only store values for other code to read.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.mm.player.config.PlayerInitConfig;

import i.s.api.AppConfig;
import i.s.api.AppVersion;
import i.s.api.Prefs;
import app.device.NetworkUtils;
import app.util6.AppContext;
import app.device.executor.TaskExecutor;
import ui.toast.BaseToast;
import app.sdk.player.cache.CacheManager;
import app.player.config.RegionInfo;
import app.player.log.VodStatsReporter;
import app.player.useragent.DefaultUserAgentProvider;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 播放器配置参数
 */

public class PlayerConfig {

    /**
     * Builds a PlayerInitConfig from the app id plus the host app's version code and name, read
     * through the application context, and passes it to the full init.
     */
    @Deprecated
    public static void init(Context context, final String appId) {
        init(context, new PlayerInitConfig.Builder(appId)
                .setUserVersionCode(AppVersion.getVersionCode(context.getApplicationContext()))
                .setUserVersionName(AppVersion.getVersionName(context.getApplicationContext()))
                .build());
    }

    /**
     * 步骤
     * 1. 初始化
     * 2. 读取本地缓存的配置，再异步获取远程配置
     * 3. 初始化缓存管理
     *
     * @param context          上下文
     * @param playerInitConfig 初始化配置
     */
    public static void init(Context context, PlayerInitConfig playerInitConfig) {
        // Volatile, so threads other than the caller see this value once set; UserAgentHelper
        // reads the version fields from it.
        initConfig = playerInitConfig;
        //初始化吐司
        BaseToast.doEnable(context);
        //初始化工具的上下文
        AppContext.init(context);
        //初始化阿波罗的appid，必须设置值
        AppConfig.setAppid(playerInitConfig.getAppId());
        //先使用本地保存的配置值
        final String savedConfig = Prefs.getValue(KEY_PLAYER_CONFIG, "");
        MDLog.i(TAG, "player_config is : " + savedConfig);
        // When nothing was saved, the default "" is parsed, and this string stays the comparison
        // base for the remote config below.
        playerConfig.parseConfig(savedConfig);
        VodStatsReporter.statisticsEnabled = playerConfig.isLogEnabled();
        initCacheManager(context);
        // The remote fetch runs off the calling thread, so init returns with only the saved config
        // applied and the remote one may land at any later time.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    final String config = new DefaultUserAgentProvider().request(REQ_TYPE_CONFIG, new HashMap<>(3));
                    MDLog.i("Media-API", "getConfig result: %s", config);
                    JSONObject jsonObject = new JSONObject(config);
                    // A response without a "data" object throws here and lands in the catch, so
                    // the saved config stays in use.
                    jsonObject = jsonObject.getJSONObject("data");
                    final String remoteConfig = jsonObject.optString("config");
                    MDLog.i(TAG, "player_config is : " + remoteConfig);
                    // Compared with the string read when init ran, not the current Prefs value; a
                    // missing "config" field gives "" and so counts as unchanged when nothing was
                    // saved either.
                    if (!TextUtils.equals(savedConfig, remoteConfig)) {
                        //新的就需要重新初始化
                        playerConfig.parseConfig(remoteConfig);
                        VodStatsReporter.statisticsEnabled = playerConfig.isLogEnabled();
                        // Saved after parsing so the next init starts from this config without
                        // waiting for the network.
                        Prefs.putValue(KEY_PLAYER_CONFIG, remoteConfig);
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace(TAG, e);
                }
            }
        });
    }

    /**
     * Creates the CacheManager only on the first call; later calls, including repeated init calls,
     * keep the existing manager and listener.
     */
    public static void initCacheManager(Context context) {
        if (null == cacheManager) {
            cacheManager = new CacheManager(context);
            cacheManager.cacheListener = new CacheManager.CacheListener() {
                @Override
                public void onNetworkChanged() {
                    // Region lookups happen only while openLogAnalyze has turned analysis on.
                    if (!VodStatsReporter.enabled) {
                        return;
                    }
                    final boolean needUpdateRegionInfo = NetworkUtils.isNetworkAvailable();
                    // Cleared before any lookup, so while offline or after a failed request the
                    // reporter has no region rather than a stale one.
                    VodStatsReporter.setRegionInfo(null);
                    if (needUpdateRegionInfo) {
                        TaskExecutor.execute(2, new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String ipInfo = new DefaultUserAgentProvider().request(REQ_TYPE_IP_INFO, null);
                                    JSONObject jsonObject = new JSONObject(ipInfo);
                                    String dataJson = jsonObject.optString("data");
                                    MDLog.i(TAG, "player ip info is : " + dataJson);
                                    // An empty or missing "data" string leaves the region cleared.
                                    if (!TextUtils.isEmpty(dataJson)) {
                                        RegionInfo regionInfo = new RegionInfo();
                                        if (!TextUtils.isEmpty(dataJson)) {
                                            // If the data string is not a JSON object, the error
                                            // is logged and a RegionInfo with none of these fields
                                            // assigned is still set.
                                            try {
                                                jsonObject = new JSONObject(dataJson);
                                                regionInfo.city = jsonObject.optString("city", "");
                                                regionInfo.province = jsonObject.optString("province", "");
                                                regionInfo.isp = jsonObject.optString("isp", "");
                                                regionInfo.ip = jsonObject.optString("ip", "");
                                            } catch (Exception e) {
                                                MDLog.printErrStackTrace(TAG, e);
                                            }
                                        }
                                        VodStatsReporter.setRegionInfo(regionInfo);
                                    }
                                } catch (Exception e) {
                                    MDLog.printErrStackTrace(TAG, e);
                                }
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * Gates the region lookups in the network listener; this flag is separate from
     * statisticsEnabled, which follows the parsed config.
     */
    public static void openLogAnalyze(boolean enable) {
        VodStatsReporter.enabled = enable;
    }


    /**
     * 正式上线后，该方法不要调用
     *
     * @param openLog 是否打开本地日志
     * @param path    本地日志上存储路径
     */
    public static void openDebugLog(boolean openLog, String path) {
        // With an empty path no log file is opened, but console and stack output still follow
        // openLog.
        if (!TextUtils.isEmpty(path)) {
            MDLog.openFileWrite(null, path);
        }
        MDLog.setOpenStackInfo(openLog);
        MDLog.setConsoleLogOpen(openLog);
        MDLog.setLevel(0);
    }

    /**
     * SDK 自带的toast信息不显示
     */
    public static void closeSDKToast(boolean close) {
        toastClosed = close;
    }

    public static void initCachePath(String path) {
        cacheDir = path;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static final class PreLoaderHolder {

        public static PreloadApi getPreLoader() {
            return preLoader;
        }

        /**
         * Created when PreLoaderHolder is first initialised, which the JVM does on first access,
         * so the PreloadManager exists only once this holder is first used.
         */
        public static PreloadApi preLoader = new PreloadManager();
    }

    /**
     * 获取预加载器，该方法确保返回的预加载器是同一个
     */
    public static PreloadApi getMediaPreLoader() {
        //保障单例，不允许被释放掉
        return PreLoaderHolder.getPreLoader();
    }

    /**
     * 返回播放器对象，可做playView的参数使用，可以正常设置surface和setView
     */
    public static BasePlayer newPlayer() {
        // Each call builds a separate player, which the caller owns and must release, for example
        // through PlayerReleaseTask.
        return new CosmosPlayerImpl();
    }

    public static void clearAllCache() {
        getMediaPreLoader().clearAllCache();
    }

    /**
     * 设置磁盘缓存大小
     *
     * @param size 缓存大小
     */
    public static void setCacheLimit(int size) {
        cacheLimit = size;
    }

    private static final String TAG = "VideoPlayer";
    private static final String KEY_PLAYER_CONFIG = "player_config";
    private static final String REQ_TYPE_CONFIG = "playerConfig";
    private static final String REQ_TYPE_IP_INFO = "ipInfo";
    @NonNull
    public static app.player.config.PlayerConfig playerConfig = new app.player.config.PlayerConfig();
    public static volatile PlayerInitConfig initConfig;
    public static boolean toastClosed;
    public static String cacheDir;
    public static int cacheLimit = 1024;
    public static CacheManager cacheManager;
    public static String userAgent;
    /**
     * The shared instance that player views read their playback defaults from.
     */
    public static final PlayerConfig instance = new PlayerConfig();
    /**
     * Nothing in this class changes this flag, so isAutoPlay on instance returns true.
     */
    private boolean autoPlay = true;

    /**
     * Whether a view starts playing as soon as a video is prepared, when its caller doesn't say.
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }
}
