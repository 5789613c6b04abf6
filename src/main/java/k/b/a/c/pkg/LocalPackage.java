/*
 * Describes one local package directory: init points it at a directory and loads its config, and
 * setUsages attaches usage timestamps and the asym-encrypt flag. The version and multi-tag getters
 * fall back to 0 or an empty string whenever the config file is missing or empty or failed to
 * parse, so init must run first. The verify JSON is read only when needAsymEncyrpt holds, which
 * depends on both the app safety config and usage; getVerifyJsonObj retries that read lazily if it
 * has not yet succeeded.
 */
package k.b.a.c.pkg;

import android.text.TextUtils;

import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.log.Log4Android;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import app.security.bridge.SafetyConfig;
import mk.support.AppConfig;

/**
 * 本地包
 *
 */
public class LocalPackage {
    public String packageDir;
    public String packageName;
    public PackageConfig packageConfig;
    public File configFile;
    public File verifyFile;
    public PackageUsage usage;
    public JSONObject verifyJson;

    public LocalPackage(String packageName) {
        this.packageName = packageName;
    }

    public void init(String packageDir) {
        this.packageDir = packageDir;
        verifyFile = ViewStubProxy2.getPackageVerifyFile(packageDir);
        ViewStubProxy2.getPackageSignatureFile(packageDir);
        configFile = ViewStubProxy2.getPackageConfigFile(packageDir);
        ViewStubProxy2.getPackageNewSignatureFile(packageDir);
        try {
            // On an IOException packageConfig stays null, which the getters below treat as having
            // no config.
            packageConfig = ViewStubProxy2.readPackageConfigs(packageDir);
        } catch (IOException e) {
            Log4Android.getInstance().e(e);
        }
    }

    public boolean isPackageExists() {
        if (!TextUtils.isEmpty(packageDir) && new File(packageDir).exists()) {
            return true;
        }
        return false;
    }

    public void setUsages(PackageUsage usage) {
        this.usage = usage;
        if (needAsymEncyrpt()) {
            try {
                // A read failure is only printed, leaving verifyJson null until getVerifyJsonObj
                // tries again.
                verifyJson = new JSONObject(FileUtil.readStr(verifyFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getMultiTag() {
        // The file is checked on disk at each call, so a config deleted after init reads as
        // absent.
        if (configFile != null && configFile.exists() && configFile.length() > 0L && packageConfig != null) {
            return packageConfig.getMulti();
        }
        return "";
    }

    public String getPackageDir() {
        return packageDir;
    }

    public JSONObject getVerifyJsonObj() {
        if (verifyJson == null && needAsymEncyrpt()) {
            try {
                verifyJson = new JSONObject(FileUtil.readStr(verifyFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return verifyJson;
    }

    public long getVersion() {
        if (configFile != null && configFile.exists() && configFile.length() > 0L && packageConfig != null) {
            return this.packageConfig.getVersion();
        }
        return 0L;
    }

    public String getVersionStr() {
        if (configFile != null && configFile.exists() && configFile.length() > 0L && packageConfig != null) {
            return packageConfig.getVersionStr();
        }
        return "";
    }

    public long getLastVisitTime() {
        return usage != null ? usage.lastVisitTime : 0L;
    }

    public long getLastCheckUpdateTime() {
        return usage != null ? usage.lastCheckUpdateTime : 0L;
    }

    /**
     * The new time is returned even when usage is null, in which case nothing is stored.
     */
    public long refreshLastVisitTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (usage != null) {
            usage.lastVisitTime = currentTimeMillis;
        }
        return currentTimeMillis;
    }

    public long refreshLastCheckUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (usage != null) {
            usage.lastCheckUpdateTime = currentTimeMillis;
        }
        return currentTimeMillis;
    }

    public boolean needCheckUpdate() {
        if (usage == null) {
            // Creates usage on demand so the comparison below always has a timestamp to read.
            usage = new PackageUsage(packageName);
        }
        // Elapsed seconds are compared with the check frequency times 60; for example, a frequency
        // of 30 needs more than 1800 seconds since the last check. Without a config this is always
        // false.
        return packageConfig == null ? false : (System.currentTimeMillis() - usage.lastCheckUpdateTime) / 1000L
                > packageConfig.getCheckUpdateFrequency() * 60L;
    }

    public boolean needAsymEncyrpt() {
        SafetyConfig safetyConfig = AppConfig.getSafetyConfig();
        // True only when a safety config exists, forced offline-package checking is enabled and
        // usage has asymEncrypt equal to 1.
        return safetyConfig == null || !AppConfig.getSafetyConfig().enableForceCheckOfflinePackage() ? false : usage != null && usage.asymEncrypt == 1;
    }

    public void updateAsymEncrypt(int asymEncrypt) {
        // Ignored while no usage is attached.
        if (usage != null) {
            usage.asymEncrypt = asymEncrypt;
        }
    }
}
