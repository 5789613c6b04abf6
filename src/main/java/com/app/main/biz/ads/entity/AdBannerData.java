package com.app.main.biz.ads.entity;

import com.pelrotia.moremo.biz.home.compaign.entity.CampaignInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The banners of one ad category. cacheTime (ms) is how long the answer may be reused;
 * timeStamp is when it was stored, set by AdBannerCache.
 */
public class AdBannerData implements Serializable {

    private List<CampaignInfoEntity> list;

    private long cacheTime;

    private long timeStamp;

    public List<CampaignInfoEntity> getList() {
        return list;
    }

    public void setList(List<CampaignInfoEntity> list) {
        this.list = list;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
