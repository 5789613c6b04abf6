/*
 * Drives a group (family) chat screen. It reacts to incoming group messages, bus events and system
 * messages, and turns scheme-style action URLs into mentions, welcome messages or gift panels. It
 * also keeps the CP gift tip shown in the view in step with a per-group cache. Outgoing mentions
 * come either from the pending notice mention or from the input, and preSendMessage writes them
 * onto the message. A sender missing from the profile cache is shown as a placeholder user while
 * one server request per id is in flight. The three HashSets are created in onInit, so any code
 * using them depends on onInit having run.
 */
package com.pelrotia.moremo.biz.chat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$IGroupChatPresenter;
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.chat.entity.RedEnvelopeEntity;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemRedEnvelopeMessageModel;
import com.pelrotia.moremo.biz.chat.repository.IMChatRepositoryImpl;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.globalevent.GlobalEventManager;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.gift.player.MessageUtils;
import app.chat.widget.CpGroupDialog;
import app.chat.event.GroupRelationChangedEvent;
import app.chat.message.BaseMessageItem;
import app.user.profile.ProfileManager;
import app.navigation.action.GotoAction;
import app.framework.common.navigation.core.GotoManager;
import app.navigation.AppNavigator;
import app.util3.ResourceUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.event.ClickEventHook;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.util3.StringUtils;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.sunhapper.spcharedittool.data.MentionUser;

import org.json.JSONObject;

public class GroupChatPresenterImpl extends IMChatContract$IGroupChatPresenter<IMChatRepositoryImpl> {
    /**
     * Mention built by a scheme action (mention notice or welcome). preSendMessage uses it ahead
     * of the typed mentions and then sets it back to null, so it applies to a single message.
     */
    private MentionUser.a currNoticeMentionUser;

    /**
     * Current group. chatWith() derives the session id from it, and setRemote or a fresh server
     * profile replaces it.
     */
    private GroupEntity group;
    /**
     * Sender ids whose profile request is in flight, so getMessageUser starts at most one request
     * per id at a time. An id leaves the set when its callback arrives.
     */
    private Set<String> userProfileLoadingPool;
    /**
     * Receiver of the gift panel, stored whenever the panel is opened for a specific user.
     */
    private String currGiftReceiverId;
    /**
     * Ids already welcomed during this presenter's lifetime. A later welcome action for the same
     * id sends nothing.
     */
    private Set<String> welcomedUserCache;
    /**
     * Unique ids of click-once mention notices that have already produced a message.
     */
    private Set<String> clickedAtNoticeCache;
    /**
     * CP tip currently shown, or null when none. The clear methods compare gift ids against it.
     */
    private CpInfoEntity currCpTip;

    /**
     * Callback of the profile request started in getMessageUser. The id leaves the loading pool
     * even when the result is null, so a later getMessageUser call can request it again. With a
     * user, each message item whose sender matches that user id gets the real user and is
     * refreshed on its own; with null, the loop skips every item.
     */
    private void onMessageSenderLoaded(PhotonIMMessage msg, UserEntity remoteUser) {
        userProfileLoadingPool.remove(msg.from);

        if (!CollectionUtils.isEmpty(adapter.getDataList())) {
            for (BaseItem item : adapter.getDataList()) {
                if (remoteUser == null) {
                    continue;
                }

                if (!(item instanceof BaseMessageItem)) {
                    continue;
                }

                BaseMessageItem messageItem = (BaseMessageItem) item;
                if (TextUtils.equals(messageItem.getMessage().from, remoteUser.getUserId())) {
                    messageItem.setUser(remoteUser);
                    adapter.notifyDataChanged(item);
                }
            }
        }
    }

    /**
     * Callback of getUserWithCallback. The panel opens only when the lookup produced a user;
     * otherwise nothing happens.
     */
    private void openGiftPanelIfUserFound(String remoteId, UserEntity remoteUser) {
        if (remoteUser == null) {
            return;
        }
        openGiftPanelWithTargetUser(remoteId);
    }

