/*
 * Serializable data holder for an app update notice: download link, body text, title, version
 * name, an inner version code, and whether the update is forced. It has only getters and setters
 * with no checks, so string fields stay null and forceUpdate stays false until they are set.
 */
package com.pelrotia.moremo.biz.mine.setting.entity;

import java.io.Serializable;

public class AppUpdateEntity implements Serializable {

    private String apkUrl;
    private String content;
    private boolean forceUpdate;
    /**
     * Stored as a String, so any numeric comparison of versions has to parse it first.
     */
    private String innerVersionCode;
    private String title;
    private String versionName;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getContent() {
        return content;
    }

    public String getInnerVersionCode() {
        return innerVersionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setInnerVersionCode(String innerVersionCode) {
        this.innerVersionCode = innerVersionCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
