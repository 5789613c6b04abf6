package download.db;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Byte range of one piece of a download; from, now and to are byte offsets, and now moves from
 * from towards to.
 */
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

    /**
     * Missing keys fall back to empty string or zero rather than throwing, and the extra strings
     * are never read or written.
     */
    public void parseJson(JSONObject j) throws JSONException {
        url = j.optString("url");
        index = j.optInt("index");
        from = j.optLong("from");
        now = j.optLong("now");
        to = j.optLong("to");
        // Cookie use is stored as 1 or 0 under "needCoo", matching toJson.
        needCookie = j.optInt("needCoo") == 1;
    }

    public JSONObject toJson() {
        JSONObject cur = new JSONObject();
        try {
            cur.put("url", url);
            cur.put("index", index);
            cur.put("from", from);
            cur.put("now", now);
            cur.put("to", to);
            cur.put("needCoo", needCookie ? 1 : 0);
        } catch (JSONException e) {
        }
        return cur;
    }
}
