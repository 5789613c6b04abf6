/*
 * Holds process-wide session state in static fields and routes callers to app services: the
 * application context, the account manager, version and package lookups, per-user key-value stores
 * and process identification. initContext must run before any method that reads appContext.
 * initAccountManager must run before the store and cookie helpers that use the manager. Store
 * names are built from the user the AccountManager reports, so a store picked before a login can
 * differ from one picked after it. Package and process names are computed once and then cached in
 * the static fields.
 */
package app.session;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.util6.AppContext;
import app.session.account.AccountManager;
import app.codec3.AppUtils;
import app.session.util.KVStore;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;

public class AppSession {
    public static AccountManager accountManager;
    public static Context appContext;
    public static String packageName;
    public static boolean debug;

    public static boolean innerEnv;
    public static String currentProcessName;


    public static Context getContext() {
        return appContext;
    }

    /**
     * 初始化AppContext
     */
    public static void initContext(Context context) {
        // Keeps the application context rather than the passed one, so the static field stays
        // valid for every later caller; AppContext still receives the original context.
        appContext = context.getApplicationContext();
        AppContext.init(context);
    }


    /**
     * 获取AccountManager
     */
    public static AccountManager getAccountManager() {
        return accountManager;
    }

    /**
     * 设置AccountManager
     *
     * @param manager manager
     */
    public static void initAccountManager(AccountManager manager) {
        accountManager = manager;
    }


    public static void setClipboardText(CharSequence text) {
        AppUtils.setClipboardText(text);
    }


    /**
     * 返回内部环境的versionCode
     * 会读取build.config
     * 读取不到，返回 getVersionCode()
     *
     * @return 内部环境的versionCode
     */
    public static int getInnerVersionCode() {
        // Falls back to the installed versionCode when BuildConfigReader yields null for
        // INNER_VERSION; the value is logged at error level either way.
        Integer manualVersionCode = (Integer) BuildConfigReader.getBuildConfigValue("INNER_VERSION");
        MDLog.e("getInnerVersionCode", String.valueOf(manualVersionCode));
        if (manualVersionCode == null) {
            return getVersionCode();
        }
        return manualVersionCode.intValue();
    }


    /**
     * 获取简单的VersionName
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // Any failure, including a missing package, leaves the empty string as the result.
            versionName = appContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception re) {
            re.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取简单的VersionCode
     */
    public static int getVersionCode() {
        // -1 is returned when the package lookup throws, so callers can tell a failed lookup from
        // a real code.
        int code = -1;
        try {
            code = appContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception re) {
            re.printStackTrace();
        }
        return code;
    }


    /**
     * 获取当前app主进程的AppContext 下的 SharedPreferences
     */
    public static KVStore getAppKVStore() {
        return KVStore.getInstance();
    }

    /**
     * 获取指定用户的SharedPreferences
     */
    public static KVStore getUserKVStore(String userId) {
        // A null or empty id maps to the "def" store; for id "42" the store name is "sp_user_42".
        String realUserId = AppUtils.getNoneEmptyString(userId, "def");
        return KVStore.getInstance(String.format("sp_user_%s", realUserId));
    }

    /**
     * 获取当前app主进程的当前用户下的 SharedPreferences
     */
    public static KVStore getCurrentUserKVStore() {
        // AccountManager.getCurrentUser never returns null because it falls back to an offline
        // placeholder, so once a manager is set this branch is taken even with no user logged in.
        if (accountManager != null && accountManager.getCurrentUser() != null) {
            return getUserKVStore(accountManager.getCurrentUser().getUserId());
        } else {
            return KVStore.getInstance();
        }
    }


    /**
     * 获取指定用户和Key的SharedPreferences
     */
    public static KVStore getCacheKVStoreByKey(String userId, String key) {
        String realUserId = AppUtils.getNoneEmptyString(userId, "def");
        String realKey = AppUtils.getNoneEmptyString(key, "def");
        // For user "42" and key "feed" the store name is "sp_cache_42_feed"; either part becomes
        // "def" when null or empty.
        String cacheId = String.format("sp_cache_%s_%s", realUserId, realKey);
        return KVStore.getInstance(cacheId);
    }

