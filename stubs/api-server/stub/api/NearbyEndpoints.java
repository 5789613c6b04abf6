/*
 * Stand-in for the app's API server: the nearby endpoints of SameCityApi. /feed/fake keeps each user's last
 * reported location; /feed/samecity/search lists the other users who reported one, nearest first, as SameCityData
 * (profile keys, realmanAuthStatus from the profile's real-person check, age, height, distance),
 * after the filter sheet's age, sex (M, F or ALL) and real-person switch (the filter's fields minAge, maxAge,
 * filterSex, onlyRealman). Nothing here sends public messages, so their list is empty. /common/nearby/site (the
 * moment location picker) lists no places: the request carries only index, count and keyword, and places near the
 * user would need a map service's points of interest, which the stand-in does not have.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyEndpoints implements EndpointGroup {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /** uid to {lat, lng}. */
    private final Map<String, double[]> locations = new HashMap<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/feed/fake", this::report);
        routes.post("/feed/samecity/search", this::search);
        routes.post("/tvShow/getShowMsgList", this::publicMessages);
        routes.post("/common/nearby/site", this::sites);
    }

    /** Fields index, count, keyword: FriendLocationResponse (remain, list of name, sid, address), here empty. */
    private Object sites(ApiRequest request) throws ApiError {
        request.user();
        JsonObject data = new JsonObject();
        data.addProperty("remain", false);
        data.add("list", new JsonArray());
        return data;
    }

    /** Fields lat, lng. */
    private Object report(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        double[] at = {coordinate(request, "lat", 90), coordinate(request, "lng", 180)};
        synchronized (this) {
            locations.put(user.uid, at);
        }
        return null;
    }

    private Object search(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        double lat = coordinate(request, "lat", 90);
        double lng = coordinate(request, "lng", 180);
        int minAge = request.intParam("minAge", 0);
        int maxAge = request.intParam("maxAge", Integer.MAX_VALUE);
        String sex = request.param("filterSex");
        boolean onlyRealman = request.intParam("onlyRealman", 0) == 1;
        List<Object[]> found = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, double[]> e : locations.entrySet()) {
                ApiStore.User other = request.store.userByUid(e.getKey());
                if (other == null || other == user) {
                    continue;
                }
                JsonObject item;
                synchronized (request.store) {
                    item = other.profile.deepCopy();
                }
                // SameCityData's realmanAuthStatus: the real-person check's status, kept in the profile's realman.
                if (item.has("realman") && item.get("realman").isJsonObject() && item.getAsJsonObject("realman").has("authStatus")) {
                    item.addProperty("realmanAuthStatus", item.getAsJsonObject("realman").get("authStatus").getAsInt());
                }
                int age = item.has("age") ? item.get("age").getAsInt() : -1;
                if (age >= 0 && (age < minAge || age > maxAge)) {
                    continue;
                }
                if (sex != null && !"ALL".equals(sex) && !(item.has("sex") && sex.equals(item.get("sex").getAsString()))) {
                    continue;
                }
                if (onlyRealman && !(item.has("realmanAuthStatus") && item.get("realmanAuthStatus").getAsInt() == 1)) {
                    continue;
                }
                double km = distanceKm(lat, lng, e.getValue()[0], e.getValue()[1]);
                item.addProperty("uid", other.uid);
                item.addProperty("distance", String.format("%.1fkm", km));
                found.add(new Object[]{km, item});
            }
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray list = new JsonArray();
        for (Object[] f : found) {
            list.add((JsonObject) f[1]);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("list", list);
        data.addProperty("remain", 0);
        return data;
    }

    private Object publicMessages(ApiRequest request) throws ApiError {
        request.user();
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        return data;
    }

    private static double coordinate(ApiRequest request, String name, double limit) throws ApiError {
        try {
            double value = Double.parseDouble(request.require(name));
            if (Math.abs(value) > limit) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误" + name);
        }
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
