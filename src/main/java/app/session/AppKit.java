package app.session;

import android.content.Context;

import app.session.account.AccountManager;
import app.session.util.KVStore;

/**
 * The session's context, account and stores as the MK bridges and media code ask for them;
 * AppSession holds them.
 */
public class AppKit {

    public static Context getContext() {
        return AppSession.getContext();
    }

    public static AccountManager getAccountManager() {
        return AppSession.getAccountManager();
    }

    public static KVStore getAppKVStore() {
        return AppSession.getAppKVStore();
    }

    public static KVStore getCurrentUserKVStore() {
        return AppSession.getCurrentUserKVStore();
    }

    public static KVStore getUserCacheKVStoreByKey(String key) {
        return AppSession.getUserCacheKVStoreByKey(key);
    }

    public static int getInnerVersionCode() {
        return AppSession.getInnerVersionCode();
    }

    public static String getVersionName() {
        return AppSession.getVersionName();
    }
}
