/*
 * Preloads remote media through a local proxy server and tracks each preload task so it can be
 * cancelled. The static initializer resolves cacheDir, and the constructor starts the proxy once
 * and reads preload limits from the player config. The addTask overloads send URLs to the proxy,
 * keyed by URL path or by a caller-given representation, and store the returned ids in taskIds.
 * The proxy's completion and error callbacks drop those entries and forward results to
 * preloadListener. extraHeader and extraData are shared fields read by every submission.
 * saveToDiskCache writes a one-character marker per URL into a disk cache opened lazily under
 * cacheDir.
 */
package app.player;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyContextHolder;
import com.dorviria.proxy.ProxyPreload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvetra.moremo.util.SecurityUtils;
import app.util6.AppContext;
import app.device.executor.TaskExecutor;
import app.player.cache.DiskCache;
import offline.util.IoUtils;
import app.player.config.PlayerConfig;

public final class PreloadManager implements PreloadApi {
    /**
     * P2P Log TAG 配置
     */
    public String logTag = "IJKMediaPreLoader";
    /**
     * 缓存路径
     */
    public static String cacheDir;
    /**
     *  key:任务key, value:任务ID
     */
    public Map<String, Integer> taskIds;
    /**
     * 初始化标记
     */
    public boolean initialized = false;
    /**
     * 预下载时长
     */
    public int preloadTimeMs;
    /**
     * 预下载大小
     */
    public int preloadSizeBytes;
    /**
     * extra header
     */
    public String extraHeader;
    /**
     * extra data
     */
    public String extraData;
    /**
     * 磁盘缓存
     */
    public DiskCache diskCache;
    /**
     * 预下载任务完成回调
     */
    public ProxyPreload.PreloadTaskCompleteListener taskCompleteListener;
    /**
     * 代理服务结果回调
     */
    public ProxyPreload.ProxyServerResultListener serverResultListener;

    /**
     * 预加载监听
     */
    public PreloadListener preloadListener;

    static {
        // Runs when the class loads, so cacheDir is already set when a constructor's initProxy
        // passes it to the proxy.
        initCacheDir();
    }

    public PreloadManager() {
        // Created before initProxy because the listeners registered there remove entries from this
        // map.
        taskIds = new ConcurrentHashMap<>(10);

        initProxy();

        PlayerConfig config = app.player.PlayerConfig.playerConfig;
        preloadTimeMs = config.preloadTimeMs;
        // Config size is multiplied by 1024, so a configured 512 becomes 524288; this is the
        // default size used by addTask(cdnUrl, key).
        preloadSizeBytes = config.preloadSize * 1024;

        //预下载时长上限5000ms
        if (preloadTimeMs > 5000) {
            // Only an upper bound is applied: 8000 becomes 5000, 3000 stays, and zero or negative
            // values pass through unchanged.
            preloadTimeMs = 5000;
        }
    }

    public static void clearProxyCache() {
        //清理代理的cache文件
        MDLog.d("CosmosPlayer", "ijk begin clean cache");
        // Static so the background job queued in initProxy can call it without an instance; the
        // log lines before and after it show how long the call took.
        ProxyPreload.getInstance().proxyClearCache();
        MDLog.d("CosmosPlayer", "ijk end clean cache");
    }

    public static void initCacheDir() {
        File dir;
        // With no configured directory it falls back to an ijkCache folder at the external storage
        // root; otherwise the configured path is used as is.
        if(TextUtils.isEmpty(app.player.PlayerConfig.cacheDir)){
            dir=new File(Environment.getExternalStorageDirectory(), "ijkCache");
        }else {
            dir=new File(app.player.PlayerConfig.cacheDir);
        }
        // mkdirs also creates missing parent folders; cacheDir is set to the absolute path whether
        // or not the directory had to be created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir.getAbsolutePath();
    }

