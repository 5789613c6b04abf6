/*
 * Writes player log records to the "mmvideo_sdk" MMFile channel. The static block installs this
 * channel when the class is first initialised, which the JVM does before any static method here
 * can run. Cache and log files go to two folders under the app's files directory, and the channel
 * is given the common info from getCommonInfo.
 */
package app.player.log;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.MMFileConfig;
import com.mm.mmfile.MMFileHelper;
import com.mm.mmfile.core.MMLogInfo;

import app.base.ProcessUtils;
import app.base.upload.MMFileUploader;
import app.player.PlayerConfig;
import app.player.UserAgentHolder;
import app.util6.AppContext;
import i.s.api.AppConfig;
import mmuid.sdk.core.MmuidProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MMFileLogger {
    // Registers the "mmvideo_sdk" log channel that all player statistics are written to.
    static {
        List commonKeys = new ArrayList(2);
        commonKeys.add("common");
        String mmuid = MmuidProvider.getMmuid(AppContext.getContext());
        // getCommonInfo is called once here and passed as a finished string, so the uid it holds
        // is the one set at class initialisation.
        MMFileHelper.install(new MMFileConfig.Builder().appId(AppConfig.appId).deviceId(mmuid).cacheDir(getCacheDir().toString()).logDir(getStatisticDir().toString()).filePrefix("playermmlog_" + ProcessUtils.getProcessSuffix(AppContext.getContext())).commonInfo(new MMLogInfo(commonKeys, getCommonInfo())).logUploadStrategy(3600).uploader(new MMFileUploader(mmuid, AppConfig.appId)).build(), "mmvideo_sdk");
    }

    /**
     * The uid key is left out when the uid is empty. If a put throws, the error is logged and the
     * JSON built so far is returned, so the result can lack later keys such as deviceId.
     */
    public static String getCommonInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("useragent", UserAgentHolder.getUserAgent());
            object.put("appId", AppConfig.appId);
            if (!TextUtils.isEmpty(PlayerConfig.initConfig.getUid())) {
                object.put("uid", PlayerConfig.initConfig.getUid());
            }
            object.put("deviceId", MmuidProvider.getMmuid(AppContext.getContext()));
        } catch (Throwable th) {
            MDLog.printErrStackTrace("Cosmos-Base", th);
        }
        return object.toString();
    }

    /**
     * Creates the folder on first use. The mkdirs result is not checked, so the File is returned
     * even if creation failed; the same holds for getStatisticDir.
     */
    public static File getCacheDir() {
        File file = new File(AppContext.getContext().getFilesDir(), "mmfile_playersdk_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getStatisticDir() {
        File file = new File(AppContext.getContext().getFilesDir(), "mmfile_playersdk_statistic");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static void forceUploadMMFile() {
        MMFileHelper.forceUploadMMFile("mmvideo_sdk");
    }

    public static void write(String content) {
        MMFileHelper.write("mmvideo_sdk", content);
    }
}