    /**
     * Handles a member picked from the family list. A null user ends with a failure toast. When
     * the event's category is select_mention, the id goes to the view as a mention; any other
     * category opens the gift panel for that member.
     */
    private void onFamilyMemberSelected(Map result, String userId, UserEntity user) {
        if (user == null) {
            ToastUtils.show("用户信息获取失败");
            return;
        }

        /**
         * 选择@成员时，插入目标成员昵称
         */
        if (TextUtils.equals("select_mention",
                String.valueOf(result.get("category")))) {
            if (isViewValid()) {
                mView.mentionUserSelected(userId);
            }
            return;
        }

        /**
         * 其他情况，一般认定为打开礼物面板
         */
        openGiftPanelWithTargetUser(userId);
    }

    /**
     * Callback after a CP gift is sent. The tip is cleared only while the shown tip has the same
     * gift id, so a different tip stays on screen.
     */
    private void clearCPTipIfMatched(CpInfoEntity entity) {
        if (currCpTip == null || !TextUtils.equals(entity.getCpGiftId(), currCpTip.getCpGiftId())) {
            return;
        }
        clearCPTip();
    }

    /**
     * Receives the group profile from the server, and a null result keeps the current group.
     * Otherwise the list is redrawn, the group is replaced and the view gets the new data.
     */
    private void onGroupProfileLoaded(GroupEntity remote) {
        if (remote == null) {
            return;
        }

        adapter.notifyDataSetChanged();

        this.group = remote;

        if (isViewValid()) {
            mView.onGroupInfoUpdate(remote);
        }
    }

    /**
     * The one place that sets currCpTip and pushes it to the view. Passing null clears the tip
     * shown.
     */
    private void freshCPTip(CpInfoEntity tipInfo) {
        currCpTip = tipInfo;
        if (isViewValid()) {
            mView.freshCpTip(tipInfo);
        }
    }

    /**
     * Reads this group's cached tip asynchronously; freshCPTipIfNotExpired filters the result.
     */
    private void freshCPTipFromCache() {
        MessageUtils.getCpTipByGroupAsyn(chatWith(), this::freshCPTipIfNotExpired);
    }

    /**
     * Shows a cached tip only when it exists and CpTimeHelper does not report it as over time.
     * Otherwise currCpTip stays unchanged.
     */
    private void freshCPTipIfNotExpired(CpInfoEntity tipInfo) {
        if (tipInfo == null) {
            return;
        }

        if (CpGroupDialog.CpTimeHelper.isOverTime(tipInfo)) {
            return;
        }

        freshCPTip(tipInfo);
    }

