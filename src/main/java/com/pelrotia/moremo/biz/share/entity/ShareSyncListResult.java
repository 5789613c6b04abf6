/*
 * Serializable result of the sync list request, mapped from JSON by fastjson through the syncList
 * and asyncList field names.
 */
package com.pelrotia.moremo.biz.share.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShareSyncListResult implements Serializable {

    private static final long serialVersionUID = 6591528706219719655L;

    /**
     * 同步列表
     */
    @JSONField(name = "syncList")
    private List<ShareSyncInfo> syncList;

    /**
     * 参与过的同步动作
     */
    @JSONField(name = "asyncList")
    private List<String> asyncList;

    public List<String> getAsyncList() {
        return asyncList;
    }

    /**
     * SharePresenterImpl indexes these entries by their action; the field stays null when the JSON
     * lacks the key.
     */
    public List<ShareSyncInfo> getSyncList() {
        return syncList;
    }

    public void setAsyncList(List<String> asyncList) {
        this.asyncList = asyncList;
    }

    public void setSyncList(List<ShareSyncInfo> syncList) {
        this.syncList = syncList;
    }
}
