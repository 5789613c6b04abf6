/*
 * Maps bids to zip packages bundled in the app's assets. It also removes offline packages for the
 * bids in offlinePackageBids; that array is empty here, so clearOfflinePackage removes nothing.
 */
package lua.runtime;

import androidx.annotation.Nullable;

import app.offline.OfflinePackageManager;

import java.util.HashMap;

public class LuaAssets {

    public static final String[] offlinePackageBids = new String[]{
    };

    public static final HashMap<String, String> assetsMap = new HashMap<>();
    static {
        assetsMap.put("1000526","file://android_asset/luaview/NearbyEntertainment.zip");
        assetsMap.put("1000366","file://android_asset/luaview/SnowBallBp.zip");
        assetsMap.put("1000523","file://android_asset/luaview/WolfKillHall.zip");
        //狼人杀主包
        assetsMap.put("1000538","file://android_asset/luaview/MGWolfMain.zip");
        //签到
        assetsMap.put("1000534","file://android_asset/luaview/NearbySignIn.zip");
    }

    public static void clearOfflinePackage() {
        for (String bid: offlinePackageBids) {
            OfflinePackageManager.getInstance().removePackageForBid(bid);
        }
    }

    /**
     * Returns null for any bid without a bundled asset.
     */
    @Nullable
    public static String getAssetsBy(String bid) {
        return assetsMap.get(bid);
    }

}
