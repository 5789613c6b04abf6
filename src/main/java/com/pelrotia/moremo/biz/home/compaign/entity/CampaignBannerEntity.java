/*
 * Holds the banner part of a campaign; fastjson maps the JSON keys "background",
 * "recmdPositionIcon" and "loopLocate" onto bgImg, adsIcon and posi, while loopColor and loopList
 * are read under their own names.
 */
package com.pelrotia.moremo.biz.home.compaign.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CampaignBannerEntity implements Serializable {
    private static final long serialVersionUID = -571015703746741131L;

    // 背景图url
    @JSONField(name = "background")
    private String bgImg;
    // 广告图url
    @JSONField(name = "recmdPositionIcon")
    private String adsIcon;
    // 轮播内容颜色
    private String loopColor;
    // 轮播内容集合
    private List<String> loopList;
    // 轮播位置
    @JSONField(name = "loopLocate")
    private int posi;

    public String getBgImg() {
        return bgImg;
    }

    public String getAdsIcon() {
        return adsIcon;
    }

    public String getLoopColor() {
        return loopColor;
    }

    /**
     * Returned as stored with no copy or null check, so callers see null when the JSON had no
     * loopList.
     */
    public List<String> getLoopList() {
        return loopList;
    }

    /**
     * Defaults to 0 when the JSON omits "loopLocate", since int fields cannot be null.
     */
    public int getPosi() {
        return posi;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setAdsIcon(String adsIcon) {
        this.adsIcon = adsIcon;
    }

    public void setLoopColor(String loopColor) {
        this.loopColor = loopColor;
    }

    public void setLoopList(List<String> loopList) {
        this.loopList = loopList;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }
}
