/*
 * Drives a one-to-one chat screen with a single remote user, held in toUser, who must be set
 * through setRemote before initContext runs. It reacts to remote messages, system notices,
 * event-bus notices and server-to-peer events. It keeps the remote user's relation, intimacy and
 * guard values in step with ProfileManager and the view. It adds local notice items above incoming
 * messages and saves "already shown" flags in the session extras or the user's key-value store. It
 * also manages a voice-message reward progress: a profile load leads to checkVoiceRedpacket, which
 * uses the cached app config or fetches from the server, and then shows the progress.
 */
package com.pelrotia.moremo.biz.chat.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.talvetra.mmstatistics.event.ExposureEvent;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$ISingleChatPresenter;
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatBubbleEntity;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.InviteVideoTipEntity;
import com.pelrotia.moremo.biz.chat.entity.VideoChatMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chat.repository.IMChatRepositoryImpl;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.common.imEvent.S2PMsgReceiver;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import com.alibaba.fastjson.TypeReference;
import app.base.mvp.loading.ApiObserver;
import app.session.AppSession;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;
import app.session.util.DateUtils;
import app.session.util.JsonUtils;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.gift.player.MessageUtils;
import app.chat.message.VideoChatMessageItem;
import app.user.profile.ProfileManager;
import app.samecity.UserUtils;
import app.util5.AsyncExecutor;
import app.util3.ResourceUtils;
import app.util3.RelationUtils;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.home.config.HomeConfigManager;
import app.navigation.AppNavigator;
import app.framework.common.navigation.core.GotoManager;
import app.navigation.action.GotoAction;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.event.ClickEventHook;
import stats.event.ClickEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends the shared chat presenter, typed to the chat repository; the base type supplies mView,
 * adapter, isMeReplied and the send and receive pipeline that these overrides hook into.
 */
public class SingleChatPresenterImpl extends IMChatContract$ISingleChatPresenter<IMChatRepositoryImpl> {
    /**
     * The remote user; null until setRemote and replaced by onUserProfileLoaded. initContext,
     * toggleFollowStatus, doSend and the follow-notice branch of onSystemMessage call methods on
     * it without a null check, so they assume it is already set.
     */
    private UserEntity toUser;
    /**
     * 收入已提示
     */
    private boolean isIncomeNoticeShown;
    /**
     * 真人已提示
     */
    private boolean isRealManNoticedOfSession;

    /**
     * True while a delayed message 100 is queued on handler, so a burst of intimacy notices queues
     * only one refresh; the handler clears it when the refresh runs.
     */
    private boolean intimacyChangedDelay;

    /**
     * The first received say-hi message found expired; once set, dealLocalNotice adds no more
     * expired-say-hi notices for the rest of this presenter's life.
     */
    private PhotonIMMessage lastExpSayhiMessage;

    /**
     * Null when the app config has no valid reward and the server fetch has not returned;
     * updateVoiceRewardProgress also writes each new value back into the app config.
     */
    private ProgressRewardEntity voiceRewardProgress; // 语音消息奖励进度

    // 延迟刷新亲密度信息，合并短时间内的多次变更
    private Handler handler = new Handler(msg -> {
        // Intimacy refresh after the 200 ms debounce: three notices arriving within that window
        // set toUser's intimacy three times, but only one updateUser and one freshIntimacyInfo
        // run, using the last degree received.
        if (msg.what == 100) {
            if (intimacyChangedDelay) {
                intimacyChangedDelay = false;
                ProfileManager.of().updateUser(toUser);
                if (isViewValid()) {
                    mView.freshIntimacyInfo();
                }
            }
        }
        // Returning true marks every message as handled, including ones whose what is not 100.
        return true;
    });


    /**
     * Marks the session so that the next initContext for this user reads a non-empty flag and does
     * not show the real-person notice again, and stores the notice message itself; it is called
     * off the main thread through AsyncExecutor.
     */
    private void saveRealmanNoticeFlag(PhotonIMMessage msg) {
        PhotonIMDatabase.getInstance().
                setSessionExtraValue(chatType(), chatWith(), "extra_is_remote_realman_noticed", "1");
        PhotonIMDatabase.getInstance().saveMessage(msg);
    }

    /**
     * Must be called before initContext, which reads this user's id straight away.
     */
    public void setRemote(UserEntity entity) {
        toUser = entity;
    }