    /**
     * Listener on the customer message bus channel. Events without data are dropped, and only arg1
     * 24 is handled, showing its data as the chat room tip.
     */
    private void dispatchSystemMessage(CustomMsgEvent customMsgEvent) {
        if (customMsgEvent == null || StringUtils.isEmpty(customMsgEvent.getData())) {
            return;
        }

        switch (customMsgEvent.getArg1()) {
            case 24:
                mView.showChatRoomTip(customMsgEvent.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Reached from onSystemMessage. It marks the chat as unusable with a disband message.
     */
    private void onGroupDisband() {
        if (!isViewValid()) {
            return;
        }
        mView.onGroupRelationInvalid("该家族已被解散");
    }

    /**
     * Relation type 2 (kicked out, per its comment) invalidates the chat with a tip. Type 3
     * invalidates it with a null tip. Every other type leaves the chat usable.
     */
    private void onGroupRelationChanged(GroupRelationChangedEvent event) {
        if (event == null || !isViewValid()) {
            return;
        }

        boolean invalid = false;
        String tip = null;

        if (event.getRelationType() == 2) { // 被踢出家族
            invalid = true;
            tip = "你已经被踢出家族";
        } else if (event.getRelationType() == 3) {
            invalid = true;
        }

        if (invalid) {
            mView.onGroupRelationInvalid(tip);
        }
    }

    /**
     * Shared by replyCpTip and onGiftCardClick. It does nothing for a null tip or a detached view.
     */
    private void replyCpGift(CpInfoEntity info) {
        if (info == null || !isViewValid()) {
            return;
        }
        mView.showCPDialog(info);
    }

    /**
     * After super.initEvent, registers three bus listeners via observe(this, ...), so they follow
     * this presenter's lifecycle: group messages, family member selection and customer system
     * messages.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        LiveEventBus // 消息
                .get("RECEIVE_GROUP_MSG", PhotonIMMessage.class)
                .observe(this, this::onReceiveNewMsg);

        LiveEventBus // 全局事件，从我的家族选择
                .get("EVENT_SELECT_FAMILY_MEMBER", GlobalEventManager.Event.class)
                .observe(this, this::onGlobalEventReceived);

        LiveEventBus // 系统消息
                .get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class)
                .observe(this, this::dispatchSystemMessage);
    }

    /**
     * Only stores the id; getCurrGiftReceiver returns it.
     */
    @Override
    public void markGiftReceiver(String remoteId) {
        this.currGiftReceiverId = remoteId;
    }

    /**
     * Ignores an empty id and refuses, with a toast, to target the logged-in user. Otherwise the
     * id is stored as the gift receiver before the view opens the panel, and it is stored even
     * when the view is no longer valid.
     */
    public void openGiftPanelWithTargetUser(String remoteUserId) {
        if (StringUtils.isEmpty(remoteUserId)) {
            return;
        }
        if (AppSession.getAccountManager().isAPILogin()
                && TextUtils.equals(AppSession.getAccountManager().getCurrentUserId(), remoteUserId)) {
            ToastUtils.show("不能给自己送礼");
            return;
        }

        markGiftReceiver(remoteUserId);
        if (isViewValid()) {
            mView.showGiftPanel(remoteUserId);
        }
    }

    @Override
    public String getCurrGiftReceiver() {
        return currGiftReceiverId;
    }

    public GroupEntity getGroup() {
        return group;
    }

    /**
     * Returns the cached profile of the sender, or a placeholder built from the sender id when
     * none is cached. In the placeholder case a server fetch starts unless one for that id is
     * pending, and onMessageSenderLoaded later swaps the real user into the list items. Example:
     * three uncached messages from one sender, rendered before the reply, start a single request.
     */
    @Override
    public UserEntity getMessageUser(PhotonIMMessage msg) {
        UserEntity remoteUser = ProfileManager.of().getUser(msg.from);
        if (remoteUser == null) {
            remoteUser = MessageUtils.getFakeRemoteUser(msg.from); // 先用一个临时 User 占位

            // 联网获取 User Profile
            if (!userProfileLoadingPool.contains(msg.from)) {
                userProfileLoadingPool.add(msg.from);
                ProfileManager.of().getUserProfileFromServer(msg.from, remote -> {
                    onMessageSenderLoaded(msg, remote);
                });
            }
        }
        return remoteUser;
    }

    /**
     * Requests the chat room tip for this group and passes the response data to the view when the
     * response entity is not null.
     */
    @Override
    public void groupOfChatRoomInfo() {
        subscribe(mRepository.groupOfChatRoomInfo(chatWith()), new ApiObserver<ApiResponseEntity<String>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<String> entity) {
                        if (entity != null) {
                            mView.showChatRoomTip(entity.getData());
                        }
                    }
                }
        );
    }

    /**
     * Parses a scheme URL and handles three gotokey values: a mention notice, a gift panel request
     * and a welcome for a new member. It returns true for those keys even when their parameters
     * are missing or the JSON fails to parse, because those exceptions are swallowed. Any other
     * key, or a URL without gotokey, returns false so the caller can handle it.
     */
    @Override
    public boolean handleGotoAction(String schemeUrl) {
        GotoAction gotoAction = GotoManager.getInstance().parseGotoParam(schemeUrl, AppSession.getContext());

        boolean consumed = false;

        if (gotoAction != null
                && !CollectionUtils.isEmpty(gotoAction.getActionParams())
                && !StringUtils.isEmpty((CharSequence) gotoAction.getActionParams().get("gotokey"))) {
            String choice = gotoAction.getActionParams().get("gotokey");

            switch (choice) {
                case "action_group_mention_user":
                    consumed = true;
                    try {
                        JSONObject mentionParams = new JSONObject(gotoAction.getGotoActionParamProvider().getGotoParams());
                        String remoteUid = mentionParams.optString("remoteId");
                        String remoteName = mentionParams.optString("name");
                        String content = mentionParams.optString("content");
                        String thisMentionClickOnce = mentionParams.optString("clickOnce");
                        String uniqId = mentionParams.optString("id", "");
                        // Only the string "1" turns on click-once. Such a notice sends at most
                        // once per unique id, tracked in clickedAtNoticeCache.
                        boolean clickOnce = TextUtils.equals("1", thisMentionClickOnce);

                        // A missing name falls back to the user id, so the @ text shows the id
                        // instead.
                        if (StringUtils.isEmpty(remoteName)) {
                            remoteName = remoteUid;
                        }

                        // Sends only when both content and id are present and, for a click-once
                        // notice, its id has not been used. The id is recorded before the send.
                        if (!(StringUtils.isEmpty(content)
                                || StringUtils.isEmpty(remoteUid)
                                || clickOnce && clickedAtNoticeCache.contains(uniqId))) {
                            if (clickOnce) {
                                clickedAtNoticeCache.add(uniqId);
                            }
                            // The mention covers the @ sign plus the name. Example: the name abc
                            // gives range 0 to 4 over "@abc", and the message reads "@abc", a
                            // space, then the content.
                            currNoticeMentionUser = new MentionUser.a(remoteUid, remoteName, 0, remoteName.length() + 1);
                            // currNoticeMentionUser is set just before this call because
                            // preSendMessage reads it for the outgoing message.
                            sendTextMessage(String.format("@%s %s", remoteName, content));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "action_show_gift_panel":
                    consumed = true;
                    try {
                        JSONObject giftPanelParams = new JSONObject(gotoAction.getGotoActionParamProvider().getGotoParams());
                        // With a remote id, the user is resolved first and the panel opens for
                        // them only if found. Without an id, the panel opens with no preset
                        // receiver.
                        String remoteId = giftPanelParams.optString("remoteId");
                        if (!StringUtils.isEmpty(remoteId)) {
                            ProfileManager.of().getUserWithCallback(remoteId, remoteUser -> {
                                openGiftPanelIfUserFound(remoteId, remoteUser);
                            });
                        } else {
                            if (isViewValid()) {
                                mView.showGiftPanel();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "action_group_welcome_new":
                    consumed = true;
                    try {
                        JSONObject groupObject = new JSONObject(gotoAction.getGotoActionParamProvider().getGotoParams());
                        String remoteId = groupObject.optString("remoteId");
                        String remoteName = groupObject.optString("name");
                        if (StringUtils.isEmpty(remoteName)) {
                            remoteName = remoteId;
                        }

                        // Each id is welcomed at most once per presenter. An empty id or a repeat
                        // returns true early without sending.
                        if (StringUtils.isEmpty(remoteId) || welcomedUserCache.contains(remoteId)) {
                            return consumed;
                        }
                        // The mention range is computed as for mention notices: from 0 to the name
                        // length plus one. The id is recorded before the send.
                        currNoticeMentionUser = new MentionUser.a(remoteId, remoteName, 0, remoteName.length() + 1);
                        welcomedUserCache.add(remoteId);
                        sendTextMessage(String.format(ResourceUtils.getString(R.string.chat_group_welcome_new), remoteName));
                    } catch (Exception ignored) {
                    }
                    break;
                default:
                    break;
            }
        }
        return consumed;
    }

    @Override
    public List<BaseItem<?>> dealLocalNotice(PhotonIMMessage statusMsg) {
        return null;
    }

    /**
     * Adds a click hook on the red envelope card of envelope items. A click opens the grab page
     * for that envelope and, on the first click only, marks the message as opened.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();

        adapter.addEventHook(new ClickEventHook<ItemRedEnvelopeMessageModel.ViewHolder>(ItemRedEnvelopeMessageModel.ViewHolder.class) {

            @Nullable
            @Override
            public View onBind(@NonNull ItemRedEnvelopeMessageModel.ViewHolder viewHolder) {
                return viewHolder.redEnvCardV;
            }

            @Override
            public void onClick(@NonNull View v, @NonNull ItemRedEnvelopeMessageModel.ViewHolder holder,
                                int position, @NonNull BaseItem item) {
                if (!(item instanceof ItemRedEnvelopeMessageModel)) {
                    return;
                }
                ItemRedEnvelopeMessageModel model = (ItemRedEnvelopeMessageModel) item;
                RedEnvelopeEntity redEnvelope = model.getRedEnvelope();

                // 打开抢红包页面
                if (redEnvelope != null && isViewValid()) {
                    AppNavigator.startFamilyGrabRedPacketActivity(
                            (Context) mView,
                            chatWith(),
                            redEnvelope.getRedEnvelopeId()
                    );
                }

                // 红包已经被打开，就不需要处理已读功能
                if (!StringUtils.isEmpty(MessageUtils.getExtraFromMessage(model.getMessage(),
                        "extra_key_is_red_envelope_opened"))) {
                    return;
                }

                // The opened flag is written both to the stored message and to the message held by
                // the item. The refresh then shows it without a reload, and later clicks stop at
                // the check above.
                PhotonIMDatabase.getInstance().setMessageExtraValue(chatType(),
                        chatWith(), model.getMessage().id,
                        "extra_key_is_red_envelope_opened", "1");
                MessageUtils.makeMessageExtraAvailable(model.getMessage());
                model.getMessage().extra.put(
                        "extra_key_is_red_envelope_opened", "1");
                notifyMessageItemRefresh(model.getMessage());
            }
        });
    }

    @Override
    public void initContext() {
        // An @-me waiting in the session shows the mention entry before super clears the session's marks.
        PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(chatType(), chatWith());
        if (session != null && session.atType == 1 && isViewValid()) {
            mView.showMentionEntry();
        }
        super.initContext();
        // Runs after super.initContext and shows the cached CP tip only if it has not expired.
        freshCPTipFromCache();
    }

    /**
     * Clears the tip only when the given tip has the same gift id as the one shown. The group's
     * cached tip is emptied too, so freshCPTipFromCache will not bring it back.
     */
    public void clearTargetCPTip(CpInfoEntity targetCpTip) {
        if (targetCpTip == null || currCpTip == null
                || !TextUtils.equals(targetCpTip.getCpGiftId(), currCpTip.getCpGiftId())) {
            return;
        }

        MessageUtils.updateCPTipByGroup(chatWith(), null);
        freshCPTip(null);
    }

    /**
     * Unconditional form of clearTargetCPTip: empties both the group cache and the shown tip.
     */
    public void clearCPTip() {
        MessageUtils.updateCPTipByGroup(chatWith(), null);
        freshCPTip(null);
    }

    /**
     * For a family member selection event with a non-empty uid, the user is resolved
     * asynchronously and handed to onFamilyMemberSelected. Events without a name, and selection
     * events with an empty uid, return before super is called. All other events also reach super.
     */
    @Override
    public void onGlobalEventReceived(GlobalEventManager.Event event) {
        if (event == null || StringUtils.isEmpty(event.getName())) {
            return;
        }
        if (TextUtils.equals(event.getName(), "EVENT_SELECT_FAMILY_MEMBER")) {
            Map result = event.getMsg();
            if (!CollectionUtils.isEmpty(result)) {
                String userId = (String) result.get("uid");
                if (StringUtils.isEmpty(userId)) {
                    return;
                }

                ProfileManager.of().getUserWithCallback(userId, user -> {
                    onFamilyMemberSelected(result, userId, user);
                });
            }
        }
        super.onGlobalEventReceived(event);
    }

    /**
     * The three caches are created here, after super.onInit. The methods that read them rely on
     * this having run.
     */
    @Override
    public void onInit() {
        super.onInit();
        userProfileLoadingPool = new HashSet<>(3);
        welcomedUserCache = new HashSet<>(3);
        clickedAtNoticeCache = new HashSet<>(3);
    }

    /**
     * super handles the message first. For a logged-in user, a message whose @ list holds the
     * current user id resets the session's @ type to 0 and shows the mention entry. A message of
     * parsed type 4110 (a gift, per its comment) passes its gift info to onReceiveGiftEffect.
     */
    @Override
    public void onReceiveNewMsg(PhotonIMMessage msg) {
        super.onReceiveNewMsg(msg);

        if (msg == null || !AppSession.getAccountManager().isAPILogin()) {
            return;
        }

        // 接收到 @ 我 的消息，消除 @ 状态，显示@入口
        if (!CollectionUtils.isEmpty(msg.msgAtList) && msg.msgAtList.contains(AppSession.getAccountManager().getCurrentUserId())) {
            PhotonIMDatabase.getInstance().updateSessionAtType(chatType(), chatWith(), 0);
            if (isViewValid()) {
                mView.showMentionEntry();
            }
        }

        // 收到礼物，尝试触发特效
        int what = MessageUtils.parseMessageType(msg);
        if (what == 4110) {
            onReceiveGiftEffect(MessageUtils.parseGiftInfo(msg));
        }
    }

    /**
     * After super: arg1 10 carries a CP tip as JSON, shown only when its group id equals this
     * chat; 11 carries a relation change; 13 disbands the group. Other values are ignored here.
     */
    @Override
    public void onSystemMessage(CustomMsgEvent customMsgEvent) {
        super.onSystemMessage(customMsgEvent);
        if (customMsgEvent == null) {
            return;
        }

        switch (customMsgEvent.getArg1()) {
            case 10:
                CpInfoEntity incomeCpTip = JsonUtils.fromJson(customMsgEvent.getData(), CpInfoEntity.class);
                if (incomeCpTip != null && TextUtils.equals(incomeCpTip.getGid(), chatWith())) {
                    freshCPTip(incomeCpTip);
                }
                break;
            case 11:
                GroupRelationChangedEvent event = JsonUtils.fromJson(customMsgEvent.getData(), GroupRelationChangedEvent.class);
                onGroupRelationChanged(event);
                break;
            case 13:
                onGroupDisband();
                break;
            default:
                break;
        }
    }

    /**
     * For a received message with a valid view, opens the operation menu for its sender. In every
     * other case, a detached view included, it starts the profile activity with the view cast to
     * Activity.
     */
    @Override
    public void onAvatarClick(PhotonIMMessage msg) {
        if (MessageUtils.isReceivedMessage(msg) && isViewValid()) {
            mView.showOperationMenu(msg.from);
        } else {
            AppNavigator.startProfileActivity((Activity) mView);
        }
    }

    /**
     * Acts only for a logged-in user and a gift with a receiver. If the current user received a CP
     * gift, the sender is copied into a UserEntity on the pair info and the CP dialog opens. If
     * the current user received a plain gift, the panel opens to send one back to the sender. A
     * gift to someone else opens the panel for that receiver.
     */
    @Override
    public void onGiftCardClick(GiftMessageEntity giftInfo) {
        if (giftInfo == null
                || giftInfo.receiver == null
                || !AppSession.getAccountManager().isAPILogin()) {
            return;
        }

        if (isViewValid()) {
            if (TextUtils.equals(
                    AppSession.getAccountManager().getCurrentUserId(),
                    giftInfo.receiver.getUid())) {
                if (giftInfo.pairGiftInfo != null) { // 点击自己收到的 CP礼物

                    UserEntity sender = new UserEntity();
                    sender.setUserId(giftInfo.sender.getUid());
                    sender.setAvatar(giftInfo.sender.getAvatar());
                    sender.setNickName(giftInfo.sender.getName());
                    giftInfo.pairGiftInfo.setSender(sender);

                    replyCpGift(giftInfo.pairGiftInfo);
                } else {
                    // 回赠对方
                    openGiftPanelWithTargetUser(giftInfo.sender.getUid());
                }
            } else {
                openGiftPanelWithTargetUser(giftInfo.receiver.getUid());
            }
        }
    }

    /**
     * Sets the group without refreshing the view; chatWith follows it at once.
     */
    public void setRemote(GroupEntity group) {
        this.group = group;
    }

    /**
     * Fills in the outgoing message's mention data. A pending notice mention wins and is cleared,
     * so it applies to one message only. Otherwise the mentions typed in the input are used, and
     * with a detached view the message gets no mention data. With at least one mention, atType is
     * set to 1, msgAtList gets the ids and the serialized list goes into the extra under
     * extra_key_at_infos.
     */
    @Override
    public void preSendMessage(PhotonIMMessage msg) {
        List<MentionUser.a> mentionUsers = null;
        List<String> mentionUserIds = null;

        // 通过特殊指令插入的 @
        if (currNoticeMentionUser != null) {
            mentionUsers = Collections.singletonList(currNoticeMentionUser);
            mentionUserIds = Collections.singletonList(currNoticeMentionUser.getUserId());
            currNoticeMentionUser = null;
        } else {
            // 客户端按 @ 添加的 @
            if (!isViewValid()) {
                return;
            }
            MentionUser[] atUsers = mView.getMentionUsersFromInput();
            if (atUsers != null && atUsers.length > 0) {
                mentionUsers = new ArrayList<>(atUsers.length);
                mentionUserIds = new ArrayList<>(atUsers.length);
                for (MentionUser atUser : atUsers) {
                    mentionUsers.add(atUser.getSimpleInfo());
                    mentionUserIds.add(atUser.getUser().getUserId());
                }
            }
        }

        if (!CollectionUtils.isEmpty(mentionUsers)) {
            msg.atType = 1;
            msg.msgAtList = mentionUserIds;

            MessageUtils.makeMessageExtraAvailable(msg);
            msg.extra.put("extra_key_at_infos", JsonUtils.toJson(mentionUsers));
        }
    }

    @Override
    public void sendTextMessage(String textMessage) {
        // 自动填充选择成员后的 @末尾添加空格
        if (isViewValid()) {
            MentionUser[] atUsers = mView.getMentionUsersFromInput();
            if (atUsers != null && atUsers.length > 0) {
                for (MentionUser atUser : atUsers) {
                    if (atUser.getRangeEnd() > textMessage.length()) {
                        textMessage = textMessage + " ";
                        break;
                    }
                }
            }
        }
        super.sendTextMessage(textMessage);
    }

    /**
     * Always reports the long click as handled, even for a null message or a detached view.
     */
    @Override
    public boolean onAvatarLongClick(PhotonIMMessage msg) {
        if (msg != null && isViewValid()) {
            mView.onAvatarLongClick(msg.from);
        }
        return true;
    }

    /**
     * Session type passed to every database call in this presenter.
     */
    @Override
    public int chatType() {
        return 2;
    }

    /**
     * Does nothing until a group is known, since chatWith would have no id. Otherwise it fetches
     * the group profile and hands it to onGroupProfileLoaded.
     */
    @Override
    public void updateRemoteProfileCache() {
        if (group == null) {
            // 还没有家族信息
            return;
        }

        ProfileManager.of().getGroupProfileFromServer(chatWith(), this::onGroupProfileLoaded);
    }

    /**
     * Asks the server to remove the member from this group, and a toast confirms success. An empty
     * id sends no request.
     */
    @Override
    public void kickOff(String kickedUid) {
        if (StringUtils.isEmpty(kickedUid)) {
            return;
        }

        subscribe(mRepository.kickOff(this.chatWith(), kickedUid),
                new ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseNonDataWareEntity responseEntity) {
                        ToastUtils.show("操作成功");
                    }
                }
        );
    }

    /**
     * Group id used as the session id throughout; it is an empty id while no group is set.
     */
    @Override
    public String chatWith() {
        return group != null ? group.getGroupId() : "";
    }

    /**
     * Opens the CP dialog for the tip currently shown, if there is one.
     */
    @Override
    public void replyCpTip() {
        replyCpGift(currCpTip);
    }

    @Override
    public String adCategory() {
        return "group";
    }

    /**
     * Sends the reply CP gift with a recharge extra from getPayExtraByType for this group and
     * source "5". The send callback passes its entity to clearCPTipIfMatched, so the matching tip
     * disappears.
     */
    @Override
    public void sendReplyCpGift(CpInfoEntity info) {
        if (info == null || info.getSender() == null) {
            return;
        }

        Map<String, String> localExtra = new HashMap<>();
        localExtra.put("rechargeExtra",
                ResourceUtils.checkValue(JsonUtils.toJson(MessageUtils.getPayExtraByType(
                        2, chatWith()))));
        localExtra.put("source", "5");

        MessageUtils.sendCPGift(info, 11305, localExtra, mView.getGiftExtraInfo(), e -> {
            clearCPTipIfMatched(e);
        }, null);
    }

    /**
     * After super.doSend, records the message type and group id in two analytics events.
     */
    @Override
    public void doSend(PhotonIMMessage msg) {
        super.doSend(msg);

        StasticsUtils.track("send_group_msg", new GIOParams()
                .put("msg_type", msg.messageType).put("receiver_id", group.getGroupId()));

        TaskEvent.create()
                .page(PageConstants.CHAT)
                .action(ActionConstants.SEND_MESSAGE)
                .type("request")
                .status(TaskEvent.Status.Success)
                .putExtra("msg_type", msg.messageType)
                .putExtra("receiver_id", group.getGroupId())
                .submit();
    }
}
