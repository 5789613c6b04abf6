/*
 * Exposes campaign recommendation calls to Lua as static methods. They track shows and clicks,
 * fetch campaigns for a location either at once or through a Lua callback, and trigger a refresh
 * or a request on CampaignManager's shared instance. Campaign lists are turned by
 * transCampaignList into a Lua array of per-campaign tables. LTCampaignRecommendManager_sbwrapper
 * unpacks the Lua arguments and calls these methods.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.pelrotia.moremo.biz.ads.entity.CampaignEntity;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;

import app.util3.StringUtils;
import app.session.util.CollectionUtils;
import app.ads.campaign.CampaignManager;

import java.util.List;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaValue;

@LuaClass(isStatic = true)
public class LTCampaignRecommendManager {

    @LuaBridge
    public static void trackShow(String location, String campaignId) {
        // The entity is null when either argument is empty, and it is passed on unchanged.
        CampaignManager.Companion.trackShow(buildLocationEntity(location, campaignId));
    }

    @LuaBridge
    public static void trackClick(String location, String campaignId) {
        CampaignManager.Companion.trackClick(buildLocationEntity(location, campaignId));
    }

    /**
     * Builds a minimal entity that carries only the location and a CampaignEntity holding the id;
     * no other field is set. Returns null when either string is empty.
     */
    public static CampaignRecommendLocationEntity buildLocationEntity(String location, String campaignId) {
        if (StringUtils.isEmpty(location) || StringUtils.isEmpty(campaignId)) {
            return null;
        }
        CampaignRecommendLocationEntity entity = new CampaignRecommendLocationEntity();
        entity.setLocation(location);
        CampaignEntity campaignEntity = new CampaignEntity();
        campaignEntity.setId(campaignId);
        entity.setCampaignInfo(campaignEntity);
        return entity;
    }

    @LuaBridge
    public static LuaTable getCampaignsByPosition(Globals globals, String location) {
        return transCampaignList(globals, CampaignManager.Companion.getINSTANCE().getCampaignsByPosition(location));
    }

    @LuaBridge
    public static void loadCampaignsByPosition(Globals globals, String location, LuaFunction callback) {
        // With no callback nothing is requested, because the result would have nowhere to go.
        if (callback == null) return;
        // The single location is wrapped in a one-element array. The Lua callback receives the
        // converted table, which is null for an empty result.
        CampaignManager.Companion.getINSTANCE().getCampaignsByPositionWithCallback(new String[]{location},
                (list -> {
                    callback.invoke(LuaValue.varargsOf(transCampaignList(globals, list)));
                    return null;
                }));
    }

    /**
     * Returns null, not an empty table, for a null or empty list. Otherwise each entity becomes a
     * table stored at its position plus one.
     */
    public static LuaTable transCampaignList(Globals globals, List<CampaignRecommendLocationEntity> list) {
        LuaTable table = null;
        if (!CollectionUtils.isEmpty(list)) {
            table = LuaTable.create(globals);
            // Lua 表下标从 1 开始
            for (int i = 0; i < list.size(); i++) {
                CampaignRecommendLocationEntity entity = list.get(i);
                LuaTable item = LuaTable.create(globals);
                item.set("img", entity.getImg());
                item.set("colorStart", entity.getBgColorStart());
                item.set("colorEnd", entity.getBgColorEnd());
                item.set("title", entity.getTitle());
                item.set("content", entity.getContent());
                item.set("titleColor", entity.getTitleColor());
                item.set("subTabs", entity.getSubTabs());
                item.set("location", entity.getLocation());
                item.set("extra", entity.getExtra());
                // The campaignInfo subtable is added only when the entity has campaign info. Its
                // "action" value comes from the outer entity, not from the campaign info.
                if (entity.getCampaignInfo() != null) {
                    LuaTable campaignInfo = LuaTable.create(globals);
                    campaignInfo.set("id", entity.getCampaignInfo().getId());
                    campaignInfo.set("name", entity.getCampaignInfo().getName());
                    campaignInfo.set("action", entity.getAction());
                    item.set("campaignInfo", campaignInfo);
                }
                table.set(i + 1, item);
            }

        }
        return table;
    }


    @LuaBridge
    public static void check2Refresh() {
        CampaignManager.Companion.getINSTANCE().check2Refresh();
    }

    @LuaBridge
    public static void request() {
        // The request is made with a null argument.
        CampaignManager.Companion.getINSTANCE().request(null);
    }

}
