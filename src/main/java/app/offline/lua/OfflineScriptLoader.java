/*
 * Loads Lua page scripts for a URL from offline packages keyed by a bid, falling back to built-in
 * assets, a backup zip or a synchronous download, and schedules update checks once the page's
 * Globals is destroyed. parseUrl derives request, bid, verifyMode, forceUpdate, parser and
 * entryFile, and the other methods read these fields, so they depend on it having run.
 * loadScriptImpl resets the shared updateFlags, the local-script path and the load tasks set bits
 * in it, and a CacheReleaseListener receives the same AtomicInteger to choose its update action.
 * Offline directories are held through FileLockManager claims and PackagePathManager locks, which
 * are released after the load.
 */
package app.offline.lua;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.utils.ERROR;
import com.talvetra.mls.utils.ScriptLoadException;
import com.talvetra.offlinepackage.exceptions.UnzipFailedException;
import com.talvetra.offlinepackage.exceptions.VerifyFailedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.talvetra.mls.vm.Globals;

import app.util3.StringUtils;
import app.util6.AppContext;
import app.lorvedor.VerifyPolicy;
import app.device.NetworkUtils;
import app.offline.FileLockManager;
import app.offline.OfflinePackageManager;
import app.offline.PackagePathManager;
import offline.progress.ReadyCallback;
import offline.util.FileUtils;
import offline.util.PackageInfo2;
import app.session.AppSession;
import com.talvetra.mls.script.DefaultScriptLoader;
import com.talvetra.mls.script.ScriptBundle;
import com.talvetra.mls.script.ScriptLoadListener;
import com.talvetra.mls.script.ScriptLoadTask;
import com.talvetra.mls.utils.UrlParamsParser;
import app.engine.LuaEngine;
import lua.runtime.LuaAssets;
import lua.runtime.LuaFileUtil;
import lua.runtime.LorveDorCache;
import lua.runtime.LuaUrl;

public class OfflineScriptLoader extends DefaultScriptLoader {
    /**
     * Business id of the offline package, read from the URL in parseUrl; when it is empty, the
     * overrides defer to DefaultScriptLoader.
     */
    public String bid;
    /**
     * Bit set of FLAG_* values collected during one load; the same instance is shared with
     * CacheReleaseListener, which reads it only on destroy.
     */
    public AtomicInteger updateFlags;

    /**
     * Local offline version captured in loadLuaFile, or the built-in assets marker;
     * getScriptVersion returns it when the base version is "0".
     */
    public String cachedVersion;

    /**
     * Verification mode from VerifyPolicy; 2 marks a bid exempt from verification and lets
     * loadLocalScript read the offline directory directly.
     */
    public int verifyMode;

    /**
     * When true, newAssetsTask and newUrlTask pass forceRefresh as true, which wipes local copies
     * in OfflineLoadTask.prepare or re-unzips assets.
     */
    public boolean forceUpdate;

    /**
     * Whether loadLocalScript holds a FileLockManager claim on the offline directory that
     * loadScriptImpl has to release.
     */
    public boolean fileInUse = false;

    public OfflineScriptLoader(String url) {
        super(url);
    }

    /**
     * Resolves the entry script inside a package. A path whose file name already matches
     * defaultFile is kept; otherwise its parent directory is searched. A defaultFile ending in
     * .lua is joined to the directory without checking that it exists. Any other name gets a
     * trailing dot if it has none, and the first listed entry starting with it wins, so "main"
     * matches "main.lua" or "main.luac" but not "mainpage.lua". When nothing matches, or the path
     * is neither a file nor a directory, filePath is returned unchanged.
     */
    public static String findLuaFile(@NonNull String filePath, @Nullable String defaultFile) {
        if(TextUtils.isEmpty(defaultFile))
            return filePath;
        File f = new File(filePath);
        if(f.isFile()){
            String name = f.getName();
            if(name.equals(defaultFile) || name.startsWith(defaultFile))
                return filePath;
            f = f.getParentFile();
        }

        if(!f.isDirectory())
            return filePath;

        if(defaultFile.endsWith(".lua"))
            return new File(f, defaultFile).getAbsolutePath();
        else {
            if(!defaultFile.contains("."))
                defaultFile += ".";
            String[] ls = f.list();
            for (String name :
                    ls) {
                if(name.startsWith(defaultFile))
                    return new File(f, name).getAbsolutePath();
            }
        }

        return filePath;
    }

