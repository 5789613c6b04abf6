/*
 * Asks the server whether offline packages have newer versions, either for one package or for a
 * batch. Both paths post form parameters through the HTTP adapter via requestJson and report
 * whether the device is on Wi-Fi. requestJson turns transport failures, unparseable replies and
 * replies with a non-zero ec or no data into PostFailedException.
 */
package app.offline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.api.ApiUrls;
import app.util3.StringUtils;

import com.talvetra.offlinepackage.exceptions.PostFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * The offline-package host; the system property moremo.api.baseUrl, when set, points it at
     * that server, as it does the API.
     */
    static final String HOST = ApiUrls.apiBaseUrlSetting.isEmpty() ? "https://api.vendor.example" : ApiUrls.apiBaseUrl;

    public static boolean isWifiConnected()
    {
        boolean result = false;
        Context context = OfflineEnv.getContext();
        // Without an initialized context the check reports false rather than failing.
        if (context == null) {
            return result;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            result = true;
        }
        return result;
    }

    public static JSONObject requestJson(String url, HashMap<String, String> param) throws PostFailedException
    {
        String result;
        try {
            //post线上
            result = Adapters.getHttpAdapter().post(url, param);
        } catch (Exception e) {
            throw new PostFailedException(e);
        }
        JSONObject json = null;
        try {
            //转成json
            json = new JSONObject(result);
        } catch (JSONException e) {
            throw new PostFailedException(e);
        }
        // On rejection the reply's em text becomes the exception message.
        if (json.optInt("ec") != 0 || !json.has("data")) {
            // 返回错误码或缺少data，抛出PostFailedException异常
            throw new PostFailedException(json.optString("em"));
        }
        return json;
    }


    public static UpdateResult checkUpdate(String bid, String scm, long version) throws PostFailedException
    {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bid", bid);
        params.put("version", String.valueOf(version));
        params.put("net", isWifiConnected() ? "1" : "0");
        // multi reports isFep32Bit as android-32 or android-64, and a referer from
        // getFepAppliedUrl is added only when scm is non-empty.
        String multi = OfflinePackageManager.getInstance().isFep32Bit() ? "android-32" : "android-64";
        params.put("multi", multi);
        if (!StringUtils.isEmpty(scm)) {
            String referer = OfflinePackageManager.getInstance().getFepAppliedUrl(scm, bid, version);
            params.put("referer", referer);
        }
        JSONObject json = requestJson(HOST + "/v1/mk/version/checkupdate", params);
        return UpdateResult.fromJson(json);
    }

    public static ArrayList<UpdateResult> getUpdateList(ArrayList<OfflinePackage> records) throws PostFailedException, JSONException
    {
        final ArrayList<UpdateResult> results = new ArrayList<UpdateResult>();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        // bids is one JSON object keyed by bid, e.g. {"x":{"version":3,"visited":1000}} for
        // package x at local version 3, last visited at 1000.
        for (OfflinePackage p : records) {
            JSONObject data = new JSONObject()
                    .put("version", p.getLocalVersion())
                    .put("visited", p.getLastVisitTime());
            jsonObject.put(p.getBid(), data);
        }
        params.put("bids", jsonObject.toString());
        params.put("net", isWifiConnected() ? "1" : "0");
        JSONObject json = requestJson(HOST + "/v1/mk/version/getupdatelist", params);
        JSONObject data = json.optJSONObject("data");
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String bid = iterator.next();
            JSONObject jsonData = data.optJSONObject(bid);
            // Reply entries without an object value are skipped; each result's localVersion is
            // copied from the request entry for that bid, not from the reply.
            if (jsonData != null) {
                UpdateResult result = new UpdateResult();
                result.setData(jsonData);
                //设置client version信息
                jsonData = jsonObject.optJSONObject(bid);
                result.localVersion = jsonData.optLong("version");
                results.add(result);
            }
        }
        return results;
    }

}
