package com.app.main.biz.campaign.util;

import com.pelrotia.moremo.biz.home.compaign.entity.CampaignInfoEntity;

/**
 * Campaign checks shared by the banner screens.
 */
public class CampaignUtils {

    /**
     * A campaign is shown between its startTime and endTime (ms); a bound of 0 is open.
     */
    public static boolean isDateValidCampaign(CampaignInfoEntity campaign) {
        if (campaign == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (campaign.getStartTime() > 0 && now < campaign.getStartTime()) {
            return false;
        }
        return campaign.getEndTime() <= 0 || now <= campaign.getEndTime();
    }
}