    public PackageInfo2 request;

    /**
     * 加载本地离线文件
     */
    public final ScriptBundle loadLuaFile(final File f, int flag) throws ScriptLoadException {
        // A missing or "1" allowCheckUpdate parameter turns on FLAG_AWAYS_CHECK_UPDATE; any
        // Throwable from this lookup is ignored so the file still loads.
        try {
            String allowCheckUpdate = request.getParams().get("allowCheckUpdate");
            if (TextUtils.isEmpty(allowCheckUpdate) || "1".equals(allowCheckUpdate)) {
                updateFlags.set(updateFlags.get() | FLAG_AWAYS_CHECK_UPDATE);
            }
        } catch (Throwable ignore) {
        }

        ScriptBundle script = newBundle(url, f.getAbsolutePath());
        script.addFlag(flag);

        Map<String, String> params = new HashMap<>();

        // The local package version is published as the offlineVersion bundle param and cached for
        // getScriptVersion.
        String version = "" + OfflinePackageManager.getInstance().getOrCreate(bid).getLocalVersion();
        params.put("offlineVersion", version);
        cachedVersion = version;

        script.setParams(params);

        return script;
    }

    @Override
    public void onLoadFailed(ScriptLoadListener task, UrlParamsParser p, ScriptLoadException exception) {
        // Both the offline directory and the backup zip are dropped so a later load cannot reuse
        // the package that just failed; the deletion is handed to the engine thread adapter at
        // HIGH priority.
        if(!TextUtils.isEmpty(bid)) {
            LuaEngine.getThreadAdapter().execute(MLSThreadAdapter.Priority.HIGH, new Runnable() {
                @Override
                public void run() {
                    // 加载失败，删掉离线包和备份包
                    OfflinePackageManager.getInstance().removeOfflinePackageForBid(bid);
                    OfflinePackageManager.getInstance().removeBackupFileForBid(bid);
                }
            });
        }
        super.onLoadFailed(task, p, exception);
    }

    @Override
    public ScriptBundle loadLocalScript(UrlParamsParser p) throws ScriptLoadException {
        // Without a bid there is no offline package, so the base lookup applies.
        if (TextUtils.isEmpty(bid)) {
            return super.loadLocalScript(p);
        }

        // In debug builds, a parser other than the one built in parseUrl also goes to the base
        // lookup.
        if(LuaEngine.DEBUG && p != parser) {
            return super.loadLocalScript(p);
        }

        // Only bids exempt from verification (mode 2) are read here; every other mode returns
        // null.
        if (verifyMode != 2) {
            return null;
        }

        File file = PackagePathManager.getInstance().getOfflineDirBy(bid);
        // The claim is recorded in fileInUse even when the method later returns null, because
        // loadScriptImpl releases it after super.loadScriptImpl in every case.
        fileInUse = FileLockManager.getInstance().tryUseFile(file);
        if (!fileInUse) {
            return null;
        }

        // A newer zip waiting for this bid makes the current directory stale, so it is not loaded.
        if (OfflinePackageManager.getInstance().hasNewZipPackage(bid)) {
            return null;
        }

        LuaScriptListener.getInstance().onVerifySuccess(url, false);
        // The script path is the offline directory plus host and path joined, e.g. host "a" and
        // path "/b.lua" give <dir>/a/b.lua.
        File jarFile = new File(file, request.getHost() + request.getPath());
        if (jarFile.exists()) {
            return loadLuaFile(jarFile, 0);
        } else {
            return null;
        }
    }

    @Override
    public String getScriptVersion() {
        String version = super.getScriptVersion();
        // A base version of "0" with a cached value, e.g. "115" from loadLuaFile, yields the
        // cached one; any other base version is kept.
        if ("0".equals(version) && cachedVersion != null) {
            return cachedVersion;
        }
        return version;
    }

