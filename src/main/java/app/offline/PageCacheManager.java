/*
 * Keeps two static tables: a per-bid count of pages holding a package's delayed release, and the
 * list of bids configured for delayed loading. savePageCache and removePageCache raise and lower
 * the count, dropping the entry at zero. setConfig fills the bid list from a JSON array string,
 * and checkIfOpen tests membership.
 */
package app.offline;

import android.text.TextUtils;

import offline.util.PackageInfo2;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageCacheManager {
    public final static Map<String, Long> pageCache = new HashMap<String, Long>();
    public static List<String> delayBids;


    public static Map<String, Long> getLorveDorCache() {
        return pageCache;
    }

    public static void removePageCache(String originBid) {
        //参数有效性判断
        if (TextUtils.isEmpty(originBid)) return;
        // refalsect到实际计数
        Long refalsect = pageCache.get(originBid);
        if (refalsect != null) {
            // A count of 1 drops to 0 and the entry is removed, so entries these methods keep have
            // a positive count; bids not in the map are ignored.
            refalsect--;
            if (refalsect <= 0) {
                // 计数为0，移除这条缓存记录
                pageCache.remove(originBid);
            } else {
                pageCache.put(originBid, refalsect);
            }
        }
    }

    //save包加载延迟释放的缓存
    public static void savePageCache(PackageInfo2 packageInfo) {
        if (packageInfo == null || TextUtils.isEmpty(packageInfo.getBid())) {
            return;
        }
        String originBid = packageInfo.getBid();
        // 计数到实际记录
        Long refalsect = pageCache.get(originBid);
        if (refalsect == null) {
            pageCache.put(originBid, 1L);
        } else {
            pageCache.put(originBid, refalsect + 1);
        }
    }

    public static void setConfig(JSONObject data) {
        try {
            String bids = data.optString("delay_bids");
            if (bids == null) {
                return;
            }
            // delay_bids is a JSON array encoded as a string, e.g. ["a","b"]; its items are
            // appended to bids already present, and a missing key or parse failure is logged and
            // leaves the list unchanged.
            JSONArray jsonArray = new JSONArray(bids);
            if (delayBids == null) {
                delayBids = new ArrayList<>();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                Object o = jsonArray.get(i);
                delayBids.add(o.toString());
            }
        } catch (JSONException e) {
            MDLog.printErrStackTrace("offlinepackage", e);
        }
    }

    //判断bid是否是需要延迟加载的业务
    public static boolean checkIfOpen(String bid) {
        if (delayBids == null || TextUtils.isEmpty(bid)) {
            return false;
        }

        for (String deleyBid : delayBids) {
            if (bid.equals(deleyBid)) {
                return true;
            }
        }

        return false;
    }
}
