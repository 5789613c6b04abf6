/*
 * Provides one static entry point for key-value storage at two scopes: System values shared by the
 * whole app, and User values tied to the current account or guest. Reads check KvCache first and
 * fall back to PreferenceManager. A value found in preferences is offered to KvCache and, when
 * KvCache reports success, removed from the preference store, so data moves over on its first
 * read. The non-deprecated save methods write only to KvCache, while removals clear both stores.
 * User-scope calls first check isAccountReady and return the default, false or nothing when it
 * fails; init sets the event logger and initializes KvCache.
 */
package com.talvetra.framework.storage.kv;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;

import app.account.store.AccountSdk;
import lib.core.framework.storage.kv.KvCache;
import lib.core.framework.storage.kv.KvEventLogger;
import app.prefs.PreferenceManager;

/**
 * 针对User和System级别的KV存储，统一检索和使用方法
 **/
public class KV {

    /**
     * Counts the events that logError forwards to eventLogger; nothing in this class resets it, so
     * at most 100 events reach the logger per process.
     */
    public static int logCount = 0;
    /**
     * Set by init and may be null, in which case logError writes only to MDLog.
     */
    public static KvEventLogger eventLogger;

    public enum Type {
        /**
         * 属于App整体的值，不区分用户
         */
        System,
        /**
         * 属于当前用户的值
         */
        User
    }


    /**
     * Always writes to MDLog, using "null" as the message when e is null; forwarding stops once
     * logCount reaches 100, so the 101st call is logged only locally.
     */
    public static void logError(String key, @Nullable String data, @Nullable Throwable e) {
        MDLog.e("KV", "logEvent key=%s, errorMsg=%s, dataKey=%s", key, e != null ? e.getMessage() : "null", data);
        if (eventLogger != null && logCount < 100) {
            logCount++;
            eventLogger.logEvent(key, data, e);
        }
    }

    /**
     * No-op that each getter calls after a value moves from preferences into KvCache; it receives
     * the key and the migrated value but does nothing with them.
     */
    public static void ignoreValue(String key, Object value) {
        // ignore
    }

    /**
     * 是否包含指定的key
     */
    public static boolean containSysKey(String key) {
        // KvCache is checked first because a migrated key exists only there once its preference
        // entry has been removed.
        if (KvCache.containsSysKey(key)) {
            return true;
        }
        return PreferenceManager.getSystemPU().containsKey(key);
    }

    /**
     * 是否包含指定的key
     */
    public static boolean containsUserKey(String key) {
        // Without a logged-in or guest account there is no user scope to search, so this returns
        // false without checking either store.
        if (!isAccountReady()) {
            return false;
        }
        if (KvCache.containsUserKey(key)) {
            return true;
        }
        return PreferenceManager.getUniquePU().containsKey(key);
    }


    /**
     * Return current user userid
     *
     * @return userid maybe return null
     */
    @Nullable
    public static String getCurrentUserId() {
        // Prefers the logged-in account id, then the guest id, and returns the literal "no_user"
        // when there is no account manager or neither kind of account is online.
        if (AccountSdk.getAccountManager() != null) {
            if (AccountSdk.getAccountManager().isOnline()) {
                return AccountSdk.getAccountManager().getCurrentAccountUserId();
            } else if (AccountSdk.getAccountManager().isGuestOnline()) {
                return AccountSdk.getAccountManager().getGuestAccountUser().getNonCheckId();
            }
        }

        return "no_user";
    }

    /**
     * @param userId       指定的账号
     * @param key          存储的key
     * @param defaultValue 返回的默认值
     * @deprecated 获取和的userId相关的值，而非用KV.getCurrentUserId所的值
     */
    @Deprecated
    public static int getSpecificValue(String userId, String key, int defaultValue) {
        // The cache key is the user id joined directly to the key, so user "42" with key "k" gives
        // "42k", looked up in the system scope. The preference lookup instead uses the plain key
        // in that user's own store, and nothing is migrated here.
        String resultKey = userId + key;
        if (KvCache.containsSysKey(resultKey)) {
            return KvCache.getSysInt(resultKey, defaultValue);
        }
        return PreferenceManager.getInstance(Type.User, userId).getPreference(key, defaultValue);
    }


    @Deprecated
    public static String getSpecificValue(String userId, String key, String defaultValue) {
        String resultKey = userId + key;
        if (KvCache.containsSysKey(resultKey)) {
            return KvCache.getSysStr(resultKey, defaultValue);
        }
        return PreferenceManager.getInstance(Type.User, userId).getPreference(key, defaultValue);
    }

