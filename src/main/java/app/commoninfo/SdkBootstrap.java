package app.commoninfo;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import app.base.track.common.CommonInfo;
import app.session.AppSession;
import app.util3.ChannelManager;

/**
 * Hands the in-house SDKs the app's common info: once at start-up, and again on each account
 * change through getSimpleCommonInfoFetcher.
 */
public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void init(Application application) {
        CommonInfo.updateCommonInfo(getSimpleCommonInfoFetcher());
    }

    public static CommonInfo.Fetcher getSimpleCommonInfoFetcher() {
        return () -> {
            Map<String, String> map = new HashMap<>();
            String userId = AppSession.getAccountManager() == null ? null
                    : AppSession.getAccountManager().getCurrentUserId();
            map.put("userId", userId == null ? "" : userId);
            map.put("versionName", String.valueOf(AppSession.getVersionName()));
            map.put("versionCode", String.valueOf(AppSession.getInnerVersionCode()));
            map.put("channel", String.valueOf(ChannelManager.getInstance().getChannelCode()));
            return map;
        };
    }
}
