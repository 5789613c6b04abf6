package com.talvetra.offlinepackage.log;

import org.json.JSONException;
import org.json.JSONObject;

/** The log of one package update: check, download, patch and unzip, with their times and outcome. */
public class PackageLog extends BaseLog {
    private String bid;
    private String url;
    private boolean patch;
    private long localVersion;
    private long downloadSize;
    private String result;
    private final JSONObject steps = new JSONObject();

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPatch(boolean patch) {
        this.patch = patch;
    }

    public void setLocalVersion(long localVersion) {
        this.localVersion = localVersion;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    private void mark(String step) {
        try {
            steps.put(step, System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
    }

    public void startCheckUpdate() { mark("check_start"); }
    public void endCheckUpdate() { mark("check_end"); }
    public void startDownload() { mark("download_start"); }
    public void endDownload() { mark("download_end"); }
    public void startPatch() { mark("patch_start"); }
    public void endPatch() { mark("patch_end"); }
    public void startUnzip() { mark("unzip_start"); }
    public void endUnzip() { mark("unzip_end"); }

    public void onCheckUpdateFailed() { result = "check_failed"; }
    public void onNoNewVersion() { result = "no_new_version"; }
    public void onDownloadFailed() { result = "download_failed"; }
    public void onPatchFailed() { result = "patch_failed"; }
    public void onUnzipFailed() { result = "unzip_failed"; }
    public void onVerifyError() { result = "verify_failed"; }
    public void onDownloadSuccess() { result = "success"; }

    @Override
    public String getKey() {
        return bid + "_" + startTime;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("bid", bid).put("url", url).put("patch", patch)
                .put("local_version", localVersion).put("size", downloadSize)
                .put("result", result).put("steps", steps);
    }
}
