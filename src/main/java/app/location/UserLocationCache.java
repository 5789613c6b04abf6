/*
 * Caches each user's last known position both in memory and, as JSON, in that user's key-value
 * store. Reads check the static map first and fall back to the store, and every read passes
 * through validateLocationInfo, so an entry whose time is no longer valid comes back as null while
 * staying cached. Writes update the map at once and persist on a background executor, so later
 * reads in the process see the new value without waiting for the store.
 */
package app.location;

import android.location.Location;

import com.pelrotia.moremo.framework.location.UserLocationInfo;

import app.util3.StringUtils;
import app.device.executor.TaskExecutor;
import app.session.AppSession;
import app.session.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserLocationCache {

    /**
     * In-memory cache keyed by user id; it may hold null values, which count as absent on the next
     * lookup.
     */
    public static final Map<String, UserLocationInfo> userLocations = new HashMap<>(3);
    private static final String KEY_LOCATION_INFO = "location_info_user";

    public static UserLocationInfo loadUserLocation(String userId) {
        if (StringUtils.isEmpty(userId)) return null;

        // Entries loaded from the store go through the same time check as cached ones.
        UserLocationInfo userLocationInfo = JsonUtils.fromJson(AppSession.getUserKVStore(userId).getString(KEY_LOCATION_INFO), UserLocationInfo.class);

        return validateLocationInfo(userLocationInfo);
    }

    public static void saveUserLocation(String userId, final UserLocationInfo userLocationInfo) {
        if (StringUtils.isEmpty(userId) || userLocationInfo == null) return;
        // The map is updated immediately and the JSON write runs later on the executor, so the
        // store can lag behind the map.
        userLocations.put(userId, userLocationInfo);
        TaskExecutor.execute(3, () -> AppSession.getUserKVStore(userId).put(KEY_LOCATION_INFO,
                JsonUtils.toJson(userLocationInfo)));
    }

    public static UserLocationInfo validateLocationInfo(UserLocationInfo userLocationInfo) {
        if (userLocationInfo == null || !userLocationInfo.isTimeValid()) return null;

        return userLocationInfo;
    }

    /**
     * An empty current user id yields null through getUserLocationInfo.
     */
    public static UserLocationInfo getCurrUserLocationInfo() {
        String currUser = AppSession.getAccountManager().getCurrentUserId();

        return getUserLocationInfo(currUser);
    }

    public static UserLocationInfo getUserLocationInfo(String userId) {
        if (StringUtils.isEmpty(userId)) return null;

        UserLocationInfo userLocationInfo = userLocations.get(userId);
        // A miss loads from the store and caches the result even when it is null. Because get then
        // returns null again, the store is read on every call until a value is saved.
        if (userLocationInfo == null) {
            userLocationInfo = loadUserLocation(userId);
            userLocations.put(userId, userLocationInfo);
        }

        return validateLocationInfo(userLocationInfo);
    }

    public static void updateCurrUserLocation(Location location) {
        String currUserId = AppSession.getAccountManager().getCurrentUserId();
        updateUserLocation(currUserId, location);
    }

    public static void updateCurrUserLocationInfo(UserLocationInfo userLocationInfo) {
        String currUserId = AppSession.getAccountManager().getCurrentUserId();
        saveUserLocation(currUserId, userLocationInfo);
    }

    public static void updateUserLocation(String userId, Location location) {
        if (location == null) return;
        if (StringUtils.isEmpty(userId)) return;

        // An existing cached object is changed in place, so any caller holding it sees the new
        // coordinates. A user with no cached entry starts from a fresh UserLocationInfo, and the
        // stored one is not loaded.
        UserLocationInfo userLocationInfo = userLocations.get(userId);
        if (userLocationInfo == null) userLocationInfo = new UserLocationInfo();

        userLocationInfo.setLat(location.getLatitude());
        userLocationInfo.setLon(location.getLongitude());
        userLocationInfo.setLastUpdateTime(System.currentTimeMillis());

        saveUserLocation(userId, userLocationInfo);
    }

}
