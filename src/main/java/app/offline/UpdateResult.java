package app.offline;

import org.json.JSONObject;

/**
 * The offline-package host's answer to a version check for one bid: the newest version, where to
 * download it (whole, or as a patch against baseVersion) and whether it is a sandbox package.
 */
public class UpdateResult {
    public JSONObject resultJson = new JSONObject();
    public String bid;
    public long newVersion;
    public long baseVersion;
    public long localVersion;
    public String downloadUrl;
    public String patchUrl;
    public int sandboxType;

    public static UpdateResult fromJson(JSONObject json) {
        UpdateResult result = new UpdateResult();
        JSONObject data = json.optJSONObject("data");
        result.setData(data != null ? data : new JSONObject());
        return result;
    }

    public void setData(JSONObject data) {
        resultJson = data;
        bid = data.optString("bid", null);
        newVersion = data.optLong("version");
        baseVersion = data.optLong("base_version");
        downloadUrl = data.optString("url", null);
        patchUrl = data.optString("patch_url", null);
        if (patchUrl != null && patchUrl.isEmpty()) {
            patchUrl = null;
        }
        sandboxType = data.optInt("sandbox");
    }

    public boolean hasNewVersion() {
        return downloadUrl != null && !downloadUrl.isEmpty() && newVersion > localVersion;
    }
}
