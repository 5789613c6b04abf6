/*
 * Describes one part of a download and converts it to and from JSON. The JSON form holds the URL,
 * index, cookie flag and the from, now and to positions, but not the three extra strings.
 */
package download.db;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSegment {
    public String url;// 分片url
    public int index;// 分片index
    public boolean needCookie;// 是否用cookie下载
    public long from;// 分片开始位置
    public long now;// 分片当前下载位置
    public long to;// 分片结束位置
    public String extraString1;// 扩展字段
    public String extraString2;// 扩展字段
    public String extraString3;// 扩展字段

    public void parseJson(JSONObject json) throws JSONException {
        url = json.optString("url");
        index = json.optInt("index");
        from = json.optLong("from");
        now = json.optLong("now");
        to = json.optLong("to");
        // The cookie flag is stored as 1 or 0 under the key needCoo, and a missing key reads as
        // false. Missing numbers read as 0, and a missing url reads as an empty string.
        needCookie = json.optInt("needCoo") == 1;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("index", index);
            json.put("from", from);
            json.put("now", now);
            json.put("to", to);
            json.put("needCoo", needCookie ? 1 : 0);
        } catch (JSONException e) {
        }
        return json;
    }
}
