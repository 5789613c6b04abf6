/*
 * Supports a campaign red packet guide: picking the first campaign not yet shown, turning it into
 * a GOTO red packet parameter, and caching the campaign response. The shown state is a per-user
 * key built from the campaign id. markCampaignRedpacketShown writes that key,
 * isCampaignRedpacketShown reads it, and getGuideCampaignFromList skips any campaign already
 * marked. updateCampaignsCache stamps the response with the save time before storing it as JSON,
 * and isValidCampaignsCache checks the age against the period.
 */
package campaign;

import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendResponse;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam;
import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog;

import app.util3.StringUtils;
import app.session.AppSession;
import app.util3.ResourceUtils;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;

import java.util.List;

public class CampaignRedpacketUtils {

    /**
     * Campaign info must be present, but only the entity's own title, content and action are
     * copied.
     */
    public static RedPacketParam getCampaignRedpacketParam(CampaignRecommendLocationEntity entity) {
        if (entity == null || entity.getCampaignInfo() == null) {
            return null;
        }
        return new RedPacketParam()
                .setType(RedPacketDialog.RedPacketType.GOTO)
                .setTitle(entity.getTitle())
                .setContent(entity.getContent())
                .setGotoUrl(entity.getAction());
    }

    /**
     * 获取列表中第一个尚未展示过的引流活动
     *
     * @param campaigns 引流信息
     * @return CampaignRecommendLocationEntity
     */
    public static CampaignRecommendLocationEntity getGuideCampaignFromList(List<CampaignRecommendLocationEntity> campaigns) {
        // 判断所有广告信息
        if (!CollectionUtils.isEmpty(campaigns)) {
            for (CampaignRecommendLocationEntity location : campaigns) {
                // 已经触发展示过，就不再弹出
                if (isCampaignRedpacketShown(location)) {
                    continue;
                }
                return location;
            }
        }
        return null;
    }

    public static boolean isCampaignRedpacketShown(CampaignRecommendLocationEntity campaign) {
        if (campaign == null || campaign.getCampaignInfo() == null) {
            return false;
        }
        // Uses the same key format as markCampaignRedpacketShown. The two must stay in step, or
        // campaigns already marked would show again.
        String key = String.format("IS_CAMPAIGN_GUIDE_SHOWN_%s", ResourceUtils.checkValue(campaign.getCampaignInfo().getId()));
        String isExist2Show = AppSession.getCurrentUserKVStore().getString(key);
        return !StringUtils.isEmpty(isExist2Show);
    }

    public static boolean isValidCampaignsCache(CampaignRecommendResponse response) {
        return response != null
                && !CollectionUtils.isEmpty(response.getCampaigns())
                && response.getTimeStamp() != null
                && response.getPeriod() != null
                && (System.currentTimeMillis() - response.getTimeStamp()) < response.getPeriod() * 1000L;
    }

    public static void markCampaignRedpacketShown(CampaignRecommendLocationEntity campaign) {
        if (campaign == null || campaign.getCampaignInfo() == null) {
            return;
        }
        String key = String.format("IS_CAMPAIGN_GUIDE_SHOWN_%s", ResourceUtils.checkValue(campaign.getCampaignInfo().getId()));
        AppSession.getCurrentUserKVStore().put(key, "1");
    }

    /**
     * 保存广告缓存
     *
     * @param response 请求结果
     */
    public static void updateCampaignsCache(CampaignRecommendResponse response) {
        if (response == null) {
            return;
        }
        // Overwrites any timestamp the response already had, so validity is measured from the
        // moment of saving.
        response.setTimeStamp(System.currentTimeMillis());
        AppSession.getCurrentUserKVStore().put("CACHE_KEY_AD_BANNERS_REQUEST_DATA", JsonUtils.toJson(response));
    }

}
