/*
 * Models a group as exchanged through fastjson, with several fields renamed from their JSON keys,
 * plus ranking, energy and member counters. It also resolves the group avatar. getAvatarUrl
 * prefers the avatar string; otherwise getAvatarByLevel builds a size-S URL from getAvatarId.
 * getAvatarId picks the first photo with audit status 1 and falls back to defaultAvatarId. isMine
 * compares groupId with the group on the logged-in user taken from AppSession, and
 * isGroupStatusValid treats only status 2 as invalid.
 */
package com.pelrotia.moremo.biz.chat.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.session.AppSession;
import app.util3.StringUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class GroupEntity implements Serializable {


    private static final long serialVersionUID = 3456340623092456485L;
    /**
     * A boxed Long, so it can be null, unlike the int counters, which default to 0.
     */
    private Long id;

    /**
     * The JSON keys gid, name, grade, photos, defaultAvatar and switchStatus map to differently
     * named fields here. Renaming these Java fields keeps the wire keys.
     */
    @JSONField(name = "gid")
    private String groupId;
    @JSONField(name = "name")
    private String groupName;
    private String manifesto;
    @JSONField(name = "grade")
    private int level;
    private int energy;
    private int weekRanking;
    private int weekEnergyBehind;
    private int dayRanking;
    private int globalRanking;
    private int globalEnergyBehind;
    private int memberCount;
    private int maxMemberCount;
    private int onlineCount;
    private int role;
    /**
     * getAvatarId reads this list in order and accepts only entries whose audit status is 1.
     */
    @JSONField(name = "photos")
    private List<AvatarEntity> avatars;
    /**
     * When non-empty, getAvatarUrl returns this string as is and never looks at the photo list.
     */
    private String avatar;
    /**
     * The fallback used by getAvatarId when no approved photo gives a non-empty path; it goes to
     * the URL builder exactly like a photo path.
     */
    @JSONField(name = "defaultAvatar")
    private String defaultAvatarId;
    // 2 marks an invalid group, see isGroupStatusValid()
    private int status;
    private List<String> dayRankingList;

    @JSONField(name = "switchStatus")
    private List<SwitchSettingEntity> switchSettings;
    /**
     * Returns null when getAvatarId yields an empty path. Otherwise it asks ImageLoaderHelper for
     * the URL at the given level. Any exception from that call is printed and turned into null, so
     * callers get null both when there is no avatar and when the build fails.
     */
    public String getAvatarByLevel(ImageLoaderHelper.LEVEL level) {
        String subPath = getAvatarId();
        if (StringUtils.isEmpty(subPath)) {
            return null;
        }
        try {
            return ImageLoaderHelper.generateRealUrlByString(true, subPath, level);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks avatars in order and takes the path of the first entry with audit status 1, stopping
     * there even if that path is empty. An empty result then falls back to defaultAvatarId. For
     * example, photos with statuses 0, 1, 1 give the second photo's path, while statuses 0, 0 give
     * defaultAvatarId, which may itself be null.
     */
    public String getAvatarId() {
        String subPath = null;
        if (avatars != null) {
            Iterator<AvatarEntity> it = avatars.iterator();
            while (it.hasNext()) {
                AvatarEntity photoEntity = it.next();
                if (photoEntity.getAuditStatus() == 1) {
                    subPath = photoEntity.getPath();
                    break;
                }
            }
        }
        if (StringUtils.isEmpty(subPath)) {
            subPath = defaultAvatarId;
        }
        return subPath;
    }
    /**
     * Only status 2 makes this false; every other value, including the default 0, counts as valid.
     */
    public boolean isGroupStatusValid(){
        if (status==2){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Returns false when there is no API login or when the current user is null or has no group
     * info. Otherwise it compares group ids with TextUtils.equals, which treats two null ids as
     * equal.
     */
    public boolean isMine(){
        if (AppSession.getAccountManager().isAPILogin()) {
            UserEntity me = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (me != null && (me.getGroupInfo() != null)) {
                return TextUtils.equals(me.getGroupInfo().getGroupId(), groupId);
            }
        }
        return false;
    }

    /**
     * Sets every field except role and avatar, which stay 0 and null. The argument order differs
     * from the field order: avatars comes before level, dayRanking after globalEnergyBehind, and
     * energy last. Match positions carefully when calling.
     */
    public GroupEntity(Long id, String groupId, String groupName, String manifesto, List<AvatarEntity> avatars, int level, int weekRanking, int weekEnergyBehind, int globalRanking, int globalEnergyBehind, int dayRanking, List<String> dayRankingList, int memberCount, int maxMemberCount, int onlineCount, List<SwitchSettingEntity> switchSettings,int status,String defaultAvatarId,int energy) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.manifesto = manifesto;
        this.avatars = avatars;
        this.level = level;
        this.weekRanking = weekRanking;
        this.weekEnergyBehind = weekEnergyBehind;
        this.globalRanking = globalRanking;
        this.globalEnergyBehind = globalEnergyBehind;
        this.dayRanking = dayRanking;
        this.dayRankingList = dayRankingList;
        this.memberCount = memberCount;
        this.maxMemberCount = maxMemberCount;
        this.onlineCount = onlineCount;
        this.switchSettings = switchSettings;
        this.status = status;
        this.defaultAvatarId = defaultAvatarId;
        this.energy = energy;
    }

    /**
     * Leaves every field at its default of null or zero. Until avatars or defaultAvatarId is set,
     * getAvatarId returns null and status 0 reads as valid.
     */
    public GroupEntity() {
    }

    public int getDayRanking() {
        return dayRanking;
    }

    public int getEnergy() {
        return energy;
    }

    public int getGlobalEnergyBehind() {
        return globalEnergyBehind;
    }

    public int getGlobalRanking() {
        return globalRanking;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getManifesto() {
        return manifesto;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getRole() {
        return role;
    }

    public int getWeekEnergyBehind() {
        return weekEnergyBehind;
    }

    public int getWeekRanking() {
        return weekRanking;
    }

    public void setDayRanking(int dayRanking) {
        this.dayRanking = dayRanking;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setGlobalEnergyBehind(int globalEnergyBehind) {
        this.globalEnergyBehind = globalEnergyBehind;
    }

    public void setGlobalRanking(int globalRanking) {
        this.globalRanking = globalRanking;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setWeekEnergyBehind(int weekEnergyBehind) {
        this.weekEnergyBehind = weekEnergyBehind;
    }

    public void setWeekRanking(int weekRanking) {
        this.weekRanking = weekRanking;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getDayRankingList() {
        return dayRankingList;
    }

    public void setDayRankingList(List<String> dayRankingList) {
        this.dayRankingList = dayRankingList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDefaultAvatarId() {
        return defaultAvatarId;
    }

    public void setDefaultAvatarId(String defaultAvatarId) {
        this.defaultAvatarId = defaultAvatarId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<AvatarEntity> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarEntity> avatars) {
        this.avatars = avatars;
    }

    /**
     * A non-empty avatar string wins. Otherwise the URL is built at level S from getAvatarId,
     * which can still give null when there is no approved photo and no default.
     */
    public String getAvatarUrl() {
        if (!StringUtils.isEmpty(avatar)){
            return avatar;
        }
        return getAvatarByLevel(ImageLoaderHelper.LEVEL.S);
    }

    public List<SwitchSettingEntity> getSwitchSettings() {
        return switchSettings;
    }

    public void setSwitchSettings(List<SwitchSettingEntity> switchSettings) {
        this.switchSettings = switchSettings;
    }
}