    public synchronized void initProxy() {
        // The context is assigned on every call, even when the early return below follows.
        ProxyContextHolder.sContext = AppContext.getContext();
        MDLog.d(logTag, "initProxy:" + initialized);

        // The flag belongs to the instance, so this guard stops repeat calls on the same object,
        // and synchronized keeps two callers from running setup at once.
        if (initialized) {
            MDLog.d(logTag, "Proxy is initialized");
            return;
        }

        // Set before any proxy call, so if a later step throws, the instance still counts as
        // initialized and another call returns early.
        initialized = true;

        // The proxy must be initialised with the cache directory, loopback address, port and
        // thread counts from config before its HTTP server is started below.
        PlayerConfig config = app.player.PlayerConfig.playerConfig;
        //初始化proxy
        ProxyPreload.getInstance().proxyInit(
                cacheDir,
                "127.0.0.1",
                9001,
                config.proxyThreadNumber,
                config.preloadThreadNumber);


        //启动server
        ProxyPreload.getInstance().proxyHttpServerStart();
        //关闭调试模式
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);

        JSONObject reportData = new JSONObject();
        try {
            // A non-positive limit becomes 1024, so 0 sends {"cache_max_limit_size":1024}; if JSON
            // building fails, no config is sent and nothing is logged.
            int size = app.player.PlayerConfig.cacheLimit;
            if (size <= 0) {
                size = 1024;
            }
            reportData.put("cache_max_limit_size",   size);
            String configJsonStr = reportData.toString();
            MDLog.d("CosmosPlayer", "json = " + configJsonStr);
            ProxyPreload.getInstance().proxySetConfig(configJsonStr);
        } catch (JSONException e) {
        }