    /**
     * 获取指定用户Key的SharedPreferences（当获取不到当前用户的时候，用默认用户生成，保证不会Key为null）
     */
    public static KVStore getUserCacheKVStoreByKey(String key) {
        AccountManager accountManager = getAccountManager();
        // Only an online user contributes its id; otherwise null is passed and the "def" user part
        // is used.
        String currentUserId = accountManager.isAPILogin() ? accountManager.getCurrentUserId() : null;
        return getCacheKVStoreByKey(currentUserId, key);
    }


    public static void openDebug() {
        debug = true;
        // Forces the runtime inner-environment flag on, which isInnerEvn reports for as long as
        // debug is true.
        setIsInnerEvn(true);
        AppContext.openDebug();
    }

    public static boolean isDebug() {
        return debug;
    }


    public static boolean isDevPackage() {
        // The match is a plain substring anywhere in the name, so "pkg.dev" and "devpkg" both
        // count as dev packages.
        String packageName = getContext().getPackageName();
        //为null或者包名含有dev的是打dev包， 默认是正式包
        return null == packageName || packageName.contains("dev");
    }

    public static void setIsInnerEvn(boolean isInnerEvn) {
        innerEnv = isInnerEvn;
    }

    public static boolean isInnerEvn() {
        // Outside debug mode the build-config value decides, with a missing value counting as
        // false; in debug mode the flag from setIsInnerEvn or openDebug wins.
        Boolean isInnerEvn = (Boolean) BuildConfigReader.getBuildConfigValue("INNER_ENV");

        if (isInnerEvn == null) {
            isInnerEvn = false;
        }

        return AppSession.isDebug() ? innerEnv : isInnerEvn;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list is treated as not running, and a match needs the exact process name.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo proInfo : runningProcesses) {
            if (proInfo.processName.equals(processName)) {
                return true;
            }
        }

        return false;
    }

    public static String getPackageName() {
        // Computed once and cached; a name such as "pkg:remote" is cut at the last colon to "pkg".
        if (packageName == null) {
            packageName = appContext.getPackageName();
            //对带有 ":进程名" 后缀的包名的适配
            if (packageName.indexOf(":") >= 0) {
                packageName = packageName.substring(0, packageName.lastIndexOf(":"));
            }
        }

        return packageName;
    }

    public static boolean isRunningInMainProcess() {
        String currentProcessName = getCurrentProcessName(appContext);
        // The main process is the one whose name equals the package name; an empty name from
        // readProcessName always gives false.
        return !TextUtils.isEmpty(currentProcessName)&&currentProcessName.equals(getPackageName());
    }

    public static String getCurrentProcessName(Context context) {
        // Any non-null result is cached, including the empty string returned on failure, so a
        // failed read is never retried.
        if (currentProcessName!= null) {
            return currentProcessName;
        }
        currentProcessName = readProcessName(context);
        return currentProcessName;
    }

    public static String readProcessName(Context context) {
        // A null context or an invalid pid returns "" without trying either lookup.
        int pid = android.os.Process.myPid();
        if (context == null || pid <= 0) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
            runningAppProcesses = am.getRunningAppProcesses();

            if (runningAppProcesses != null) {
                ActivityManager.RunningAppProcessInfo  appProcesses = null;

                // Exceptions while walking the list are swallowed so the /proc fallback below can
                // still run.
                try {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo process = iterator.next();
                        if (process.pid == pid) {
                            appProcesses = process;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }

                if (appProcesses != null) {
                    return appProcesses.processName;
                }
            }
        }

        // Fallback that reads the process command line when ActivityManager has no entry for this
        // pid.
        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(fn);
            byte[] buffer = new byte[128];
            int len = in.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at the first NUL byte or at any byte of 128 or more, so only the
                    // leading ASCII name is kept; "pkg:svc" followed by a NUL gives length 7. At
                    // most 128 bytes are read.
                    if ((buffer[i] & 0xFF) > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached when the read fails, throws or returns no bytes.
        return "";
    }

    public static String getCookie() {
        // Returns the token only when isOnline holds for the current user; otherwise returns "".
        if (AppSession.getAccountManager().isOnline() && AppSession.getAccountManager().getCurrentUser() != null) {
            return AppSession.getAccountManager().getCurrentUser().getToken();
        }
        return "";
    }

}
