/*
 * A serializable container for home-screen configuration, filled from JSON with fastjson
 * annotations that map server keys onto differently named fields. The unread notice is kept as a
 * raw JSON string and is converted to and from an object only through its getter and setter. The
 * switch list can be turned into a map indexed by switch id. Nested classes hold the banner list,
 * the coin tip style and text, and the task counters.
 */
package com.pelrotia.moremo.biz.home.main.entity;

import android.util.SparseArray;

import com.pelrotia.moremo.biz.chat.entity.ChatBubbleResp;
import com.pelrotia.moremo.biz.chat.entity.GroupApplyEntryEntity;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.friend.bean.FriendFeedBannerBean;
import com.pelrotia.moremo.biz.friend.bean.notice.FriendUnReadEntity;
import com.pelrotia.moremo.biz.gift.bean.GiftComboConfigEntity;
import com.pelrotia.moremo.biz.home.unreadreminder.entity.UnreadReminderConfigEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.statistics.entity.MMStatisticsConfig;

import com.alibaba.fastjson.annotation.JSONField;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @description : 首页配置信息
 */
public class HomeConfigEntity implements Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes those stored
     * objects fail to load.
     */
    private static final long serialVersionUID = -1423251461910092904L;

    /**
     * 是否为新用户
     */
    public boolean newUser;

    /**
     * Parses the stored JSON string on every call, so each call returns a new object. Changes made
     * to the returned object are lost unless it is passed back through setFriendUnRead.
     */
    public FriendUnReadEntity getFriendUnRead() {
        return JsonUtils.fromJson(ResourceUtils.checkValue(friendUnReadJson), FriendUnReadEntity.class);
    }

    /**
     * 未读提醒
     */
    @JSONField(name = "unReadNotice")
    public String friendUnReadJson;

    /**
     * Replaces the stored JSON string with the serialized form of the given object, which the
     * getter then parses again.
     */
    public void setFriendUnRead(FriendUnReadEntity friendUnRead) {
        this.friendUnReadJson = JsonUtils.toJson(friendUnRead);
    }

    /**
     * 首页banner位
     */
    public Banner banners;

    /**
     * The server key "airbubbles" fills this field.
     */
    @JSONField(name = "airbubbles")
    public ChatBubbleResp chatBubble;

    /**
     * 系统切换开关
     */
    public Map<String, Integer> systemSwitchMap;

    /**
     * 开关设置列表
     */
    public List<SwitchSettingEntity> switchStatus;

    /**
     * 金币提示
     */
    public CoinTip coinTips;
    /**
     * 上报配置
     */
    public ReportConfigEntity reportConfig;

    /**
     * 语音红包奖励进度
     */
    @JSONField(name = "voiceRedPacket")
    public ProgressRewardEntity voiceMsgReward;

    /**
     * 热门表情包预览
     */
    public List<String> hotEmotions;

    /**
     * 礼物连击配置
     */
    public GiftComboConfigEntity giftComboConfig;


    /**
     * 举报选项list
     */
    public List<String> reportTypes;
    /**
     * 注册时间
     */
    public long registerTime;

    public int wxExchangeEnable;

    /**
     * 视频上传任务提示
     */
    public String videoUploadTaskNotice;

    /**
     * 任务信息
     */
    public TaskInfo taskInfo;
    /**
     * 短视频打折埋点标识
     */
    public int videoDiscountStatus = 0;

    /**
     * 是否是开发者账号
     */
    @JSONField(name = "developer")
    public boolean isDeveloper;

    /**
     * 聊天室id
     */
    public String chatRoomId;
    /**
     * The server key "messageRemindConfig" fills this field.
     */
    @JSONField(name = "messageRemindConfig")
    public UnreadReminderConfigEntity unreadReminderConfig;

    public long fepMinVersion;

    /**
     * 群组申请入口
     */
    public GroupApplyEntryEntity groupApplyEntry;

    /**
     * 统计配置
     */
    public MMStatisticsConfig statisticsConfig;

    /**
     * 获取开关
     *
     * @return sparseArray 开关列表
     */
    public SparseArray<SwitchSettingEntity> getSwitchStatusMap() {
        // Stays null, not an empty array, when switchStatus is null or empty, so callers must
        // check for null before reading it.
        SparseArray<SwitchSettingEntity> result = null;
        if (!CollectionUtils.isEmpty(switchStatus)) {
            // The capacity of 2 is only a starting size; SparseArray grows as more ids are put
            // into it.
            result = new SparseArray<>(2);
            for (int i = 0; i < switchStatus.size(); i++) {
                // Keyed by switch id, so a duplicate id overwrites the earlier entry. For example,
                // list entries with ids 3, 5 and 3 leave two keys, and key 3 holds the third
                // entry.
                result.put(switchStatus.get(i).getId(), switchStatus.get(i));
            }
        }
        return result;
    }

    public static class Banner implements Serializable {
        public List<FriendFeedBannerBean> momentHomepage; // 首页banner
    }

    public static class CoinTip implements Serializable {
        private static final long serialVersionUID = -1700577089062820432L;
        /**
         * icon
         */
        public String icon;
        /**
         * 背景颜色
         */
        public String bgColor;
        /**
         * 文字颜色
         */
        public String textColor;
        /**
         * 文字
         */
        public String text;
    }

    /**
     * 任务信息
     */
    public static class TaskInfo implements Serializable {
        /**
         * The four counters are stored exactly as received. No relation between them, such as done
         * plus undone equalling the total, is checked or enforced.
         */
        private int totalTask;

        private int doneTaskNumber;

        private int undoneTaskNumber;

        private int unreceivedTaskNumber;

        private static final long serialVersionUID = 3126744819450128342L;

        public int getDoneTaskNumber() {
            return doneTaskNumber;
        }

        public int getTotalTask() {
            return totalTask;
        }

        public int getUndoneTaskNumber() {
            return undoneTaskNumber;
        }

        public int getUnreceivedTaskNumber() {
            return unreceivedTaskNumber;
        }

        public void setDoneTaskNumber(int doneTaskNumber) {
            this.doneTaskNumber = doneTaskNumber;
        }

        public void setTotalTask(int totalTask) {
            this.totalTask = totalTask;
        }

        public void setUndoneTaskNumber(int undoneTaskNumber) {
            this.undoneTaskNumber = undoneTaskNumber;
        }

        public void setUnreceivedTaskNumber(int unreceivedTaskNumber) {
            this.unreceivedTaskNumber = unreceivedTaskNumber;
        }
    }
}