    /**
     * @param key          存储的key
     * @param defaultValue 返回的默认值
     * @return 获取和当前用户id相关的值
     */
    public static int getUserInt(String key, int defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserInt(key, defaultValue);
        }
        // On a cache miss the value comes from the user preferences, or is the caller's default
        // when the key is absent there. That result is offered to KvCache, and the preference
        // entry is removed only if the save succeeds, so after a failed save the next read falls
        // back to preferences again.
        int ret = PreferenceManager.getUniquePU().getPreference(key, defaultValue);
        if (KvCache.saveUserValue(key, ret)) {
            PreferenceManager.getUniquePU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static String getUserStr(String key, @Nullable String defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserStr(key, defaultValue);
        }
        String ret = PreferenceManager.getUniquePU().getPreference(key, defaultValue);
        if (KvCache.saveUserValue(key, ret)) {
            PreferenceManager.getUniquePU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    /**
     * defaultValue is unboxed to the primitive return type, so a null default would throw; the
     * same holds for the other boxed-default getters.
     */
    public static long getUserLong(String key, Long defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserLong(key, defaultValue);
        }
        long ret = PreferenceManager.getUniquePU().getPreference(key, defaultValue);
        if (KvCache.saveUserValue(key, ret)) {
            PreferenceManager.getUniquePU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    /**
     * Unlike the other getters there is no preference fallback or migration: a cache miss returns
     * the default directly.
     */
    public static double getUserDouble(String key, Double defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserDouble(key, defaultValue);
        }
        return defaultValue;
    }

    public static float getUserFloat(String key, Float defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserFloat(key, defaultValue);
        }
        float ret = PreferenceManager.getUniquePU().getPreference(key, defaultValue);
        if (KvCache.saveUserValue(key, ret)) {
            PreferenceManager.getUniquePU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static boolean getUserBool(String key, boolean defaultValue) {
        if (!isAccountReady()) {
            return defaultValue;
        }
        if (KvCache.containsUserKey(key)) {
            return KvCache.getUserBool(key, defaultValue);
        }
        boolean ret = PreferenceManager.getUniquePU().getPreference(key, defaultValue);
        if (KvCache.saveUserValue(key, ret)) {
            PreferenceManager.getUniquePU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static int getSysInt(String key, Integer defaultValue) {
        if (KvCache.containsSysKey(key)) {
            return KvCache.getSysInt(key, defaultValue);
        }
        // Follows the same migrate-on-read path as the user getters, but it uses the system
        // preference store and KvCache's system scope and skips the account check.
        int ret = PreferenceManager.getSystemPU().getPreference(key, defaultValue);
        if (KvCache.saveSysValue(key, ret)) {
            PreferenceManager.getSystemPU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static long getSysLong(String key, Long defaultValue) {
        if (KvCache.containsSysKey(key)) {
            return KvCache.getSysLong(key, defaultValue);
        }
        long ret = PreferenceManager.getSystemPU().getPreference(key, defaultValue);
        if (KvCache.saveSysValue(key, ret)) {
            PreferenceManager.getSystemPU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static String getSysStr(String key, String defaultValue) {
        if (KvCache.containsSysKey(key)) {
            return KvCache.getSysStr(key, defaultValue);
        }
        String ret = PreferenceManager.getSystemPU().getPreference(key, defaultValue);
        if (KvCache.saveSysValue(key, ret)) {
            PreferenceManager.getSystemPU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static float getSysFloat(String key, float defaultValue) {
        if (KvCache.containsSysKey(key)) {
            return KvCache.getSysFloat(key, defaultValue);
        }
        float ret = PreferenceManager.getSystemPU().getPreference(key, defaultValue);
        if (KvCache.saveSysValue(key, ret)) {
            PreferenceManager.getSystemPU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    public static boolean getSysBool(String key, boolean defaultValue) {
        if (KvCache.containsSysKey(key)) {
            return KvCache.getSysBool(key, defaultValue);
        }
        boolean ret = PreferenceManager.getSystemPU().getPreference(key, defaultValue);
        if (KvCache.saveSysValue(key, ret)) {
            PreferenceManager.getSystemPU().removePreference(key);
            ignoreValue(key, ret);
        }
        return ret;
    }

    /**
     * @param userId 指定用户id
     * @param values 对应的值
     * @deprecated 存储和指定userId相关的值
     */
    @Deprecated
    public static void saveSpecificValues(String userId, ContentValues values) {
        // Each entry goes to KvCache's system scope under userId+key and also to that user's
        // preference store, so both lookups in getSpecificValue can find it.
        for (String key : values.keySet()) {
            KvCache.saveSysValue(userId + key, values.get(key));
        }
        PreferenceManager.getInstance(Type.User, userId).savePreferences(values);
    }

    /**
     * Writes only to KvCache and leaves any older copy in preferences untouched; the getters
     * consult KvCache first, so the new value is the one they return.
     */
    public static boolean saveUserValue(String key, Object value) {
        if (!isAccountReady()) {
            return false;
        }
        return KvCache.saveUserValue(key, value);
    }

    public static boolean saveUserValues(ContentValues values) {
        if (!isAccountReady()) {
            return false;
        }
        return KvCache.saveUserValues(values);
    }

    public static boolean saveSysValues(ContentValues values) {
        return KvCache.saveSysValues(values);
    }

    public static boolean saveSysValue(String key, Object value) {
        return KvCache.saveSysValue(key, value);
    }

    public static void removeUserValue(String key) {
        if (!isAccountReady()) {
            return;
        }
        // Both stores are cleared because an unmigrated value may still sit in preferences, where
        // containsUserKey and the getters would otherwise find it again.
        KvCache.removeUserValue(key);
        PreferenceManager.getUniquePU().removePreference(key);
    }

    public static void removeSysValue(String key) {
        // Clears both stores for the same reason as removeUserValue, so that containSysKey and the
        // system getters no longer find the key.
        KvCache.removeSysValue(key);
        PreferenceManager.getSystemPU().removePreference(key);
    }

    /**
     * Stores the logger used by logError and initializes KvCache with the given context; a null
     * logger leaves logError with MDLog output only.
     */
    public static void init(Context context, @Nullable KvEventLogger logger) {
        eventLogger = logger;
        KvCache.init(context);
    }

    /**
     * 当前是否有已登录账号或游客在线，user类型的key只在此时可用
     */
    public static boolean isAccountReady() {
        // True when an account manager exists and either a current user id exists or a guest is
        // online; containsUserKey and every getUser, saveUser and removeUser method check this
        // first.
        return AccountSdk.getAccountManager() != null && (AccountSdk.getAccountManager().isCurrentAccountUserIdExists() || AccountSdk.getAccountManager().isGuestOnline());
    }
}