    @Override
    public void parseUrl() {
        // The URL must be normalised before it is parsed, because bid, verifyMode and the parser/entryFile
        // fields are all derived from it.
        url = LuaUrl.checkV2Url(url);
        request = new LuaUrl(url);
        bid = request.getBid();

        // verifyMode is reset and then taken from VerifyPolicy, and a bid on the no-verify list is
        // overridden to 2.
        verifyMode = 0;
        verifyMode = VerifyPolicy.verifyMode(request);
        if (VerifyPolicy.isNotVerifyBid(bid)) {
            verifyMode = 2;
        }

        // 需要首次强制更新，确保线上用户的离线包版本都处于最新
        final String key = "FORCE_UPDATE_LUA_8213" + bid;
        // The flag is stored per bid, so only the first parse for each bid in this KV store forces
        // an update; after that, forcing comes from minFepVersion or a forced refresh.
        if (!AppSession.getAppKVStore().getBoolean(key, false)) {
            // 强制更新
            forceUpdate = true;
            AppSession.getAppKVStore().put(key, true);
        }

        // fep 下发的最低版本比本地高则强制更新
        if (!forceUpdate) {
            String minFepVersion = request.getParams().get("minFepVersion");
            // Only an all-digit minFepVersion counts, e.g. "120" against a local version of 115
            // forces an update, while "115" or "1.2" does not.
            if (!StringUtils.isEmpty(minFepVersion) && StringUtils.isDigitsOnly(minFepVersion)) {
                long localVer = OfflinePackageManager.getInstance().getLocalVersion(bid);
                if (Long.valueOf(minFepVersion) > localVer) {
                    forceUpdate = true;
                }
            }
        }

        // parser and entryFile come from the normalised url; findEntryScript and findLuaFile later
        // read entryFile.
        parser = new UrlParamsParser(url);
        entryFile = parser.getEntryFile();
    }

