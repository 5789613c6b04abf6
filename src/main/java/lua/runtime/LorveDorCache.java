/*
 * Keeps static bookkeeping per bid. It counts saved page caches, with savePageCache adding one and
 * removePageCache taking one away, and it holds a list of bids, filled from config, for which
 * checkIfOpen answers true. Neither the map nor the list is locked.
 */
package lua.runtime;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import offline.util.PackageInfo2;

public class LorveDorCache {

    public static final Map<String,Long> pageCacheCounts = new HashMap<>();

    public static List<String> delayBids;

    /**
     * 是否延迟关闭
     * @return
     */
    public static boolean checkIfOpen(String bid){
        // A null list or an empty bid both give false.
        if (delayBids != null && !TextUtils.isEmpty(bid)) {
            for (String s : delayBids) {
                if (bid.equals(s))return true;
            }
        }
        return false;
    }

    public static Map<String, Long> getLorveDorCache() {
        return pageCacheCounts;
    }

    public static void removePageCache(String bid) {
        if (TextUtils.isEmpty(bid)) return;
        Long size = pageCacheCounts.get(bid);
        if (size == null) return;
        size--;
        // The entry is dropped once its count reaches 0, so a bid never maps to zero or below.
        if (size <= 0) {
            pageCacheCounts.remove(bid);
            return;
        }
        pageCacheCounts.put(bid, size);
    }

    public static void savePageCache(PackageInfo2 packageInfo) {
        if (packageInfo == null || TextUtils.isEmpty(packageInfo.getBid())) {
            return;
        }
        String bid = packageInfo.getBid();
        Long size = pageCacheCounts.get(bid);
        if (size == null) {
            // The first save for a bid starts its count at 1.
            size = Long.valueOf(1);
        }else {
            size++;
        }
        pageCacheCounts.put(bid, size);
    }

    public static void setConfig(JSONObject config) {
        try {
            // A missing key gives an empty string, which JSONArray rejects with a JSONException
            // caught below. Each call appends to the list built by earlier calls instead of
            // replacing it.
            String delayBidsJson = config.optString("delay_bids");
            if (delayBidsJson == null) return;
            JSONArray jsonArray = new JSONArray(delayBidsJson);
            if (delayBids == null) delayBids = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                delayBids.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