        //关闭p2p模块
        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        // 设置p2p传输模式
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);
        // 开启异步任务清理缓存
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the executor so initProxy returns without waiting for the cleanup;
                    // any throwable is logged rather than passed on.
                    clearProxyCache();
                } catch (Throwable throwable) {
                    MDLog.printErrStackTrace("CosmosPlayer", throwable);
                }
            }
        });
        try {
            // Creating and registering both listeners share one try block, so a throwable from any
            // step is only logged and any listener not yet registered is left unregistered.
            taskCompleteListener = new ProxyPreload.PreloadTaskCompleteListener() {
                @Override
                public void onPreloadTaskComplete(int errCode, int completeCode, String cdnURL, String representation, String finalURL, long offset, ITaskInfo taskInfo) {
                    // The entry is removed before any logging or null check, so a finished or
                    // failed task can no longer be cancelled by key. taskInfo may be null, so it
                    // is checked before use.
                    taskIds.remove(representation);
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", cdnURL, representation);
                    }
                    // The listener is told of completion only when cdnURL and taskInfo are
                    // non-null and a listener is set; offset is passed through unchanged.
                    if (cdnURL != null && taskInfo != null && preloadListener != null) {
                        preloadListener.onTaskComplete(representation, offset);
                    }
                }

                @Override
                public void onPreloadError(int errCode, int error502, int errType, String cdnURL, String representation, String m3u8Content, long offset, ITaskInfo taskInfo) {
                    // Same order as the completion path: the entry is dropped first, then
                    // onTaskError is forwarded under the same three conditions.
                    taskIds.remove(representation);
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", cdnURL, representation);
                    }
                    if (cdnURL != null && taskInfo != null && preloadListener != null) {
                        preloadListener.onTaskError(representation, offset);
                    }
                }

                @Override
                public double[] onGetCurrentUserLocation() {
                    // Returns a new two-element array of zeros on every call.
                    double[] locations = new double[2];
                    return locations;
                }
            };
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(taskCompleteListener);
            serverResultListener = new ProxyPreload.ProxyServerResultListener() {
                @Override
                public void onProxyServerResult(String json) {
                    MDLog.d("CosmosPlayer", json);
                    try {
                        JSONObject reportData = new JSONObject(json);
                        // optInt gives 0 when the field is missing, so only a msg_type_int of 1 is
                        // logged as a session stop; unparsable JSON is ignored.
                        int msgType = reportData.optInt("msg_type_int");
                        boolean sessionStop = msgType == 1;
                        if (sessionStop) {
                            MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
                        }
                    } catch (Exception e) {
                    }
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(serverResultListener);
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
        }
    }


    @Override
    public int isCached(Uri url) {
        // A null or empty URI is logged with a stack trace and returns -1; a missing scheme, a
        // scheme other than http or https, and a proxy exception also give -1.
        if (url == null || "".equals(url.toString())) {
            MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
            return -1;
        }
        String scheme = url.getScheme();
        if (scheme == null) {
            MDLog.d("CosmosPlayer", "uri = " + url.toString());
            return -1;
        }
        MDLog.d("CosmosPlayer", "uri = " + url.toString());
        // True only for http or https, and only those URIs reach the proxy check.
        boolean ignoreCache = "http".equals(scheme) || "https".equals(scheme);

        if (!ignoreCache) {
            return -1;
        }
        try {
            return ProxyPreload.getInstance().proxyCheckCacheExist(url.getPath());
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
        }
        return -1;
    }

    @Override
    public void clearAllCache() {
        ProxyPreload.getInstance().proxyClearAllCache();
        // Re-reads the configured directory and creates it again if the proxy clear removed it.
        initCacheDir();
    }


    @Override
    public boolean isTakCachedByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input throws instead of returning false, unlike isCached.
            throw new RuntimeException("isTakCachedByUrl 入参不能为空");
        }

        String key = Uri.parse(url).getPath();

        try {
            int res = ProxyPreload.getInstance().proxyCheckCacheExist(key);
            // Any positive proxy result counts as cached; zero, negative results and exceptions
            // all give false.
            return res > 0;
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
        }

        return false;
    }

    @Override
    public boolean isTaskCachedByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("isTaskCachedByKey 入参不能为空");
        }
        try {
            // The key is passed as is, so it must match the representation used when the task was
            // added, usually a URL path.
            int res = ProxyPreload.getInstance().proxyCheckCacheExist(key);
            return res > 0;
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
        }

        return false;
    }

    @Override
    public void clearTaskByKey(String key) {
        MDLog.i("CosmosPlayer", "clear task  key:%s", key);
        // Unknown keys, including those already removed by callbacks or clearAllTask, do nothing;
        // this call leaves the entry in taskIds.
        Integer id = taskIds.get(key);
        if (id != null) {
            ProxyPreload.getInstance().proxyRemovePreloadTaskWithId(id);
        }
    }

    @Override
    public void clearTaskByUrl(String cdnUrl) {
        // Finds only tasks whose key was the URL path, as the URL-only overloads derive it; a task
        // added with a custom representation is not found this way.
        String key = Uri.parse(cdnUrl).getPath();
        Integer id = taskIds.get(key);
        if (id != null) {
            ProxyPreload.getInstance().proxyRemovePreloadTaskWithId(id);
        }
    }

    @Override
    public void addTask(List<String> cdnUrls) {
        if (cdnUrls == null) {
            return;
        }
        // Paths are built in the same order as the URLs, so the two-list overload pairs each URL
        // with its own path by index.
        List<String> temp = new ArrayList<>(cdnUrls.size());
        for (String cdn : cdnUrls) {
            temp.add(Uri.parse(cdn).getPath());
        }

        addTask(cdnUrls, temp);
    }

    @Override
    public boolean addTask(String cdnUrl) {
        String key = Uri.parse(cdnUrl).getPath();
        // Clearing the shared fields keeps a header or data from an earlier addTask(url, header,
        // data) call out of this task.
        this.extraHeader = null;
        this.extraData = null;
        return addTask(cdnUrl, key);
    }

    @Override
    public boolean addTask(String cdnUrl, int preloadSize, int preloadDuration) {
        String key = Uri.parse(cdnUrl).getPath();
        return addTask(cdnUrl, key, preloadSize, preloadDuration);
    }

    @Override
    public boolean addTask(String cdnUrl, String extHeader, String extData) {
        // The values stay in the fields afterwards, so later addTask(cdnUrl, key) or list
        // submissions reuse them until addTask(cdnUrl) resets them.
        this.extraHeader = extHeader;
        this.extraData = extData;
        return addTask(cdnUrl, Uri.parse(cdnUrl).getPath());
    }

    @Override
    public boolean addTask(String cdnUrl, String key) {
        // Uses the constructor's defaults: size in bytes from config and duration capped at 5000.
        return addTask(cdnUrl, key, preloadSizeBytes, preloadTimeMs);
    }

    @Override
    public boolean addTask(String cdnUrl, String representation, int preloadSize, int preloadDuration) {
        // A new session id is generated for every task, including each URL of a list submission.
        String sessionId = ProxyPreload.getInstance().proxyGenerateSession();
        // The per-task preloadDuration argument is passed to the proxy and logged.
        int id = ProxyPreload.getInstance().proxyAddPreloadTaskWithPreloadDuration(
                1,
                cdnUrl,
                representation,
                0L, // 偏移量
                preloadSize, // 预下载长度
                preloadDuration, // 预下载时长
                null,
                2, // 任务优先级
                5000000L,
                sessionId,//session
                extraHeader, //extra header
                extraData);//extra data
        MDLog.i("CosmosPlayer", "add preload taskid:%d url:%s key:%s preloadSize:%d preloadTime:%d", id, cdnUrl, representation, preloadSize, preloadDuration);

        // Stored even when id is not positive; a later task with the same representation
        // overwrites the earlier id, so only the latest can be cancelled by key.
        taskIds.put(representation, id);
        return id > 0;
    }

    @Override
    public void addTask(List<String> cdnUrls, List<String> reps) {
        // reps must be at least as long as cdnUrls or get throws; null cdnUrls throws here, unlike
        // the single-list overload, and each addTask result is discarded.
        for (int i = 0; i < cdnUrls.size(); i++) {
            String cdnUrl = cdnUrls.get(i);
            String rep = reps.get(i);
            addTask(cdnUrl, rep);
        }
    }

    public static String switchPlayUrl(String playUrl, String representation, String parseResultKey, String parseResultValue, String sessionId) {
        // Static and uses no instance state; returns whatever URL the proxy gives back.
        return ProxyPreload.getInstance().proxySwitchPlayURL(playUrl, representation, parseResultKey, parseResultValue, sessionId);
    }

    @Override
    public void clearAllTask() {
        // The map is cleared before the proxy call, so cancelling by key stops at once, and later
        // callbacks remove entries that are already gone.
        taskIds.clear();
        MDLog.i("CosmosPlayer", "clearAll preload Task");
        ProxyPreload.getInstance().proxyClearAllPreloadTask();
    }

    @Override
    public void setPreloadListener(PreloadListener preloadListener) {
        // The callbacks read this field on every event; setting null stops forwarding because they
        // check for it.
        this.preloadListener = preloadListener;
    }

    /**
     * 以url的MD5为key，在磁盘缓存中写入标记
     */
    public synchronized boolean saveToDiskCache(String url) {
        try {
            // The key is the MD5 of the full URL, unlike task keys, which are paths.
            String feedId = SecurityUtils.getMD5(url);
            if (diskCache == null) {
                // Opened lazily on the first call; the method's synchronized keeps two threads
                // from opening it twice.
                long start = System.currentTimeMillis();
                diskCache = DiskCache.open(new File(cacheDir, "diskcache"));
                MDLog.d("CosmosPlayer", "open disk cache cost " + (System.currentTimeMillis() - start) + " ms in thread" + Thread.currentThread().getId());
            }
            // An existing entry returns false, so the marker is written at most once per URL.
            if (diskCache.get(feedId) != null) {
                return false;
            }
            final DiskCache.Editor edit = diskCache.edit(feedId);
            // When edit returns null nothing is written, yet the method still returns true.
            if (edit != null) {
                try {
                    OutputStreamWriter osw = null;
                    try {
                        osw = new OutputStreamWriter(new FileOutputStream(edit.newFile()), StandardCharsets.UTF_8);
                        osw.write("1");
                    } finally {
                        IoUtils.closeQuietly(osw);
                    }
                    // committed is set only after completeEdit returns, so the finally aborts only
                    // when writing or committing threw.
                    DiskCache.completeEdit(diskCache, edit, true);
                    edit.committed = true;
                } finally {
                    edit.abortUnlessCommitted();
                }
                MDLog.d("CosmosPlayer", "feedId:" + feedId + " saved");
            }
            return true;
        } catch (IOException ex) {
            MDLog.d("CosmosPlayer", ex.getMessage());
        }
        return false;
    }
}