    @Override
    public String adCategory() {
        // Fixed category string the base presenter uses to tell this one-to-one chat apart.
        return "p2p";
    }

    @Override
    public int chatType() {
        // Session type 1; together with chatWith it keys every session-extra read and write in
        // this class.
        return 1;
    }

    @Override
    public void initEvent() {
        // Observers are bound to this presenter as lifecycle owner, so they stop with it. Block
        // changes arrive as a Pair of user id and relation; new single-chat messages go to
        // onReceiveNewMsg.
        super.initEvent();
        LiveEventBus.get("PROFILE_BLOCK_PEOPLE", Pair.class).observe(this, this::onBlockStatusChanged);
        LiveEventBus.get("RECEIVE_SINGLE_MSG", PhotonIMMessage.class).observe(this, this::onReceiveNewMsg);
        // Server-to-peer events go to dealS2PEvent; its return value tells the receiver whether
        // this chat consumed the event.
        mLifeCycle.addObserver(new S2PMsgReceiver() {
            @NonNull
            @Override
            public String getInterceptorTag() {
                return "S2PSingleChatInterceptor";
            }

            @Override
            public boolean onReceiveMsg(CustomMsgEvent event) {
                return dealS2PEvent(event);
            }
        });
    }

    @Override
    public void initContext() {
        // Restores the "already shown" flags, so notices shown in an earlier visit stay hidden.
        // The real-person flag is per session; the income flag is per current user, across all
        // chats.
        super.initContext();
        // 会话下是否已提示真人
        isRealManNoticedOfSession = (!StringUtils.isEmpty(AppUtils.getValFromMap(
                PhotonIMDatabase.getInstance().getSessionExtra(chatType(), toUser.getUserId()),
                "extra_is_remote_realman_noticed")));
        isIncomeNoticeShown = (!StringUtils.isEmpty(AppSession.getCurrentUserKVStore()
                .getString("KEY_CACHE_INCOME_NOTICE_SHOWN")));

        // A video icon type whose "clicked" key is still empty gets its flag turned on; types 1
        // and 2 are checked the same way, each against its own formatted key.
        if (isViewValid()) {
            if (StringUtils.isEmpty(AppSession.getCurrentUserKVStore().getString(String.format("KEY_CACHE_VIDEO_ICON_CLICKED_TYPE%s", 1)))) {
                mView.toggleVideoFlag(1, true);
            } else {
                mView.toggleVideoFlag(1, false);
            }
            if (StringUtils.isEmpty(AppSession.getCurrentUserKVStore().getString(String.format("KEY_CACHE_VIDEO_ICON_CLICKED_TYPE%s", 2)))) {
                mView.toggleVideoFlag(2, true);
            } else {
                mView.toggleVideoFlag(2, false);
            }
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Click hook on video-chat message rows. It always opens video chat, then clears a
        // positive red point: the count is set to 0, the entity is re-serialised into the body
        // bytes, the body is put back on the message, the row is refreshed and the message is
        // updated in the database. For example, redPoint 3 becomes 0 in both the list and storage.
        adapter.addEventHook(new ClickEventHook<VideoChatMessageItem.VideoChatViewHolder>(VideoChatMessageItem.VideoChatViewHolder.class) {
            @Override
            public void onClick(@NonNull View view, @NonNull VideoChatMessageItem.VideoChatViewHolder viewHolder, int position, @NonNull BaseItem item) {
                if (item instanceof VideoChatMessageItem && isViewValid()) {
                    VideoChatMessageItem videoChatMessageItem = (VideoChatMessageItem) item;
                    mView.gotoVideoChat();
                    if (videoChatMessageItem.getItemMessage() != null
                            && videoChatMessageItem.getVideoChatInfo() != null
                            && videoChatMessageItem.getVideoChatInfo().getRedPoint() != null
                            && videoChatMessageItem.getVideoChatInfo().getRedPoint() > 0) {
                        videoChatMessageItem.getVideoChatInfo().setRedPoint(0);
                        videoChatMessageItem.getBody().data = JsonUtils.toJson(videoChatMessageItem.getVideoChatInfo()).getBytes();
                        videoChatMessageItem.getItemMessage().body = videoChatMessageItem.getBody();
                        adapter.notifyDataChanged(item);
                        PhotonIMDatabase.getInstance().updateMessage(videoChatMessageItem.getItemMessage());
                    }
                }
            }

            @Nullable
            @Override
            public View onBind(@NonNull VideoChatMessageItem.VideoChatViewHolder viewHolder) {
                // Only clicks on the content root of the row reach onClick.
                return viewHolder.getContentRoot();
            }
        });
    }

    @Override
    public String chatWith() {
        // Returns an empty string when no remote user is set, which the StringUtils.isEmpty guards
        // in other methods rely on.
        return toUser != null ? toUser.getUserId() : "";
    }

    @Override
    public UserEntity getMessageUser(PhotonIMMessage msg) {
        // Both sent and received messages map to the remote user here.
        return toUser;
    }

    @Override
    public void onReceiveNewMsg(PhotonIMMessage msg) {
        // For a message from this remote user of type 4108, a positive red point is cleared in the
        // body and the database before the base class handles it. As a result, a video-chat
        // message that arrives while the chat is open is stored already marked as read. super is
        // called for every message.
        if(MessageUtils.isRemoteMessage(chatWith(), msg)){
            int msgType = MessageUtils.parseMessageType(msg);
            if (msgType == 4108) {
                PhotonIMBaseBody photonIMBaseBody = msg.body;
                if (photonIMBaseBody instanceof PhotonIMCustomBody) {
                    PhotonIMCustomBody photonIMCustomBody = (PhotonIMCustomBody) photonIMBaseBody;
                    // The custom body bytes are turned into a string with the platform default
                    // charset before JSON parsing; a null result skips the update.
                    VideoChatMessageEntity videoChatMessageEntity = JsonUtils.fromJson(new String(photonIMCustomBody.data), VideoChatMessageEntity.class);
                    if (videoChatMessageEntity != null && videoChatMessageEntity.getRedPoint() != null && videoChatMessageEntity.getRedPoint() > 0) {
                        videoChatMessageEntity.setRedPoint(0);
                        photonIMCustomBody.data = JsonUtils.toJson(videoChatMessageEntity).getBytes();
                        PhotonIMDatabase.getInstance().updateMessage(msg);
                    }
                }
            }
        }
        super.onReceiveNewMsg(msg);
    }

    @Override
    public void onSystemMessage(CustomMsgEvent msg) {
        // The base class sees every notice first; the switch below then handles the ones tied to
        // this remote user by arg1.
        super.onSystemMessage(msg);
        if (msg == null) {
            return;
        }

        switch (msg.getArg1()) {
            case 1:
                Map<String, String> relation = JsonUtils.fromJson(msg.getData(), new TypeReference<Map<String, String>>() {
                }.getType());
                // Relation notice: it is ignored unless its "from" field equals the remote user's
                // id.
                if (CollectionUtils.isEmpty(relation) || !TextUtils.equals(relation.get("from"), toUser.getUserId())) {
                    return;
                }
                int relationType = AppUtils.getSafeNum(relation.get("relationType"));
                if (RelationUtils.isAttentionMe(relationType)) {
                    // 对方关注了我
                    if (isViewValid()) {
                        ToastUtils.show(ResourceUtils.getString(R.string.follow_remote_attention_me));
                    }
                }
                // updateFollowStatus drops negative relation values, so a relation type that turns
                // out negative changes nothing.
                updateFollowStatus(relationType);
                break;
            case 8: // 亲密度
                Map<String, String> data = JsonUtils.fromJson(msg.getData(), new TypeReference<Map<String, String>>() {
                }.getType());
                // The notice must concern the remote user, the view must still be valid, and the
                // data map must be non-empty before the degree is read.
                if (!MessageUtils.isRemoteSysNotice(toUser, data)) {
                    return;
                }
                if (!isViewValid()) return;
                if (CollectionUtils.isEmpty(data) || toUser == null) {
                    return;
                }
                try {
                    // A missing or non-numeric "degree" throws in parseFloat; the catch leaves
                    // intimacy unchanged and schedules nothing.
                    toUser.setIntimacy(Float.parseFloat(data.get("degree")));
                    // Only the first change in a window queues message 100 for 200 ms later; later
                    // changes just overwrite the intimacy value that the handler will push.
                    if (!intimacyChangedDelay) {
                        intimacyChangedDelay = true;
                        handler.sendEmptyMessageDelayed(100, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9: // 守护状态更新
                Map<String, String> guardData = JsonUtils.fromJson(msg.getData(), new TypeReference<Map<String, String>>() {
                }.getType());
                if (!MessageUtils.isRemoteSysNotice(toUser, guardData)) {
                    return;
                }
                if (!isViewValid()) return;
                if (CollectionUtils.isEmpty(guardData) || toUser == null) {
                    return;
                }
                try {
                    // A guard type that fails to parse is caught, and neither the profile nor the
                    // view is updated; on success the change is applied at once, without the
                    // intimacy debounce.
                    toUser.setGuardType(Integer.parseInt(guardData.get("guardType")));
                    ProfileManager.of().updateUser(toUser);
                    if (isViewValid()) {
                        mView.onGuardStatusChanged();
                        mView.freshIntimacyInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 27: // 送礼物效果
                // {"receiveId":"", "sendId":"", "giftInfo":"{}"}
                parseGiftInfo(msg.getData());
                break;
            case 1001: // 输入中
                // Typing indicator: shown only when the carried message comes from this chat's
                // remote user. The 1001 code matches the one sendWritingEvent sends.
                if (MessageUtils.isRemoteMessage(chatWith(), msg.getMessage()) && isViewValid()) {
                    mView.onRemoteWriting();
                }
                break;
            // Both codes update the reward progress from the notice data; code 3 first shows the
            // real-person reminder. A payload that fails to parse as progress leaves the stored
            // progress unchanged.
            case 6:
            case 3:
                // 更新红包进度
                if(3 == msg.getArg1()) {
                    if(isViewValid()) {
                        mView.showRealManReminder();
                    }
                }
                ProgressRewardEntity entity = JsonUtils.fromJson(msg.getData(), ProgressRewardEntity.class);
                if (entity != null) {
                    updateVoiceRewardProgress(entity);
                    if (isViewValid()) {
                        mView.onVoiceRewardProgressUpdate(entity);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateFollowStatus(int relation) {
        // Negative relation values are ignored, so a bad server or notice value does not overwrite
        // the stored relation.
        if (relation < 0) return;
        toUser.setRelation(relation);
        ProfileManager.of().updateUser(toUser);
        if (isViewValid()) {
            mView.onRelationTypeChanged();
        }
    }

    /**
     * 加载最新头像、个人信息
     */
    @Override
    public void updateRemoteProfileCache() {
        // Asks the server for the remote user's profile; the result arrives later through
        // onUserProfileLoaded, which also starts the voice reward check.
        if (toUser == null) return;
        ProfileManager.of().getUserProfileFromServer(toUser.getUserId(), entity -> {
            onUserProfileLoaded(entity);
        });
    }

    private void onBlockStatusChanged(Pair pair) {
        // Only events for this remote user pass. The Pair's second value is cast to int, and a
        // cast failure is caught so the relation stays as it was.
        if (pair == null || toUser == null || !TextUtils.equals((CharSequence) pair.first, toUser.getUserId())) {
            return;
        }
        try {
            onRelationTypeChanged((int) pair.second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelationTypeChanged(int relation) {
        // Saves the new relation to the profile cache before telling the view, so a view that
        // reads the cache sees the new value.
        if (toUser != null) {
            toUser.setRelation(relation);
            ProfileManager.of().updateUser(toUser);
            if (isViewValid()) {
                mView.onRelationTypeChanged();
            }
        }
    }

    /**
     * Builds the local notice items to show with one message, in the order real person, income,
     * then expired say-hi. The "shown" flags make each of the first two appear at most once, and
     * the say-hi notice at most once per presenter. The list is empty when no rule matches.
     */
    @Override
    public List<BaseItem<?>> dealLocalNotice(PhotonIMMessage msg) {
        // 生成真人提示、收入提示及打招呼过期提示
        List<BaseItem<?>> tips = new ArrayList<>(2);
        PhotonIMMessage realManNotice = dealRealmanNotice(msg);
        if (realManNotice != null) {
            BaseItem<?> item = transItemData(realManNotice);
            if (item != null) {
                tips = new ArrayList<>(2);
                tips.add(item);
            }
        }
        PhotonIMMessage incomeMsg = dealIncomeNotice(msg);
        if (incomeMsg != null) {
            BaseItem<?> item = transItemData(incomeMsg);
            if (item != null) {
                tips.add(item);
            }
        }

        // Expired say-hi notice: the message must be received, of type 4098 and past its say-hi
        // expiry, and only the first such message qualifies.
        if (lastExpSayhiMessage == null
                && 4098 == MessageUtils.parseMessageType(msg)
                && MessageUtils.isReceivedMessage(msg)
                && MessageUtils.isSayhiMessageExprie(msg)) {
            lastExpSayhiMessage = msg;
            tips.add(transItemData(MessageUtils.generateNotice(toUser.getUserId(),
                    ResourceUtils.getString(R.string.chat_sayhi_message_expired_notice), null, null)));
        }

        return tips;
    }


    private PhotonIMMessage dealRealmanNotice(PhotonIMMessage msg) {
        // 收到真人用户的消息时提示
        int msgType = MessageUtils.parseMessageType(msg);
        // Received messages of types 4099 and 4100 never trigger the notice. The notice also needs
        // the session flag to be unset and the remote user to count as real.
        if (MessageUtils.isReceivedMessage(msg)
                && msgType != 4099
                && msgType != 4100
                && !isRealManNoticedOfSession
                && UserUtils.isRealman(toUser)) {
            // The flag is set at once on this thread, before the async save, so a second message
            // processed before the save finishes makes no second notice.
            isRealManNoticedOfSession = true;
            PhotonIMMessage notice = MessageUtils.generateNotice(toUser.getUserId(),
                    ResourceUtils.getString(R.string.chat_remote_realman_notice), null,
                    "https://static.example/image/ic_authenticity.png");
            // 更改会话提示标记
            AsyncExecutor.asyncDo(() -> saveRealmanNoticeFlag(notice));
            return notice;
        }
        return null;
    }

    private PhotonIMMessage dealIncomeNotice(PhotonIMMessage msg) {
        int msgType = MessageUtils.parseMessageType(msg);
        // Same type and direction rules as the real-person notice; here the message must also
        // carry coins.
        if (MessageUtils.isReceivedMessage(msg)
                && msgType != 4099
                && msgType != 4100
                && !isIncomeNoticeShown
                && MessageUtils.isCoinMessage(msg)) {
            // 首次收到带金币的消息时，给出收入提示
            isIncomeNoticeShown = true;
            PhotonIMMessage notice = MessageUtils.generateNotice(toUser.getUserId(),
                    String.format(ResourceUtils.getString(R.string.chat_income_notice), MessageUtils.getMessageCoinNum(msg)),
                    null, null);
            // 更改会话提示标记
            AsyncExecutor.asyncDo(() -> {
                AppSession.getCurrentUserKVStore().put("KEY_CACHE_INCOME_NOTICE_SHOWN", "1");
                PhotonIMDatabase.getInstance().saveMessage(notice);
            });
            return notice;
        }
        return null;
    }

    @Override
    public void sendWritingEvent() {
        // Without a remote id there is no one to tell, so nothing is sent.
        if (StringUtils.isEmpty(chatWith())) {
            return;
        }
        ChannelMessageEntity entity = new ChannelMessageEntity();
        entity.setFrom(AppSession.getAccountManager().getCurrentUserId());
        entity.setTo(chatWith());
        PhotonIMCustomBody customBody = new PhotonIMCustomBody();
        // Typing signal: a channel message with arg1 1001 and an empty body; the receiving
        // presenter's 1001 case shows the typing indicator.
        customBody.arg1 = 1001;
        customBody.data = new byte[0];
        customBody.size = 0;
        entity.setBody(customBody);
        IMHelper.of().sendChannelMessage(entity);
    }

    @Override
    public void toggleFollowStatus() {
        // When the relation still allows following, the request sends 1 and a follow event is
        // tracked; otherwise it sends 0 and nothing is tracked.
        boolean isFollowing = RelationUtils.canAttention(toUser.getRelation());
        changeFollowStatus(isFollowing ? 1 : 0);
        if (isFollowing) {
            // 仅在关注时上报统计
            StasticsUtils.track("follow", new GIOParams().put("remote_id", toUser.getUserId()));
        }
    }

    public void changeFollowStatus(int relation) {
        // The stored relation is taken from the server's returned user, not from the requested
        // value, and is applied through updateFollowStatus, which drops negatives.
        subscribe(commonRepository.toggleFollowStatus(toUser.getUserId(), relation),
                new ApiObserver<ApiResponseEntity<UserEntity>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<UserEntity> response) {
                        if (toUser != null && response != null && response.getData() != null) {
                            updateFollowStatus(response.getData().getRelation());
                        }
                    }
                });
    }

    public void changeFollowStatus(int relation, String remoteId) {
        // Acts only when remoteId is this chat's user, so a follow action meant for another user
        // is ignored.
        if (toUser != null && TextUtils.equals(toUser.getUserId(), remoteId)) {
            changeFollowStatus(relation);
        }
    }

    @Override
    public boolean onAvatarLongClick(PhotonIMMessage msg) {
        return false;
    }

    @Override
    public void onAvatarClick(PhotonIMMessage msg) {
        // mView is cast to Activity, so the view must be an Activity. A received message opens the
        // remote user's profile; any other message opens the current user's own profile.
        if (MessageUtils.isReceivedMessage(msg)) {
            // 打开对方个人中心
            AppNavigator.startProfileActivity((Activity) mView, chatWith());
        } else {
            // 打开自己个人中心
            AppNavigator.startProfileActivity((Activity) mView);
        }
    }

    private void parseGiftInfo(String giftInfo) {
        // Gifts are shown only when this chat's user is the sender or receiver. For example,
        // {"receiveId":"<remote>","sendId":"<me>","giftInfo":"{...}"} passes, and its inner string
        // is decoded as a GiftMessageEntity.
        if (StringUtils.isEmpty(giftInfo)) return;
        Map<String, String> giftMap = JsonUtils.fromJson(giftInfo, new TypeReference<Map<String, String>>() {
        }.getType());
        if (CollectionUtils.isEmpty(giftMap)) return;
        if (!TextUtils.equals(giftMap.get("receiveId"), chatWith()) && !TextUtils.equals(giftMap.get("sendId"), chatWith()))
            return;
        if (StringUtils.isEmpty(giftMap.get("giftInfo"))) return;
        MDLog.d(TAG, "giftEffect:" + giftMap.get("giftInfo"));
        GiftMessageEntity giftEntity = JsonUtils.fromJson(giftMap.get("giftInfo"), GiftMessageEntity.class);
        onReceiveGiftEffect(giftEntity);
    }

    public void onProfileVideoStartPlay() {
        // Records today's formatted date in the session, which canPlayProfileVideo compares
        // against.
        PhotonIMDatabase.getInstance().setSessionExtraValue(chatType(), chatWith(),
                "extra_is_video_profile_played", DateUtils.formatDate(new Date()));
    }

    public boolean canPlayProfileVideo() {
        // Allows one play per remote user per day. If the stored date equals today's formatted
        // date, the result is false until the date string changes; otherwise it is true only when
        // the user has a non-empty video path.
        if (!TextUtils.equals(DateUtils.formatDate(new Date()), PhotonIMDatabase.getInstance()
                .getSessionExtraValue(chatType(), chatWith(), "extra_is_video_profile_played"))) {
            // 如果对方有视频资料，播放视频资料——每人每天触发一次
            if (toUser != null && toUser.getVideo() != null && !StringUtils.isEmpty(toUser.getVideo().getVideoPath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProfileVideoPlayed(long duration) {
        // Reports play duration to the server; both success and failure are ignored.
        subscribe(mRepository.onProfileVideoPlayed(chatWith(), duration),
                new ApiObserver<ApiResponseNonDataWareEntity>() {
                    @Override
                    public void onSuccess(ApiResponseNonDataWareEntity entity) {
                    }

                    @Override
                    public void onFailed(int type, int code, String msg) {
                    }
                });
    }

    @Override
    public void onGiftCardClick(GiftMessageEntity giftMessageEntity) {
        if(isViewValid()) {
            mView.showGiftPanel();
        }
    }

    @Override
    public boolean handleGotoAction(String action) {
        // Returns true when this presenter consumed the action and false to let the default
        // navigation run, which is the case when parsing fails or no params exist.
        GotoAction gotoAction = GotoManager.getInstance().parseGotoParam(action, AppSession.getContext());
        if (gotoAction == null || CollectionUtils.isEmpty(gotoAction.getActionParams())) {
            return false; // 默认跳转
        }
        String gotokey = gotoAction.getActionParams().get("gotokey");
        switch (gotokey == null ? "" : gotokey) {
            case "action_follow_remote":
                // For action_follow_remote the action counts as handled even when its JSON fails
                // to parse or carries no remoteId, so no default navigation follows.
                try {
                    JSONObject data = new JSONObject(gotoAction.getGotoActionParamProvider().getGotoParams());
                    if(!StringUtils.isEmpty(data.optString("remoteId"))) {
                        changeFollowStatus(1, data.optString("remoteId"));
                    }
                } catch (Exception e) {
                    return true;
                }
                return true;
        }
        return false;
    }

    /**
     * 异步加载最新红包进度
     */
    private void asyncRefreshVoiceRewardInfo() {
        // Passing null means no loading UI is tied to this request, and failures are ignored. On
        // success the progress is stored and then shown.
        subscribe(commonRepository.getVoiceRewardInfo(), new ApiObserver<ApiResponseEntity<ProgressRewardEntity>>(null) {
            @Override
            public void onFailed(int type, int code, String msg) {
            }

            @Override
            public void onSuccess(ApiResponseEntity<ProgressRewardEntity> presentResponse) {
                if (presentResponse != null && presentResponse.getData() != null) {
                    updateVoiceRewardProgress(presentResponse.getData());
                    showRedpacketProgress();
                }
            }
        });
    }

    @Override
    public void onReplyBubbleClicked(ChatBubbleEntity item) {
        if (item == null) {
            return;
        }
        // A quick-reply bubble sends its text as an ordinary message, then reports the click to
        // both statistics channels.
        sendTextMessage(item.getText());
        ClickEvent.create().page(PageConstants.SINGLE_CHAT)
                .action(ActionConstants.SWIFT_MESSAGE)
                .putExtra("remote_id", chatWith())
                .putExtra("text", item.getText()).submit();
        StasticsUtils.track("swift_message_click", new GIOParams().put("remote_id", chatWith()).put("text", item.getText()));
    }

    @Override
    public void onLoadedMsgDone(boolean hasMsg) {
        // The reply bubble bar appears only for an empty conversation the user has not replied in,
        // with a valid bubble config, and never for an official account. Showing it also logs an
        // exposure event with the bubble list as JSON.
        super.onLoadedMsgDone(hasMsg);
        // 默认只有会话为空时显示气泡栏
        if (!hasMsg
                && (isMeReplied == null || !isMeReplied)
                && isViewValid()
                && HomeConfigManager.getInstance().getAppConfig().chatBubble != null
                && HomeConfigManager.getInstance().getAppConfig().chatBubble.isValid()
                && toUser != null && !toUser.isOfficalAccount()) {
            mView.showChatReplyBubbles(HomeConfigManager.getInstance().getAppConfig().chatBubble.getList());
            String bubbleList = JsonUtils.toJson(HomeConfigManager.getInstance().getAppConfig().chatBubble.getList());
            ExposureEvent.create(ExposureEvent.Type.Normal)
                    .page(PageConstants.SINGLE_CHAT)
                    .action(ActionConstants.SWIFT_MESSAGE)
                    .putExtra("remote_id", chatWith())
                    .putExtra("text", bubbleList)
                    .submit();
            StasticsUtils.track("swift_message_exp", new GIOParams().put("remote_id", chatWith()).put("text", bubbleList));
        }
    }

    private Boolean dealS2PEvent(CustomMsgEvent customMessage) {
        // A null event is reported as consumed. Events other than arg1 19 are returned as not
        // consumed, so other interceptors can take them.
        if (customMessage == null) {
            return true;
        }
        if (customMessage.getArg1() != 19) {
            return false;
        }
        boolean result = false;
        InviteVideoTipEntity tip = JsonUtils.fromJson(customMessage.getData(), InviteVideoTipEntity.class);
        if (tip != null) {
            // The invite tip is marked and shown only when it targets this chat, and only then is
            // it consumed. A non-empty pop text is still shown as a bottom bubble and tracked even
            // when the tip targets another user.
            if (chatWith().equals(tip.getChatWith())) {
                result = true;
                MessageUtils.markInviteVideoSession(tip);
                mView.showInviteVideoTip(tip);
            }
            if (StringUtils.isNotEmpty(tip.getPopText())) {
                mView.showBottomVideoBubble(tip.getPopText());
                StasticsUtils.track("video_welfare_pop_show", new GIOParams().put("remote_id", chatWith())
                        .put("text", tip.getPopText()));
            }
        }
        return result;
    }

    @Override
    public void doSend(PhotonIMMessage message) {
        // After the base send, the reply bubble bar is hidden once isMeReplied is true; then the
        // send is logged to both statistics channels with the message type and receiver id.
        super.doSend(message);
        if(isMeReplied != null && isMeReplied) {
            if(isViewValid()) {
                mView.hideChatReplyBubbleBar();
            }
        }
        StasticsUtils.track("send_msg", new GIOParams().put("msg_type", message.messageType)
                .put("receiver_id", toUser.getUserId()));
        TaskEvent.create().page(PageConstants.SINGLE_CHAT)
                .action(ActionConstants.SEND_MESSAGE)
                .type("request")
                .status(TaskEvent.Status.Success)
                .putExtra("msg_type", message.messageType)
                .putExtra("receiver_id", toUser.getUserId())
                .submit();
    }

    private void showRedpacketProgress() {
        // Nothing happens until progress exists. The progress bar shows only while the reward is
        // unfinished; the first-time reminder is marked as seen only when it was actually shown to
        // a valid view.
        if (voiceRewardProgress == null) return;
        if(!voiceRewardProgress.isRewardFinished() && isViewValid()){
            mView.showVoiceRewardProgress(true);
        }
        // 首次时提示语音消息红包
        if (StringUtils.isEmpty(AppSession.getCurrentUserKVStore().getString("KEY_CACHE_VOICE_REWARD"))) {
            if (isViewValid()) {
                mView.showVoiceRewardReminder();
                AppSession.getCurrentUserKVStore().put("KEY_CACHE_VOICE_REWARD", "1");
            }
        }
    }

    private void checkVoiceRedpacket() {
        // No reward display without a remote user, for a first-accost relation, or for an official
        // account.
        if (toUser == null) {
            return;
        }
        if (RelationUtils.isFirstAccost(toUser.getFirstAccostType())) {
            return;
        }

        // 是官方帐号，不需要显示
        if (toUser.isOfficalAccount()) return;
        this.voiceRewardProgress = HomeConfigManager.getInstance().getAppConfig().voiceMsgReward;
        // An invalid config value is treated as absent, so the server is asked for fresh progress
        // instead of showing stale data.
        this.voiceRewardProgress = this.voiceRewardProgress == null || !this.voiceRewardProgress.isValid() ? null : this.voiceRewardProgress;
        if (this.voiceRewardProgress == null) {
            asyncRefreshVoiceRewardInfo();
        } else {
            showRedpacketProgress();
        }
    }

    private void updateVoiceRewardProgress(ProgressRewardEntity progress) {
        if (progress == null) return;
        // Writes the progress back into the shared app config, so a later checkVoiceRedpacket in
        // another chat can use it without fetching.
        voiceRewardProgress = progress;
        HomeConfigEntity homeConfigEntity = HomeConfigManager.getInstance().getAppConfig();
        if (homeConfigEntity != null) {
            homeConfigEntity.voiceMsgReward = voiceRewardProgress;
            HomeConfigManager.getInstance().updateAppConfig(homeConfigEntity);
        }
    }

    public UserEntity getToUser() {
        return toUser;
    }

    private void onUserProfileLoaded(UserEntity userInfo) {
        if (userInfo != null) {
            // The list is refreshed and toUser is replaced with the loaded profile, so later
            // getMessageUser calls return the new user. The reward check then runs against the new
            // user.
            adapter.notifyDataSetChanged();
            this.toUser = userInfo;
            if (isViewValid()) {
                mView.onUserInfoUpdate(userInfo);
            }
            // 个人资料加载完 看下是否要显示红包
            checkVoiceRedpacket();
        }
    }

    @Override
    public ProgressRewardEntity getVoiceRewardProgress() {
        // May be null until the reward check has found or fetched valid progress.
        return voiceRewardProgress;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            handler.removeMessages(0);
        }
    }

}