    /**
     * Creates each package directory that does not exist yet; it runs on every loadScriptImpl.
     */
    private void initPaths() {
        PackagePathManager manager = PackagePathManager.getInstance();

        File file = manager.getRootDir();
        if(!file.exists())
            file.mkdirs();

        file = manager.getBackupDir();
        if (!file.exists()) {
            file.mkdirs();
        }

        file = manager.getDownloadDir();
        if (!file.exists()) {
            file.mkdirs();
        }

        file = manager.getOfflineDir();
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Bits of updateFlags: FLAG_NORMAL (1) is set when built-in assets served an offline bid,
     * FLAG_AWAYS_CHECK_UPDATE (2) when an offline file allowed update checks, and
     * FLAG_BACKUP_UPDATE (4) for a mode-2 load whose page was not destroyed.
     */
    private static final int FLAG_NORMAL = 1 << 0;
    private static final int FLAG_AWAYS_CHECK_UPDATE = 1 << 1;
    private static final int FLAG_BACKUP_UPDATE = 1 << 2;

    @Override
    public void loadScriptImpl(ScriptLoadTask task) {
        // The page cache entry saved here is removed again in CacheReleaseListener.onDestroy.
        LorveDorCache.savePageCache(request);
        // updateFlags is created once and then reset in place, so a listener registered by an
        // earlier load of this loader also sees the reset.
        if (updateFlags == null) {
            updateFlags = new AtomicInteger(0);
        } else {
            updateFlags.set(0);
        }
        initPaths();

        // forceUpdate also picks up the task's FLAG_FORCE_REFRESH; it is set before
        // super.loadScriptImpl because newAssetsTask and newUrlTask fold it into forceRefresh.
        forceUpdate = forceUpdate || ScriptLoadTask.has(task.flags, ScriptLoadTask.FLAG_FORCE_REFRESH);
        super.loadScriptImpl(task);

        // This releases the directory claimed in loadLocalScript(). It must run after super.loadScriptImpl
        // returns, whichever path loaded the script.
        if (fileInUse) {
            fileInUse = false;
            FileLockManager.getInstance().useFileFinish(PackagePathManager.getInstance().getOfflineDirBy(bid));
        }

        // A page destroyed during loading gets no release listener, so no update check is
        // scheduled for it.
        if (task.globals.isDestroyed()) {
            return;
        }

        // Mode-2 loads skip verification, so the backup bit makes the listener verify the package
        // after the page closes.
        if (verifyMode == 2) {
            updateFlags.set(updateFlags.get() | FLAG_BACKUP_UPDATE);
        }
        task.globals.addOnDestroyListener(new CacheReleaseListener(updateFlags, request));
    }

    /**
     * Callback for package downloads started by CacheReleaseListener; successes are ignored, and a
     * failure returns early when NetworkUtils reports network -1.
     */
    public static final class DownloadFailureListener implements ReadyCallback {

        public final String bid;
        public final String url;

        public DownloadFailureListener(String bid, String url) {
            this.bid = bid;
            this.url = url;
        }

        @Override
        public void onReady(boolean isSuccess, Object msg) {
            if(!isSuccess) {
                if(-1 == NetworkUtils.getCurrentNetwork())
                    return;

                String throwable = msg != null ? msg.toString() : "null message";
                if (msg instanceof Throwable) {
                    Throwable error = (Throwable) msg;
                }

                String err_msg = "async download package failed(" + describeNetwork() + "), bid:" + bid + " url:" + url + " msg:" + throwable;
            }
        }

        /**
         * 获取当前的联网类型
         *
         * @return 网络状态描述
         */
        public static String describeNetwork() {
            // A null SSID, which covers Wi-Fi being off or not fully associated, yields "net
            // inner".
            String name = getCurrentWifiSsid();
            if(name == null) {
                return "net inner";
            } else {
                return "wifi: " + name;
            }
        }

        public static String getCurrentWifiSsid() {
            // Returns the SSID without surrounding quotes, or null when Wi-Fi is disabled, the
            // supplicant state is not COMPLETED, or the SSID is empty.
            WifiManager manager = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
            if(!manager.isWifiEnabled())
                return null;
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if(wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                String ssid = wifiInfo.getSSID();
                if(ssid != null && ssid.length() != 0) {
                    // Android reports named networks in double quotes, e.g. "\"home\"" becomes
                    // home; a trailing quote is removed only when a leading one was.
                    if (ssid.indexOf('\"') == 0) {
                        ssid = ssid.substring(1);
                        int index = ssid.length() - 1;
                        if(ssid.lastIndexOf('\"') == index)
                            ssid = ssid.substring(0,index);
                    }

                    return ssid;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Runs when a page's Globals is destroyed and chooses an update action from the shared flags.
     */
    public static class CacheReleaseListener implements Globals.OnDestroyListener {
        public final AtomicInteger flags;
        public final PackageInfo2 request;
        public final String bid;
        public CacheReleaseListener(AtomicInteger flags, PackageInfo2 request) {
            this.flags = flags;
            this.request = request;
            this.bid = request.getBid();
        }

        private void checkUpdateByFlags(int flags) {
            // Verifies the package with mode 0 under the offline file lock; on success it checks
            // for updates only if FLAG_AWAYS_CHECK_UPDATE is set. Any Throwable, verification
            // failures included, discards the package and its local version and starts a forced
            // asynchronous download.
            String url = request.toString();
            try {
                PackagePathManager.getInstance().getOfflineFileLock(request);
                OfflinePackageManager.getInstance().verify(bid, 0);
                // This unlock is skipped when verify throws, which is why the catch block unlocks
                // as well.
                PackagePathManager.getInstance().unlockOfflineFile(request);

                if ((flags & FLAG_AWAYS_CHECK_UPDATE) == FLAG_AWAYS_CHECK_UPDATE) {
                    OfflinePackageManager.getInstance().checkUpdateIfNeed(bid, url, new DownloadFailureListener(bid, url));
                    return;
                }
            } catch (Throwable e) {
                OfflinePackageManager.getInstance().removeOfflinePackageForBid(bid);
                OfflinePackageManager.getInstance().clearLocalVersionFor(bid);
                PackagePathManager.getInstance().unlockOfflineFile(request);
                OfflinePackageManager.getInstance().checkUpdateAsync(bid, url, null, null, new DownloadFailureListener(bid, url), true);
                return;
            }
        }

        @Override
        public void onDestroy(Globals globals) {
            // If the cache still counts this bid above zero and checkIfOpen is true after this
            // removal, no check runs.
            LorveDorCache.removePageCache(bid);
            Long count = LorveDorCache.getLorveDorCache().get(bid);
            if (count != null && count > 0 && LorveDorCache.checkIfOpen(bid)) {
                return;
            }

            // The flags are read once so the queued task keeps the destroy-time value even if a
            // new load resets the shared AtomicInteger.
            final int currentFlag = flags.get();
            // The backup bit is tested by mask and takes precedence; verification runs through the
            // engine thread adapter at HIGH priority.
            if ((currentFlag & FLAG_BACKUP_UPDATE) == FLAG_BACKUP_UPDATE) {
                LuaEngine.getThreadAdapter().execute(MLSThreadAdapter.Priority.HIGH, () -> checkUpdateByFlags(currentFlag));
                return;
            }

            // 检查是否需要更新
            if (FLAG_NORMAL == currentFlag) {
                String url = request.toString();
                OfflinePackageManager.getInstance().checkUpdateAsync(bid, url, null, null, new DownloadFailureListener(bid, url), true);
                return;
            }

            // 总是检查更新
            if (FLAG_AWAYS_CHECK_UPDATE == currentFlag) {
                String url = request.toString();
                OfflinePackageManager.getInstance().checkUpdateIfNeed(bid, url, new DownloadFailureListener(bid, url));
            }
        }
    }

    /**
     * Loads a script from app assets unzipped into the Lua file directory; loadScript reads the
     * luaFile, filePath, shouldUnzip and loadFlags set by readyFiles.
     */
    public class AssetsLoadTask extends DefaultScriptLoader.AssetsLoadTask {

        /**
         * Flags added to the bundle: 4 for an assets load, plus 0x40 whenever the assets were
         * unzipped, giving 0x44 (68).
         */
        public int loadFlags;
        public String filePath;
        public boolean shouldUnzip;
        public File luaFile;

        public AssetsLoadTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
            super(p, listener, forceRefresh);
        }

        @Override
        public ScriptBundle loadScript() throws ScriptLoadException {
            // findEntryScript belongs to the outer loader, and a null result is treated like a
            // missing file.
            String target = OfflineScriptLoader.this.findEntryScript(filePath, OfflineScriptLoader.this.entryFile);
            File f;
            try {
                f = target == null? null : new File(target);
                // A missing entry file when the assets were just unzipped in readyFiles() is an error.
                // Otherwise the assets are unzipped once more and the lookup retried.
                if(f == null || !f.isFile()) {
                    if(shouldUnzip)
                        throw new FileNotFoundException("path " + filePath + " name " + OfflineScriptLoader.this.entryFile + " not found!");

                    unzipAssets(parser, filePath);
                    // The timestamp is refreshed so unzips are throttled to one per minute (see
                    // readyFiles()).
                    luaFile.setLastModified(System.currentTimeMillis());
                    loadFlags |= 0x40;

                    target = OfflineScriptLoader.this.findEntryScript(filePath, OfflineScriptLoader.this.entryFile);
                    f = target == null ? null : new File(target);
                    if(f == null || !f.isFile())
                        throw new FileNotFoundException("path " + filePath + " name " + OfflineScriptLoader.this.entryFile + " not found!");
                }
            } catch (IOException e) {
                // Both unzip passes map I/O errors, including the FileNotFoundException cases
                // above, to FILE_UNKONWN, and unzip errors to READ_FILE_FAILED.
                throw new ScriptLoadException(ERROR.FILE_UNKONWN, e);
            } catch (UnzipFailedException e) {
                throw new ScriptLoadException(ERROR.READ_FILE_FAILED, e);
            }

            ScriptBundle script = OfflineScriptLoader.this.newBundle(OfflineScriptLoader.this.url, target);
            Map<String, String> params = new HashMap<>();
            // bid is the outer loader's field; for an offline bid served from assets, the cached
            // version becomes the built-in marker that getScriptVersion can return.
            if (!TextUtils.isEmpty(bid)) {
                cachedVersion = "预埋包";
            }

            script.setParams(params);
            script.addFlag(loadFlags);
            return script;
        }

        @Override
        public void readyFiles() throws ScriptLoadException {
            luaFile = LuaFileUtil.getLuaFile(parser);
            if(luaFile == null) {
                throw new ScriptLoadException(ERROR.FILE_UNKONWN.getCode(), "lua dir init failed", null);
            }

            // Assets are re-unzipped on a forced refresh or when the directory timestamp is over
            // 60000 ms old, e.g. a directory touched 90 s ago is unzipped again, while one touched
            // 30 s ago is reused.
            shouldUnzip = forceRefresh || System.currentTimeMillis() - luaFile.lastModified() > 60000L;

            loadFlags = 4;

            filePath = luaFile.getAbsolutePath();
            if(shouldUnzip){
                try {
                    unzipAssets(parser, filePath);
                } catch (IOException e) {
                    throw new ScriptLoadException(ERROR.FILE_UNKONWN, e);
                } catch (UnzipFailedException e) {
                    throw new ScriptLoadException(ERROR.READ_FILE_FAILED, e);
                }

                luaFile.setLastModified(System.currentTimeMillis());
                loadFlags |= 0x40;
            }
        }

        public final void unzipAssets(UrlParamsParser parser, String filePath) throws IOException, UnzipFailedException {
            // Opens the asset archive named by the parser's assets path and unzips the stream into
            // filePath.
            String path = parser.getAssetsPath();
            AssetManager am = LuaEngine.getContext().getAssets();
            InputStream in = am.open(path);
            FileUtils.unzip(filePath, in, 0L, null);
        }
    }

    /**
     * Loads a bid's script from its offline directory, preparing it by verification, built-in
     * assets, backup unzip or synchronous download. offlineVerified holds the needApplyFepStrategy
     * result from prepare, and fileLocked tracks a PackagePathManager lock that run() releases.
     */
    public class OfflineLoadTask extends DefaultScriptLoader.UrlLoadTask {

        /**
         * Flags for the bundle: 0 after a verified local copy, 64 after a backup unzip and 96
         * after a download; loadOfflineFile adds 1.
         */
        public int loadFlags;
        public boolean fileLocked = false;
        public boolean offlineVerified = false;

        public OfflineLoadTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
            super(p, listener, forceRefresh);
        }

        @Override
        public ScriptBundle loadScript() throws ScriptLoadException {
            // A failure after a FEP-strategy reset is reported to OfflinePackageManager and then
            // rethrown unchanged.
            if (!TextUtils.isEmpty(bid)) {
                try {
                    return loadOfflineFile(loadFlags);
                } catch (Exception e) {
                    if (offlineVerified) {
                        OfflinePackageManager.getInstance().onOfflinePackageException(OfflineScriptLoader.this.url, bid, "afterDownload failed " + e.getMessage());
                    }
                    throw e;
                }
            }

            return super.loadScript();
        }

        @Override
        public void prepare() {
            if (TextUtils.isEmpty(bid)) {
                super.prepare();
                return;
            }

            // When the FEP strategy applies, or on a forced refresh, all local copies are wiped
            // before readyFiles() runs, so a fresh download is required.
            offlineVerified = OfflinePackageManager.getInstance().needApplyFepStrategy(OfflineScriptLoader.this.url, bid);

            // The directory wipe applies only on a forced refresh or FEP reset; the .zip cleanup
            // after this block runs for every bid.
            if(forceRefresh || offlineVerified) {
                // 清除离线包文件夹
                OfflinePackageManager.getInstance().removeOfflinePackageForBid(bid);
                // 本地版本置为 0
                OfflinePackageManager.getInstance().clearLocalVersionFor(bid);
                // 清除备份zip包
                OfflinePackageManager.getInstance().removeBackupFileForBid(bid);
            }

            // 删除多余zip包
            OfflinePackageManager.getInstance().deleteOldFileIfNeeded(bid, request, ".zip");
        }

        @Override
        public void readyFiles() throws ScriptLoadException {
            if (TextUtils.isEmpty(bid)) {
                super.readyFiles();
                return;
            }

            // 安全验证
            if(!offlineVerified) {
                try {
                    // When the verified file exists, the lock is kept and fileLocked stays true so
                    // run() releases it after loading.
                    File f = PackagePathManager.getInstance().getOfflineFileLock(request);
                    fileLocked = true;
                    // The verify result is reported even if the file then turns out to be missing.
                    boolean verifyState = OfflinePackageManager.getInstance().verify(bid, verifyMode);
                    LuaScriptListener.getInstance().onVerifySuccess(OfflineScriptLoader.this.url, verifyState);

                    if (f.exists()) {
                        // 安全验证成功
                        return;
                    }
                } catch (Exception e) {
                    // A failed verification discards the package and resets its local version so
                    // it is fetched again.
                    OfflinePackageManager.getInstance().removeOfflinePackageForBid(bid);
                    OfflinePackageManager.getInstance().clearLocalVersionFor(bid);
                }

                fileLocked = false;
                PackagePathManager.getInstance().unlockOfflineFile(request);
            }

            String assetsPath = LuaAssets.getAssetsBy(bid);
            // A bid with built-in assets is handed to the assets task. The listener is taken from
            // listenerRef, which is then cleared so it is not notified twice.
            if (assetsPath != null) {
                // FLAG_NORMAL records the assets fallback, so the destroy listener later starts a
                // forced download.
                updateFlags.set(updateFlags.get() | FLAG_NORMAL);
                // The assets task runs synchronously on this thread.
                OfflineScriptLoader.this.newAssetsTask(new UrlParamsParser(assetsPath), listenerRef.get(), forceRefresh).run();
                listenerRef.clear();
                return;
            }

            // Without a FEP reset, the backup zip is unzipped first: success sets flag 64, a
            // corrupt or unverifiable backup is deleted, and other errors are ignored. The
            // download below runs either way.
            if(!offlineVerified) {
                try {
                    // 解压备份
                    OfflinePackageManager.getInstance().unzipBackupFile(bid, ".zip");
                    loadFlags = 64;
                } catch (UnzipFailedException | VerifyFailedException openFailedException) {
                    OfflinePackageManager.getInstance().removeBackupFileForBid(bid);
                } catch (Exception ignore) {
                }
            }

            // 下载
            checkUpdateWithRetry();
        }

        /**
         * Downloads and unzips the package synchronously. Success overwrites loadFlags with 96
         * (0x60); any failure is reported when a FEP reset applied and is then rethrown as
         * ScriptLoadException -1000.
         */
        public final void checkUpdateWithRetry() throws ScriptLoadException {

            // 下载并解压包
            try {
                OfflinePackageManager.getInstance().checkUpdateSync(bid, OfflineScriptLoader.this.url);
                loadFlags = 96;
            } catch (Exception bizException) {
                if (offlineVerified) {
                    OfflinePackageManager.getInstance().onOfflinePackageException(OfflineScriptLoader.this.url, bid, "download failed " + bizException.getMessage());
                }

                throw new ScriptLoadException(-1000, "download failed", bizException);
            }
        }

        /**
         * Takes the offline file lock, resolves the entry file with findLuaFile and loads it with
         * bit 1 added, e.g. flag 96 gives 97. On success the lock stays held for run() to release;
         * a missing directory releases it and throws FILE_UNKONWN.
         */
        public final ScriptBundle loadOfflineFile(int flag) throws ScriptLoadException {
            File f;
            try {
                f = PackagePathManager.getInstance().getOfflineFileLock(request);
                fileLocked = true;
            } catch (InterruptedException e) {
                throw new ScriptLoadException(ERROR.UNKNOWN_ERROR, e);
            }

            if(f == null || !f.exists()){
                fileLocked = false;
                PackagePathManager.getInstance().unlockOfflineFile(request);
                throw new ScriptLoadException(ERROR.FILE_UNKONWN.getCode(), "file " + f + " not exists!", null);
            }

            String target = findLuaFile(f.getAbsolutePath(), OfflineScriptLoader.this.entryFile);
            f = new File(target);

            return loadLuaFile(f, flag | 1);
        }

        @Override
        public void run() {
            super.run();
            // This releases the lock left held by readyFiles() or loadOfflineFile once the task ends.
            if(fileLocked) {
                PackagePathManager.getInstance().unlockOfflineFile(request);
            }
        }
    }


    @Override
    @Nullable
    public Runnable newAssetsTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
        // Only assets paths get a task; any other path returns null.
        if(p.isAssetsPath())
            return new AssetsLoadTask(p, listener, forceRefresh || forceUpdate);
        return null;
    }

    @Override
    @NonNull
    public Runnable newUrlTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
        // forceUpdate, from parseUrl or the task flags, turns every URL task into a forced
        // refresh.
        return new OfflineLoadTask(p, listener, forceRefresh || forceUpdate);
    }
}
