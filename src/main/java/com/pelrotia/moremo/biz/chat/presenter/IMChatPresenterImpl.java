/*
 * Drives a one-to-one chat screen: it loads stored history pages into a list adapter, adds
 * messages as they are sent or received, and keeps row statuses, read marks, relation, intimacy,
 * guard and voice-reward state in step with bus events and server replies. init must run first to
 * build the adapter, recorder, player and bus observers; initContext then sets the chat partner,
 * restores per-session flags and loads the first page. Outgoing messages are saved locally,
 * inserted at adapter index 0 and passed to sendMessage. sendMessage sends free messages directly
 * and routes paid ones through a coin manager, whose outcome returns to onCoinMessageGiftResult.
 * Received messages and most system notices are checked against toUser before they reach the list,
 * and most view calls first check that the view is still valid.
 */
package com.pelrotia.moremo.biz.chat.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.account.OwnUser;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract;
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.Couple;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.ItemChatMessageData;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.chat.helper.IMReceiveHelper;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemAudioMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemGiftMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemImageMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemNoticeMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemSystemMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemTextMessageModel;
import com.pelrotia.moremo.biz.chat.repository.IMChatRepositoryImpl;
import com.pelrotia.moremo.biz.chat.view.IMChatPageActivity;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.gift.bean.SimpleGift;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.event.ClickEventHook;
import app.device.NetworkUtils;
import app.util3.StringUtils;
import app.device.executor.ThreadUtils;
import toast.ToastUtils;
import lib.framework.base.mvp.subscriber.ApiSubscriber;
import app.session.util.CollectionUtils;
import lib.framework.base.utils.DataUtils;
import app.session.util.DateUtils;
import lib.framework.base.utils.GsonUtils;
import lib.framework.base.AppContext;
import lib.app.core.module.audio.AudioPlayer;
import lib.app.core.module.audio.AudioRecorder;
import lib.app.core.module.chat.ChatAnimUtils;
import lib.app.core.module.chat.coin.CoinMessageManager;
import lib.app.core.module.chat.item.message.ItemMessageModel;
import lib.app.core.module.chat.event.session.SessionChangeEvent;
import lib.app.core.module.chat.user.UserCacheManager;
import lib.app.core.module.common.CommonRepository;
import lib.app.core.module.gift.GiftManager;
import lib.app.core.module.gift.effect.entity.GiftEffectEntity;
import lib.app.core.module.home.config.AppConfigManager;
import lib.app.core.module.realman.RealManUtils;
import lib.app.core.helper.AsyncCallbacks;
import lib.app.core.helper.profile.ProfileUtils;
import lib.app.core.helper.utils.ClickUtils;
import lib.app.core.helper.utils.AsyncUtils;
import lib.app.core.utils.FileHelper;
import lib.app.core.utils.IdUtils;
import lib.app.core.utils.RelationUtils;
import app.util3.ResourceUtils;
import lib.framework.statistics.task.TaskPage;
import lib.framework.statistics.task.TaskAction;
import lib.json.core.JsonParser;
import lib.json.core.TypeToken;
import lib.storage.file.cache.FileUtils;
import lib.text.util.builder.StrUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 聊天页
 */
public class IMChatPresenterImpl
        extends IMChatContract.Presenter<IMChatRepositoryImpl>
        implements CoinMessageManager.GiftResultCallback {

    /**
     * Key written into a message's extra map with the value "yes" when its audio is started;
     * startPlayMessageAudio persists it through updateMessage.
     */
    public static final String KEY_PLAY_STATUS = "playStatus";
    /**
     * Page size of each history query: loadHistoryMessage passes it with anchorMsgId, so one page
     * holds at most 20 messages.
     */
    public static final int REQUEST_HISTORY_CHAT_COUNT = 20;

    /**
     * Empty means start from the newest stored message. initContext resets it, each load replaces
     * it with the returned anchor, and an empty anchor after a load is reported to the view as the
     * end of history.
     */
    public String anchorMsgId = ""; // 查询消息时的锚点，即该消息的id
    /**
     * Index 0 holds the newest row: new messages and their notices are inserted at 0, while older
     * history pages are appended at the end.
     */
    public ItemAdapter adapter; // 消息聊天列表的adapter
    public UserEntity toUser; // 聊天对象

    public AudioRecorder audioRecorder;
    /**
     * Serves as the previous message when judging whether a newly attached message shows a
     * timestamp. It is set from the last element of the first history page and from each attached
     * message.
     */
    public PhotonIMMessage lastMessage; // 最后一条消息
    /**
     * Set by transItemListData to the first expired greeting it finds; once set, no further expiry
     * notice is generated, and initContext does not clear it.
     */
    public PhotonIMMessage lastExpSayhiMessage; // 当前会话上一条过期问候消息
    /**
     * Temporary file of the recording in progress. startRecordingAudio creates one per recording,
     * and stopRecordAudio reads it to either send or delete the file.
     */
    public String audioPath;
    public AudioPlayer audioPlayer;

    public CommonRepository commonRepository;
    /**
     * Messages received while the page was not in the foreground; their read marks are held back
     * until clearUnReadCache sends them in one batch.
     */
    public List<PhotonIMMessage> unReadMsgs;

    /**
     * Id of the message whose audio was last started. It is cleared when playback finishes or
     * fails, and changeAudioPlayStatus compares it to decide whether a tap stops playback or
     * starts it.
     */
    public String currPlayingMsgId;
    public ItemAudioMessageModel currPlayingModel;
    /**
     * True while a delayed what=100 refresh is pending, so repeated intimacy notices within 200 ms
     * schedule only one refresh.
     */
    public boolean intimacyChangedDelay; // 亲密度变化
    /**
     * Coalesces intimacy updates: onSystemMessage writes each new degree onto toUser but posts
     * what=100 with a 200 ms delay only if none is pending. For example, notices at 0, 50 and 150
     * ms post one message, and at about 200 ms the latest degree is cached and shown once.
     */
    public Handler handler = new Handler(message -> {
        if (message.what == 100) {
            if (intimacyChangedDelay) {
                intimacyChangedDelay = false;
                UserCacheManager.of().update(toUser);
                if (isViewValid()) {
                    mView.freshIntimacyInfo(toUser.getIntimacy());
                }
            }
        }
        return true;
    });

    /**
     * Restored in initContext from the session extra key written by onCoinMessageGiftResult, so
     * the first-paid notice is inserted at most once per conversation.
     */
    public boolean isFirstPaidMsgOfSession; // 当前会话是否处理过第一次付费消息
    /**
     * Restored in initContext from the session extra key written by dealRealmanNotice, so the
     * realman notice is added at most once per conversation.
     */
    public boolean isRealManNoticedOfSession; // 当前会话是否处理过真人通知
    /**
     * Kept in the current user's key-value store rather than in the session, so the income notice
     * appears once across all of this user's conversations.
     */
    public boolean isIncomeNoticeShown; // 是否收益提醒已经展示

    /**
     * One builder shared by every send method; each send sets its own fields on it and then builds
     * a new message from it.
     */
    public ItemChatMessageData.Builder builder;

    /**
     * Taken from the app config when that value is valid, otherwise fetched from the server; every
     * update is written back into the config.
     */
    public ProgressRewardEntity voiceRewardProgress; // 语音消息红包进度
    /**
     * Created lazily on the first paid send, with this presenter registered as its result
     * callback.
     */
    public CoinMessageManager coinMessageManager;

    /**
     * 会话初始化
     */
    @Override
    public void init(IMChatContract.View view, Lifecycle lifecycle) {
        // Base init runs first so that mView and the lifecycle exist before the adapter hooks and
        // bus observers use them.
        super.init(view, lifecycle);
        commonRepository = new CommonRepository();
        audioRecorder = AudioRecorder.getInstance();
        unReadMsgs = new ArrayList<>();
        builder = new ItemChatMessageData.Builder();
        // The adapter is built before initEvent because several observers update adapter rows.
        initAdapter();
        initEvent();
        audioPlayer = new AudioPlayer();
        // Clearing currPlayingMsgId on finish or error makes the next tap on the same message
        // start it again instead of counting as a stop.
        audioPlayer.setOnPlayerCallback(new AudioPlayer.PlayerCallback() {
            @Override
            public void onError() {
                currPlayingMsgId = null;
            }

            @Override
            public void onFinish() {
                MDLog.d("changeAudioPlayStatus", StrUtils.startBuilder("onFinish Play ").append(currPlayingMsgId).toString());
                currPlayingMsgId = null;
            }
        });
    }

    /**
     * 会话打开和设置需要上下文
     */
    @Override
    public void initContext(UserEntity userEntity) {
        this.toUser = userEntity;
        // Resets paging so that the load below starts from the newest stored message of this
        // partner.
        anchorMsgId = "";
        // A non-empty value under this session extra key means the flag was persisted earlier in
        // this conversation. Chat type 1 is the value every session call in this class uses.
        isFirstPaidMsgOfSession = !StringUtils.isEmpty(DataUtils.getValFromMap(PhotonIMDatabase.getInstance().getSessionExtra(1, userEntity.getUserId()), "extra_is_me_first_paid_message"));
        isRealManNoticedOfSession = !StringUtils.isEmpty(DataUtils.getValFromMap(PhotonIMDatabase.getInstance().getSessionExtra(1, userEntity.getUserId()), "extra_is_remote_realman_noticed"));
        // Read from the per-user store, so this flag is shared across all partners.
        isIncomeNoticeShown = !StringUtils.isEmpty(AppContext.getCurrentUserKVStore().getString("KEY_CACHE_INCOME_NOTICE_SHOWN"));
        updateCacheChatWithUserData();
        // Off the main thread, the stored unread count is zeroed only when it is above zero; the
        // unread bubble is refreshed after that write finishes.
        AsyncUtils.asyncDo(() -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, toUser.getUserId());
            if (session != null && session.unreadCount > 0) {
                PhotonIMDatabase.getInstance().updateSessionUnreadCount(session.chatType, session.chatWith, 0);
            }
            return "";
        }, res -> {
            if (isViewValid()) {
                mView.updateUnReadBubble(); // 刷新未读消息气泡
            }
        });
        // A fresh load rather than loadMore, so the adapter is cleared and the list scrolls to the
        // bottom once the first page arrives.
        loadHistoryMessage(false, null);
    }

    /**
     * 更新聊天对象的缓存数据
     */
    @Override
    public void updateCacheChatWithUserData() {
        if (toUser == null) {
            return;
        }
        // The profile arrives through a callback, and a null result leaves toUser unchanged. On
        // success the list is redrawn, toUser is replaced, the view is told, and the voice reward
        // check runs with the new user's flags.
        UserCacheManager.of().loadSimpleUserProfileInfo(toUser.getUserId(), userEntity -> {
            if (userEntity != null) {
                adapter.notifyDataSetChanged();
                toUser = userEntity;
                if (isViewValid()) {
                    mView.onUserInfoUpdate(toUser);
                }
                checkVoiceRedpacket();
            }
        });
    }

    /**
     * 模块 - 聊天
     * 动作 - 初始化
     */
    private void initAdapter() {
        adapter = new ItemAdapter();
        // One hook shared by every message row: an avatar tap opens a profile, and a status-view
        // tap retries the send.
        adapter.addEventHook(new ClickEventHook<ItemMessageModel.ViewHolder>(ItemMessageModel.ViewHolder.class) {
            @Override
            public void onClick(@NonNull View view, @NonNull ItemMessageModel.ViewHolder viewHolder, int position, @NonNull BaseItem itemModel) {
                if (itemModel instanceof ItemMessageModel) {
                    ItemMessageModel item = (ItemMessageModel) itemModel;
                    PhotonIMMessage message = item.getMessage();
                    if (view.getId() == R.id.message_iv_userphoto) {
                        if (item.isReceive()) {
                            // mView is cast to Activity here, so this hook requires the view to be
                            // an Activity.
                            ProfileUtils.startProfileActivityOfOther((Activity) mView, toUser.getUserId());
                        } else {
                            ProfileUtils.startProfileActivity((Activity) mView);
                        }
                    } else if (view.getId() == R.id.message_status_view) {
                        // Rapid repeat taps are ignored so that one message is not resent twice.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Only status 3 or 102 is retried. Status 3 is also the value this class
                        // assigns when a send callback returns null or a paid send does not
                        // succeed.
                        if (message.status == 3
                                || message.status == 102) {
                            reSendMessage(message);
                        }
                    }
                }
            }

            @Nullable
            @Override
            public List<? extends View> onBindMany(@NonNull ItemMessageModel.ViewHolder base) {
                // Both the avatar and the status view are bound so that onClick can tell them
                // apart by view id.
                return Arrays.asList(base.userPhotoIv, base.statusView);
            }
        });
        adapter.addEventHook(new ClickEventHook<ItemAudioMessageModel.ViewHolder>(ItemAudioMessageModel.ViewHolder.class) {
            @Override
            public void onClick(@NonNull View view, @NonNull ItemAudioMessageModel.ViewHolder viewHolder, int position, @NonNull BaseItem itemModel) {
                if (itemModel instanceof ItemAudioMessageModel) {
                    changeAudioPlayStatus((ItemAudioMessageModel) itemModel);
                }
            }

            @Nullable
            @Override
            public View onBind(@NonNull ItemAudioMessageModel.ViewHolder base) {
                return base.layoutItemView;
            }
        });
        adapter.addEventHook(new ClickEventHook<ItemGiftMessageModel.ViewHolder>(ItemGiftMessageModel.ViewHolder.class) {
            @Override
            public void onClick(@NonNull View view, @NonNull ItemGiftMessageModel.ViewHolder viewHolder, int position, @NonNull BaseItem itemModel) {
                if (itemModel instanceof ItemGiftMessageModel) {
                    if (isViewValid()) {
                        mView.showGiftPanel();
                    }
                }
            }

            @Nullable
            @Override
            public View onBind(@NonNull ItemGiftMessageModel.ViewHolder base) {
                return base.giftCardV;
            }
        });
        adapter.addEventHook(new ClickEventHook<ItemImageMessageModel.ViewHolder>(ItemImageMessageModel.ViewHolder.class) {
            @Override
            public void onClick(@NonNull View view, @NonNull ItemImageMessageModel.ViewHolder viewHolder, int position, @NonNull BaseItem itemModel) {
                if (itemModel instanceof ItemImageMessageModel) {
                    if (isViewValid()) {
                        // Passes the image messages from the tapped one toward newer ones, as
                        // collected by filterMessageByType.
                        mView.gotoImagePreview(filterMessageByType(3, ((ItemMessageModel) itemModel).getMessage().id, new ArrayList<>()));
                    }
                }
            }

            @Nullable
            @Override
            public View onBind(@NonNull ItemImageMessageModel.ViewHolder base) {
                return base.contentIv;
            }
        });
    }

    /**
     * 模块 - 聊天
     * 动作 - 开始录音
     */
    @Override
    public void startRecordingAudio() {
        // Each recording gets a new temp file named by a fresh id, so an earlier recording file is
        // not overwritten.
        audioPath = FileUtils.getTempFile(IdUtils.nextId()).getPath();
        // A recording that is still running is stopped before a new one starts on the same shared
        // recorder.
        if (audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        audioRecorder.start(audioPath);
    }

    /**
     * 模块 - 聊天
     * 动作 - 语音播放控制
     */
    public void stopAudioWhenPagePause() {
        // Acts only when audio is playing; the row model is also told to stop, so its playing
        // state ends together with the player.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            if (currPlayingModel != null) {
                currPlayingModel.stopPlaying();
            }
        }
    }

    /**
     * 模块 - 聊天
     * 动作 - 语音控制
     */
    @Override
    public void stopRecordAudio(boolean cancel, long mediaTime) {
        // The recorder is stopped in both branches before the file is either deleted or sent.
        audioRecorder.stop();
        if (cancel) {
            // On cancel, the partial file is removed before the recorder's own cancel runs.
            if (FileHelper.checkFileExists(audioPath)) {
                FileHelper.deleteFileSafely(audioPath);
            }
            audioRecorder.cancel();
        } else {
            // Sends only when the path is set and the file exists; sendAudioMessage also drops a
            // duration of zero or less.
            if (!StringUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                sendAudioMessage(audioPath, mediaTime);
            } else {
                ToastUtils.show(R.string.chat_audio_error1);
            }
        }
    }

    /**
     * 模块 - 聊天
     * 动作 - 关注交友状态
     */
    @Override
    public void onRelationTypeChanged(int relationType) {
        // Without a partner nothing changes. Unlike updateFollowStatus, this method does not
        // reject a negative relation.
        if (toUser != null) {
            toUser.setRelation(relationType);
            UserCacheManager.of().update(toUser);
            if (isViewValid()) {
                mView.onRelationTypeChanged(relationType);
            }
        }
    }

    /**
     * 模块 - 聊天
     * 动作 - 事件监听
     */
    private void initEvent() {
        // Each observer takes this presenter as its owner, so delivery follows the presenter's
        // lifecycle.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class)
                .observe(this, msgEvent -> {
                    if (msgEvent != null) {
                        onSystemMessage(msgEvent);
                    }
                });
        LiveEventBus.get("RECEIVE_READED_MSG", PhotonIMMessage.class)
                .observe(this, msg -> {
                    if (msg != null) {
                        onMessageReaded(msg);
                    }
                });
        LiveEventBus.get("MSG_STATUS_CHANGE", PhotonIMMessage.class)
                .observe(this, this::updateItemMessageStatus);
        LiveEventBus.get("SESSION_DATA_CHANGE", SessionChangeEvent.class)
                .observe(this, sessionChange -> {
                    // 会话数据变化
                    if (toUser != null && !TextUtils.equals(toUser.getUserId(), sessionChange.getChatWith())) { // 非当前会话，则直接更新Tab角标
                        ThreadUtils.post(() -> {
                            if (isViewValid()) {
                                mView.updateUnReadBubble();
                            }
                        });
                    }
                });
        LiveEventBus.get("EVENT_NET_RESUME")
                .observe(this, action -> {
                    // 连接恢复，刷新提示
                    if (isViewValid()) {
                        mView.freshTip();
                    }
                });
        LiveEventBus.get("EVENT_NET_ERROR")
                .observe(this, action -> {
                    // 连接异常，刷新提示
                    if (isViewValid()) {
                        mView.showNetErrorTip();
                    }
                });
        LiveEventBus.get("PROFILE_BLOCK_PEOPLE", Pair.class)
                .observe(this, action -> {
                    // 屏蔽/解除屏蔽对方状态
                    if (action != null && toUser != null && TextUtils.equals((CharSequence) action.first, toUser.getUserId())) {
                        // A Pair whose second value is not an Integer throws here, and the
                        // exception is only printed.
                        try {
                            int relation = (int) action.second;
                            onRelationTypeChanged(relation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        LiveEventBus.get("EVENT_SOFTINPUT_SHOWN")
                .observe(this, action -> {
                    // 键盘弹起
                    if (isViewValid()) {
                        // Delayed by 100 ms and tagged with the activity's TAG. mView must be an
                        // IMChatPageActivity for the cast to succeed, and validity is checked
                        // again when the delay ends.
                        ThreadUtils.postDelayed(((IMChatPageActivity) mView).TAG, () -> {
                            if (isViewValid()) {
                                mView.onSoftInputShown();
                            }
                        }, 100);
                    }
                });
        LiveEventBus.get("RECEIVE_SINGLE_MSG", PhotonIMMessage.class)
                .observe(this, this::onReceiveNewMsg);
    }

    /**
     * 追加最开始的那一条消息(新消息)
     */
    @Override
    public void attachItemNewMessage(PhotonIMMessage message) {
        // A message whose type transItemData does not map is dropped before the timestamp or
        // lastMessage is touched.
        if (adapter == null || message == null) {
            return;
        }
        BaseItem<?> itemModel = transItemData(message);
        if (itemModel == null) {
            return;
        }
        // The timestamp is judged against the previous newest message before lastMessage moves to
        // this one.
        judgeTimeStamp(lastMessage, message);
        lastMessage = message;
        adapter.addData(0, itemModel);
        // Each notice is inserted at index 0 after the message row, so notices end up on the newer
        // side of the message that triggered them.
        List<BaseItem<?>> noticeList = dealLocalNotice(message); // 本地自动插入消息列表中的提醒
        if (!CollectionUtils.isEmpty(noticeList)) {
            for (BaseItem<?> item : noticeList) {
                adapter.addData(0, item);
            }
        }
    }

    /**
     * 消息时间戳判断
     */
    private void judgeTimeStamp(PhotonIMMessage lastMessage, PhotonIMMessage curMessage) {
        // A message that was judged once keeps its result, so reloading a page does not recompute
        // its timestamp.
        if (ChatAnimUtils.isMessageTimeStampJudged(curMessage)) {
            return;
        }
        MDLog.d("judgeTimeStamp", DateUtils.formateDateTime(new Date(curMessage.time)));
        // A timestamp is shown when there is no previous message, or when the type allows
        // timestamps and the gap is at least 300000 ms. For example, 10:00:00 followed by 10:04:59
        // differs by 299000 ms and shows none; 10:00:00 followed by 10:05:00 shows one.
        ChatAnimUtils.setMessageTimeStampStatus(curMessage, lastMessage == null || (ChatAnimUtils.isShowTimeStempType(curMessage) && Math.abs(curMessage.time - lastMessage.time) >= 5 * 60 * 1000));
    }

    /**
     * 读取某个用户的消息
     *
     * @param loadMore 是否加载更多
     */
    @Override
    public void loadHistoryMessage(final boolean loadMore, AsyncCallbacks.Callback<Integer> callback) {
        // Without a partner no query is made and the callback is never called.
        if (toUser == null) {
            return;
        }
        if (!loadMore) {
            // A fresh load clears the list at once, before the asynchronous query returns.
            adapter.clearData();
        }
        // Off the main thread, the query reads up to 20 messages of this partner starting at
        // anchorMsgId; the handler runs afterwards with the result and returns early if that
        // result is null.
        AsyncUtils.asyncDo(() -> PhotonIMDatabase.getInstance().loadHistoryMessage(1, toUser.getUserId(), anchorMsgId, REQUEST_HISTORY_CHAT_COUNT), loadMsgData -> {
            if (loadMsgData == null) {
                return;
            }
            // Row count before this page is added. The callback receives it so the caller can work
            // out how many rows the page added: with 40 rows before and 60 after, the page added
            // 20.
            int lastCount = adapter.getItemCount();
            // The returned anchor becomes the start of the next page; when it is empty, onLoaded
            // receives true.
            anchorMsgId = ResourceUtils.checkValue(loadMsgData.newAnchor);
            if (isViewValid()) {
                mView.onLoaded(StringUtils.isEmpty(anchorMsgId));
            }
            if (!CollectionUtils.isEmpty(loadMsgData.loadMsgList)) {
                // The page's received messages are marked read before they are turned into rows.
                sendHasReadMark(loadMsgData.loadMsgList); // 刷新已读状态
                List<BaseItem<?>> data = transItemListData(loadMsgData.loadMsgList);
                if (!CollectionUtils.isEmpty(data)) {
                    // Appended at the end, which in this list is the older side.
                    adapter.addDataList(data);
                }
                if (!loadMore) {
                    scrollToBottom(false);
                    // On a fresh load, the page's last element is taken as the newest message and
                    // becomes the reference for the next attached message's timestamp.
                    lastMessage = loadMsgData.loadMsgList.get(loadMsgData.loadMsgList.size() - 1);
                }
            }
            if (callback != null) {
                callback.onCall(lastCount);
            }
        });
    }

    /**
     * Stops any current playback, then starts the tapped message unless it is the one that was
     * just playing. For example, tapping A while A plays only stops it; tapping B while A plays
     * stops A and starts B; tapping A when nothing plays starts A.
     */
    public void changeAudioPlayStatus(ItemAudioMessageModel model) {
        String lastMsgId = currPlayingMsgId;
        MDLog.d("changeAudioPlayStatus", StrUtils.concatBuilder(lastMsgId, " ").append(model.getMessage().id).toString());
        boolean isPlay = audioPlayer.isPlaying();
        if (isPlay) {
            audioPlayer.stop();
            if (currPlayingModel != null) {
                currPlayingModel.stopPlaying();
            }
        }
        // isPlay is read before the stop, so a tap after playback has ended restarts even the same
        // message.
        if (!TextUtils.equals(model.getMessage().id, lastMsgId) || !isPlay) {
            currPlayingMsgId = model.getMessage().id;
            startPlayMessageAudio(model);
        }
    }

    /**
     * 获取item数据源
     */
    private BaseItem<?> transItemData(PhotonIMMessage message) {
        BaseItem<?> itemModel = null;
        // Maps the parsed type code to a row model. Codes not listed leave the result null, and
        // the callers drop such messages.
        switch (ChatAnimUtils.parseMessageType(message)) {
            case 2:
            case 4098:
                // 普通文字消息
                itemModel = new ItemTextMessageModel(message, toUser);
                break;
            case 3:
                itemModel = new ItemImageMessageModel(message, toUser);
                break;
            case 4:
                itemModel = new ItemAudioMessageModel(message, toUser, this);
                break;
            case 4097:
                itemModel = new ItemGiftMessageModel(message, toUser);
                break;
            case 4099:
                itemModel = new ItemNoticeMessageModel(message, this);
                break;
            case 4100:
                itemModel = new ItemSystemMessageModel(message, toUser);
                break;
        }
        return itemModel;
    }

    // 发送已读标记
    public void sendHasReadMark(List<PhotonIMMessage> messages) {
        // Only received messages whose status is not yet 6 are set to 6 in place and sent. A
        // repeated call on the same list therefore sends none of them again.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        List<PhotonIMMessage> newMessageList = new ArrayList<>(1);
        for (int i = 0; i < messages.size(); i++) {
            PhotonIMMessage msg = messages.get(i);
            if (ChatAnimUtils.isReceivedMessage(msg)
                    && msg.status != 6) {
                msg.status = 6;
                newMessageList.add(msg);
            }
        }
        IMReceiveHelper.of().sendReadMessage(newMessageList);
    }

    /**
     * 重发一条消息
     */
    @Override
    public void reSendMessage(PhotonIMMessage message) {
        if (message == null) {
            return;
        }
        // The row shows status 2, the value fresh image and audio sends start with, before the
        // message is sent again.
        message.status = 2;
        updateItemMessageStatus(message);
        sendMessage(message);
    }

    /**
     * 更新item数据
     */
    @Override
    public void updateItemMessageStatus(PhotonIMMessage message) {
        // The database is updated first, even when the adapter is missing; only the first row with
        // the same id is refreshed.
        PhotonIMDatabase.getInstance().updateMessageStatus(1, toUser.getUserId(), message.id, message.status);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            BaseItem itemModel = adapter.getDataList().get(i);
            if (itemModel instanceof ItemMessageModel) {
                ItemMessageModel msg = (ItemMessageModel) itemModel;
                if (msg.isTheSameCell(message.id)) {
                    msg.getMessage().status = message.status;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 收到消息已读的通知
     */
    @Override
    public void onMessageReaded(PhotonIMMessage message) {
        // Only receipts that pass isRemoteMessage for the current partner are applied.
        boolean isFromMe = ChatAnimUtils.isRemoteMessage(toUser, message);
        if (!isFromMe) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The ids are collected in a map used as a set, so checking each row is a single lookup.
        Map<String, String> readedMsgIds = new HashMap<>();
        for (int i = 0; i < message.msgIds.size(); i++) {
            readedMsgIds.put(message.msgIds.get(i), "1");
        }
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            BaseItem t = adapter.getDataList().get(i);
            if (t instanceof ItemMessageModel) {
                ItemMessageModel messageModel = (ItemMessageModel) t;
                if (!StringUtils.isEmpty(readedMsgIds.get(messageModel.getMessage().id))) {
                    // Every row listed in the receipt is set to status 5, whatever its previous
                    // status was.
                    messageModel.getMessage().status = 5;
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 处理远端发送的新消息
     */
    @Override
    public void onReceiveNewMsg(PhotonIMMessage message) {
        if (message == null) {
            return;
        }

        // Messages that fail isRemoteMessage for the current partner are ignored here.
        boolean isFromMe = ChatAnimUtils.isRemoteMessage(toUser, message);
        if (!isFromMe) {
            return;
        }
        attachItemNewMessage(message);
        // The unread count is zeroed because the message is being shown in the open conversation;
        // the write runs off the main thread.
        AsyncUtils.asyncDo(() -> PhotonIMDatabase.getInstance().updateSessionUnreadCount(message.chatType, message.from, 0)); // 刷新消息未读数
        if (isViewValid()) {
            // Type 4097 messages, which transItemData maps to gift rows, also play a gift effect.
            if (ChatAnimUtils.parseMessageType(message) == 4097) {
                if (isViewValid()) {
                    parseGiftByMsg(message);
                }
            }
            mView.onNewMessage(message);
            // In the foreground the message is marked read at once; otherwise it is held until
            // clearUnReadCache.
            if (mView.isForeground()) {
                sendHasReadMark(Arrays.asList(message));
            } else {
                cacheUnReadMessage(message); // 非前台页则存缓存
            }
        }
    }

    /**
     * 构造通知消息
     */
    private List<BaseItem<?>> dealLocalNotice(PhotonIMMessage message) {
        // Returns null when neither notice applies; otherwise the list holds the realman notice
        // and then the income notice, with at most two items.
        PhotonIMMessage realMessage = dealRealmanNotice(message);
        BaseItem<?> realItem = null;
        List<BaseItem<?>> ret = null;
        if (realMessage != null) {
            realItem = transItemData(realMessage);
            if (realItem != null) {
                ret = new ArrayList<>(2);
                ret.add(realItem);
            }
        }
        PhotonIMMessage incomeMessage = dealIncomeNotice(message);
        if (incomeMessage != null) {
            BaseItem<?> incomeItem = transItemData(incomeMessage);
            if (incomeItem != null) {
                if (ret == null) {
                    ret = new ArrayList<>(2);
                }
                ret.add(incomeItem);
            }
        }
        return ret;
    }

    /**
     * 处理远端真人通知提醒
     */
    private PhotonIMMessage dealRealmanNotice(PhotonIMMessage message) {
        int messageType = ChatAnimUtils.parseMessageType(message);
        boolean isReceivedMessage = ChatAnimUtils.isReceivedMessage(message);
        // Requires a received message that is not of notice type 4099 or system type 4100, a
        // session not yet noticed, and a partner that passes RealManUtils.isRealman. Because the
        // notice is itself saved as a message, excluding those types keeps it from triggering
        // another notice when history is loaded again.
        if (isReceivedMessage && messageType != 4099 && messageType != 4100 && !isRealManNoticedOfSession
                && RealManUtils.isRealman(toUser)) { // 远端是真人
            // The flag is set before the async save, so later messages in the same pass do not add
            // a second notice.
            isRealManNoticedOfSession = true;
            String noticeContent = ResourceUtils.getString(R.string.chat_remote_realman_notice);
            PhotonIMMessage noticeMessage = ChatAnimUtils.generateNotice(toUser.getUserId(), noticeContent, null, "https://cdn.example/w/u/others/custom/mdd/image/ic_authenticity.png");
            // Persists the flag in the session extra so that initContext restores it, and saves
            // the notice so that it appears again with history.
            AsyncUtils.asyncDo(() -> {
                PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, toUser.getUserId());
                if (session != null) {
                    ChatAnimUtils.makeSessionExtraAvailable(session);
                    session.extra.put("extra_is_remote_realman_noticed", "1");
                    PhotonIMDatabase.getInstance().updateSessionExtra(1, toUser.getUserId(), session.extra);
                }
                PhotonIMDatabase.getInstance().saveMessage(noticeMessage);
            });
            return noticeMessage;
        } else {
            return null;
        }
    }

    /**
     * 处理主动发消息收益提醒
     */
    private PhotonIMMessage dealIncomeNotice(PhotonIMMessage message) {
        int messageType = ChatAnimUtils.parseMessageType(message);
        boolean isReceivedMessage = ChatAnimUtils.isReceivedMessage(message);
        // Uses the same type and direction rules as the realman notice, but is gated by the
        // per-user flag and requires a coin message; the message's coin count is formatted into
        // the text.
        if (isReceivedMessage && messageType != 4099 && messageType != 4100 && !isIncomeNoticeShown
                && ChatAnimUtils.isCoinMessage(message)) { // 收到远端的付费消息
            isIncomeNoticeShown = true;
            String noticeContent = String.format(ResourceUtils.getString(R.string.chat_income_notice), ChatAnimUtils.getMessageCoinNum(message));
            PhotonIMMessage noticeMessage = ChatAnimUtils.generateNotice(toUser.getUserId(), noticeContent, null, null);
            AsyncUtils.asyncDo(() -> {
                // The shown flag is stored per user, not per session.
                AppContext.getCurrentUserKVStore().put("KEY_CACHE_INCOME_NOTICE_SHOWN", "1");
                PhotonIMDatabase.getInstance().saveMessage(noticeMessage);
            });
            return noticeMessage;
        } else {
            return null;
        }
    }

    /**
     * 发送文字消息
     */
    @Override
    public void sendTextMessage(String content) {
        // Empty text is not sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        builder.messageId(UUID.randomUUID().toString())
                .content(content)
                .chatWith(toUser.getUserId())
                .from(AppContext.getAccountManager().getCurrentUserId())
                .to(toUser.getUserId())
                .status(NetworkUtils.isNetworkAvailable() ? 2 : 3)
                .chatType(1)
                .messageType(2);
        PhotonIMMessage message = builder.build().get();
        // The message is saved locally before it is shown and sent, so the row and the database
        // share the same generated id.
        PhotonIMDatabase.getInstance().saveMessage(message);
        attachItemNewMessage(message);
        scrollToBottom(true);
        sendMessage(message);
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(String filePath) {
        // Image sends need both a signed-in user and a partner. The local path fills the file, url
        // and thumbnail fields.
        OwnUser user = AppContext.getAccountManager().getCurrentUser();
        if (user == null || toUser == null) {
            return;
        }
        builder.messageId(UUID.randomUUID().toString())
                .content("")
                .chatWith(toUser.getUserId())
                .from(user.getUserId())
                .to(toUser.getUserId())
                .localFile(filePath)
                .fileUrl(filePath)
                .thumbUrl(filePath)
                .status(2)
                .chatType(1)
                .messageType(3);

        PhotonIMMessage message = builder.build().get();
        PhotonIMDatabase.getInstance().saveMessage(message);
        attachItemNewMessage(message);
        scrollToBottom(true);
        sendMessage(message);
    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage(final String filePath, final long time) {
        OwnUser user = AppContext.getAccountManager().getCurrentUser();
        // A duration of zero or less is dropped without a toast.
        if (user == null || toUser == null || time <= 0) {
            return;
        }
        builder.messageId(UUID.randomUUID().toString())
                .content("")
                .chatWith(toUser.getUserId())
                .from(user.getUserId())
                .to(toUser.getUserId())
                .localFile(filePath)
                .fileUrl(filePath)
                .mediaTime(time)
                .status(2)
                .chatType(1)
                .messageType(4);
        PhotonIMMessage message = builder.build().get();
        PhotonIMDatabase.getInstance().saveMessage(message);
        attachItemNewMessage(message);
        scrollToBottom(true);
        sendMessage(message);
    }

    @Override
    public void onCoinMessageGiftResult(PhotonIMMessage message, int result) { // 付费会话模式送礼物结果回调
        if (result == 1) {
            // On result 1 the message is marked paid and saved before it is sent; a null send
            // result sets status 3.
            ChatAnimUtils.makeCoinMessagePaid(message);
            PhotonIMDatabase.getInstance().updateMessage(message);
            IMReceiveHelper.of().sendMessage(message, object -> {
                if (object == null) {
                    message.status = 3;
                    updateItemMessageStatus(message);
                }
            }, null);
            // The first-paid notice requires GiftManager to know the gift with id 11303, and that
            // gift's price is formatted into the notice text.
            SimpleGift firstPaidMessageInfo = GiftManager.getInstance().getGift(String.valueOf(11303));
            if (!isFirstPaidMsgOfSession && firstPaidMessageInfo != null && firstPaidMessageInfo.get() != null) {
                isFirstPaidMsgOfSession = true;
                String noticeContent = String.format(ResourceUtils.getString(R.string.chat_first_paid_message_notice), String.valueOf(firstPaidMessageInfo.get().getPrice()));
                PhotonIMMessage noticeMessage = ChatAnimUtils.generateNotice(toUser.getUserId(), noticeContent, null, null);
                BaseItem<?> item = transItemData(noticeMessage);
                // Inserted at index 0 directly, without timestamp judgement.
                adapter.addData(0, item); // 插入第一次友好付费消息
                // Persists the session flag that initContext reads, and saves the notice so it
                // survives reloads.
                AsyncUtils.asyncDo(() -> {
                    PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, toUser.getUserId());
                    if (session != null) {
                        ChatAnimUtils.makeSessionExtraAvailable(session);
                        session.extra.put("extra_is_me_first_paid_message", "1");
                        PhotonIMDatabase.getInstance().updateSessionExtra(1, toUser.getUserId(), session.extra);
                    }
                    PhotonIMDatabase.getInstance().saveMessage(noticeMessage);
                });
            }
        } else if (3 == result) { // 余额不足跳转充值
            if (isViewValid()) {
                mView.gotoRecharge();
            }
            message.status = 3;
            updateItemMessageStatus(message);
        } else {
            message.status = 3;
            updateItemMessageStatus(message);
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(PhotonIMMessage message) {
        // needMessagePaid decides the route. Free messages go straight to IMReceiveHelper; paid
        // ones go to the coin manager, whose outcome arrives in onCoinMessageGiftResult. Both
        // tracking events below are recorded when the send starts, not when it succeeds, with
        // msg_coin "0" for free and "10" for paid.
        boolean isFreeMessage = !ChatAnimUtils.needMessagePaid(toUser, message);
        if (isFreeMessage) {
            IMReceiveHelper.of().sendMessage(message, object -> {
                if (object == null) {
                    message.status = 3;
                    updateItemMessageStatus(message);
                }
            }, null);
            MDLog.e("MSG_READ", "SEND:    " + message.id);
        } else {
            if (coinMessageManager == null) {
                coinMessageManager = new CoinMessageManager(this);
            }
            coinMessageManager.sendCoinMessageGift(message);
        }
        // 消息统计
        StasticsUtils.track("send_msg", new GIOParams()
                .put("msg_coin", isFreeMessage ? "0" : "10")
                .put("msg_type", message.messageType)
                .put("receiver_id", toUser.getUserId()));

        // 任务统计
        TaskEvent.create().page(TaskPage.CHAT).action(TaskAction.SEND_MESSAGE).type("request").status(TaskEvent.Status.Success)
                .putExtra("msg_coin", isFreeMessage ? "0" : "10")
                .putExtra("msg_type", message.messageType)
                .putExtra("receiver_id", toUser.getUserId())
                .submit();
    }

    /**
     * 发送正在输入事件
     */
    @Override
    public void sendWritingEvent() {
        if (toUser == null) {
            return;
        }
        // Sends a custom body with arg1 1001 and empty data over the channel; 1001 is also the
        // arg1 that onSystemMessage handles as the remote-writing event.
        ChannelMessageEntity msgEntity = new ChannelMessageEntity();
        msgEntity.setFrom(AppContext.getAccountManager().getCurrentUserId());
        msgEntity.setTo(toUser.getUserId());
        PhotonIMCustomBody body = new PhotonIMCustomBody();
        body.arg1 = 1001;
        body.data = new byte[0];
        body.size = 0;
        msgEntity.setBody(body);
        IMReceiveHelper.of().sendChannelMessage(msgEntity);
    }

    /**
     * 更新关注状态
     */
    private void updateFollowStatus(int relationType) {
        // Negative relation values are ignored.
        if (relationType < 0) {
            return;
        }
        toUser.setRelation(relationType);
        UserCacheManager.of().update(toUser);
        if (isViewValid()) {
            mView.onRelationTypeChanged(relationType);
        }
    }

    /**
     * @param isFollow 是否关注  0不关注，1关注
     */
    public void changeFollowStatus(int isFollow) {
        // On success, the relation returned by the server is applied rather than the requested
        // value.
        subscribe(commonRepository.toggleFollowStatus(toUser.getUserId(), isFollow), new ApiSubscriber<ApiResponseEntity<UserEntity>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<UserEntity> result) {
                if (toUser == null || result == null || result.getData() == null) {
                    return;
                }
                updateFollowStatus(result.getData().getRelation());
            }
        });
    }

    public void changeFollowStatus(int isFollow, String userId) {
        // Calls made for any user other than the current partner are ignored.
        if (toUser != null && TextUtils.equals(toUser.getUserId(), userId)) {
            changeFollowStatus(isFollow);
        }
    }

    /**
     * 切换关注状态
     */
    @Override
    public void toggleFollowStatus() {
        // Follows when canAttention allows it and unfollows otherwise; the follow event is tracked
        // when the request is made, before any reply arrives.
        int isFollow = RelationUtils.canAttention(toUser.getRelation()) ? 1 : 0;
        changeFollowStatus(isFollow);
        if (isFollow == 1) {
            StasticsUtils.track("follow", new GIOParams().put("remote_id", toUser.getUserId()));
        }
    }

    @Override
    public void onSystemMessage(CustomMsgEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }
        // Dispatches on arg1; any value not listed is ignored.
        switch (msgEvent.getArg1()) {
            case 1:
                Map<String, String> data = (Map<String, String>) GsonUtils.fromJson(msgEvent.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                // Relation notices from anyone other than the partner are ignored; getSafeNum
                // converts the relationType string into a number.
                if (CollectionUtils.isEmpty(data) || !TextUtils.equals(data.get("from"), toUser.getUserId())) {
                    break;
                }
                String type = data.get("relationType");
                int relationType = DataUtils.getSafeNum(type);
                if (RelationUtils.isAttentionMe(relationType)) {
                    // 展示对方关注自己的消息
                    if (isViewValid()) {
                        ToastUtils.show(ResourceUtils.getString(R.string.follow_remote_attention_me));
                    }
                }
                // Applied whether or not the toast was shown; updateFollowStatus drops negative
                // values.
                updateFollowStatus(relationType);
                break;
            case 8:
                // 亲密度更新
                Map<String, String> intimacy = (Map<String, String>) GsonUtils.fromJson(msgEvent.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                // Skipped when the notice is not for this partner or the view is gone. A missing
                // or non-numeric degree throws, and the exception is only printed.
                if (ChatAnimUtils.isRemoteSysNotice(toUser, intimacy) && isViewValid()) {
                    if (!CollectionUtils.isEmpty(intimacy) && toUser != null) {
                        try {
                            toUser.setIntimacy(Float.parseFloat(intimacy.get("degree")));
                            if (!intimacyChangedDelay) { // 延迟刷新亲密度
                                intimacyChangedDelay = true;
                                handler.sendEmptyMessageDelayed(100, 200);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            case 9: // 守护结果推送
                Map<String, String> guard = (Map<String, String>) GsonUtils.fromJson(msgEvent.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                if (ChatAnimUtils.isRemoteSysNotice(toUser, guard) && isViewValid()) {
                    if (!CollectionUtils.isEmpty(guard) && toUser != null) {
                        try {
                            // guardType is parsed as an integer. The guard and intimacy views are
                            // both refreshed at once here, without the 200 ms delay that intimacy
                            // notices use.
                            toUser.setGuardType(Integer.parseInt(guard.get("guardType")));
                            UserCacheManager.of().update(toUser);
                            if (isViewValid()) {
                                mView.onGuardStatusChanged(toUser.getGuardType());
                                mView.freshIntimacyInfo(toUser.getIntimacy());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            case 6:
                // 语音消息红包
                ProgressRewardEntity voiceRewardEntity = GsonUtils.fromJson(msgEvent.getData(), ProgressRewardEntity.class);
                if (voiceRewardEntity != null) {
                    updateVoiceRewardProgress(voiceRewardEntity);
                    if (isViewValid()) {
                        mView.onVoiceRewardProgressUpdate(voiceRewardEntity);
                    }
                }
                break;
            case 3:
                // 远端拉起弹窗之后的处理
                if (isViewValid()) {
                    mView.showRealManReminder();
                }
                // 继续执行下一分支
            case 1001:
                // 远端写提醒回调
                if (!ChatAnimUtils.isRemoteMessage(toUser, msgEvent.getMessage())) {
                    // Returns when the event's message fails isRemoteMessage; for arg1 3 the
                    // reminder has already been shown by this point.
                    return;
                }
                if (isViewValid()) {
                    mView.onRemoteWriting();
                }
                break;
        }
    }

    private void parseGiftByMsg(PhotonIMMessage message) {
        if (message == null || message.body == null) {
            return;
        }
        GiftMessageEntity giftMessageEntity = null;
        if (message.body instanceof PhotonIMCustomBody) {
            PhotonIMCustomBody b = (PhotonIMCustomBody) message.body;
            // The custom body bytes are decoded with the platform default charset and parsed as a
            // gift entity; a failed parse or a missing sender stops the method.
            giftMessageEntity = JsonParser.parseObject(new String(b.data), GiftMessageEntity.class);
        }
        if (giftMessageEntity == null) {
            return;
        }
        Couple sender = giftMessageEntity.sender;
        if (sender == null) {
            return;
        }

        GiftEffectEntity data = new GiftEffectEntity();
        data.setAvatarUrl(sender.getAvatar());
        data.setAvatarUrlType(1);
        data.setGiftUrl(giftMessageEntity.pic);
        data.setRepeatTimes(giftMessageEntity.repeatTimes);
        data.setGiftEffect(giftMessageEntity.giftEffect);
        data.setMomoId(sender.getUid());
        data.setGiftId(giftMessageEntity.giftId);
        data.setRepeatId(giftMessageEntity.repeatId);
        data.setTitle(giftMessageEntity.giftText1);
        // The description is set only when the second text is non-empty.
        if (StringUtils.isNotEmpty(giftMessageEntity.giftText2)) {
            data.setDesc(giftMessageEntity.giftText2);
        }
        if (isViewValid()) {
            mView.playGiftEffect(data, giftMessageEntity.level);
        }
    }

    public UserEntity getToUser() {
        return toUser;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * 获取当前观察的消息个数
     */
    @Override
    public int getMessageCount() {
        // Zero until init has built the adapter.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * 缓存未读的消息
     */
    public void cacheUnReadMessage(PhotonIMMessage message) {
        if (message != null) {
            // Null messages are not cached.
            unReadMsgs.add(message);
        }
    }

    /**
     * 清空缓存的未读消息
     */
    @Override
    public void clearUnReadCache() {
        // The held read marks are sent before the cache is cleared, so messages received in the
        // background are marked once this is called.
        sendHasReadMark(unReadMsgs);
        unReadMsgs.clear();
    }

    /**
     * 转变数据
     */
    private List<BaseItem<?>> transItemListData(List<PhotonIMMessage> list) {
        // Walks the page from its last element to its first, so rows come out newest first, in the
        // adapter's order. Each message is judged against the element before it; the first element
        // has no predecessor and gets a timestamp unless it was judged earlier. Notices are added
        // before their message row.
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        List<BaseItem<?>> ret = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            PhotonIMMessage previousMessage = i > 0 ? list.get(i - 1) : null;
            PhotonIMMessage nowMessage = list.get(i);
            judgeTimeStamp(previousMessage, nowMessage);
            List<BaseItem<?>> noticeList = dealLocalNotice(nowMessage);
            if (!CollectionUtils.isEmpty(noticeList)) {
                ret.addAll(noticeList);
            }
            // Only the first expired greeting found by this presenter gets a notice, placed before
            // that message's row.
            if (lastExpSayhiMessage == null && ChatAnimUtils.parseMessageType(nowMessage) == 4098 && ChatAnimUtils.isReceivedMessage(nowMessage) && ChatAnimUtils.isSayhiMessageExprie(nowMessage)) { // 收到第一条过期说hi消息，进行过期提醒
                lastExpSayhiMessage = nowMessage;
                PhotonIMMessage noticeMessage = ChatAnimUtils.generateNotice(toUser.getUserId(), ResourceUtils.getString(R.string.chat_sayhi_message_expired_notice), null, null);
                ret.add(transItemData(noticeMessage));
            }
            BaseItem<?> item = transItemData(nowMessage);
            if (item != null) {
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * 开始播放语音
     */
    private void startPlayMessageAudio(ItemAudioMessageModel model) {
        // Without a model, message, body or url nothing plays, and currPlayingModel stays
        // unchanged.
        if (model == null || model.getMessage() == null || model.getBody() == null) {
            return;
        }

        if (StringUtils.isEmpty(model.getBody().url)) {
            return;
        }
        currPlayingModel = model;
        PhotonIMMessage message = model.getMessage();
        String url = model.getBody().url;
        // A url starting with "http" is mapped to a cache file; any other url is used as a local
        // path as it is.
        boolean isWebCache = url.startsWith("http");
        String localPath = url;
        // The extra map is copied, and the copy is assigned to the message only after playback
        // starts, together with the database update.
        Map<String, String> extra = new HashMap<>();
        if (!CollectionUtils.isEmpty(message.extra)) {
            extra = new HashMap<>(message.extra);
        }
        extra.put(KEY_PLAY_STATUS, "yes");
        if (isWebCache) {
            // 远端url
            File cacheFile = FileUtils.getCacheFile(url);
            localPath = cacheFile.getAbsolutePath();
        }
        Map<String, String> finalExtra = extra;
        String finalLocalPath = localPath; // 获取最后的地址
        // A cached or local file plays at once. Otherwise the file is downloaded, and the callback
        // plays it from the same path.
        if (StrUtils.isFileExists(localPath)) {
            // 直接取本地地址即可
            if (currPlayingModel != null) {
                currPlayingModel.startPlaying();
            }
            audioPlayer.playDesc(localPath);
            message.extra = finalExtra;
            PhotonIMDatabase.getInstance().updateMessage(message);
            return;
        }
        IMReceiveHelper.of().downloadAudioFile(url, message1 -> {
            if (currPlayingModel != null) {
                currPlayingModel.startPlaying();
            }
            audioPlayer.playDesc(finalLocalPath);
            message.extra = finalExtra;
            PhotonIMDatabase.getInstance().updateMessage(message);
        });
    }

    private List<PhotonIMMessage> filterMessageByType(int messageType, String currentMessageId, List<PhotonIMMessage> imMessageList) {
        // Returns the passed list unchanged when it is null or the adapter is empty; otherwise a
        // new list is built. Walking from the oldest row, image rows are skipped until the one
        // with currentMessageId is reached; that row and every newer image row are collected,
        // oldest first. A blank id collects every image row, and only type 3 collects anything.
        if (imMessageList != null && adapter != null && !CollectionUtils.isEmpty(adapter.getDataList())) {
            imMessageList = new ArrayList<>();
            boolean isEnd = StringUtils.isBlank(currentMessageId);
            for (int i = adapter.getDataList().size() - 1; i >= 0; i--) {
                BaseItem<?> item = adapter.getDataList().get(i);
                if (item instanceof ItemMessageModel) {
                    ItemMessageModel model = (ItemMessageModel) item;
                    if (messageType == 3 && model.getMessage().body instanceof PhotonIMImageBody && (isEnd || !StringUtils.isEmpty(currentMessageId) && TextUtils.equals(currentMessageId, model.getMessage().id))) {
                        isEnd = true;
                        imMessageList.add(model.getMessage());
                    }
                }
            }
        }
        return imMessageList;
    }

    /**
     * 获取语音红包进度
     */
    @Override
    public ProgressRewardEntity getVoiceRewardProgress() {
        return voiceRewardProgress;
    }

    /**
     * 刷新语音进度
     */
    private void asyncRefreshVoiceRewardInfo() {
        // The subscriber gets a null view, and its failure handler does nothing.
        subscribe(commonRepository.getVoiceRewardInfo(), new ApiSubscriber<ApiResponseEntity<ProgressRewardEntity>>(null) {
            @Override
            public void onSuccess(ApiResponseEntity<ProgressRewardEntity> result) {
                if (result != null && result.getData() != null) {
                    updateVoiceRewardProgress(result.getData());
                    showRedpacketProgress();
                }
            }

            @Override
            public void onFailure(int code, int errorCode, String msg) {

            }
        });
    }

    /**
     * 检查语音消息红包
     */
    private void checkVoiceRedpacket() {
        // Runs only for partners that are not first-accost and not official accounts. An invalid
        // config value counts as missing and triggers a server fetch.
        if (toUser != null && !RelationUtils.isFirstAccost(toUser.getFirstAccostType()) && !toUser.isOfficalAccount()) {
            // When the config is null, the previous progress is kept.
            if (AppConfigManager.getInstance().getAppConfig() != null) {
                voiceRewardProgress = AppConfigManager.getInstance().getAppConfig().voiceMsgReward;
                voiceRewardProgress = voiceRewardProgress != null && voiceRewardProgress.isValid() ? voiceRewardProgress : null;
            }
            if (voiceRewardProgress == null) {
                asyncRefreshVoiceRewardInfo();
            } else {
                showRedpacketProgress();
            }
        }
    }

    private void updateVoiceRewardProgress(ProgressRewardEntity progress) {
        if (progress == null) {
            return;
        }
        voiceRewardProgress = progress;
        HomeConfigEntity config = AppConfigManager.getInstance().getAppConfig();
        if (config != null) {
            // Written back so that a later checkVoiceRedpacket can use the latest progress from
            // the config without a fetch.
            config.voiceMsgReward = voiceRewardProgress;
            AppConfigManager.getInstance().updateAppConfig(config);
        }
    }

    /**
     * 显示语音红包进度
     */
    private void showRedpacketProgress() {
        if (voiceRewardProgress == null) {
            return;
        }
        // The progress bar shows only while the reward is not finished.
        if (!voiceRewardProgress.isRewardFinished() && isViewValid()) {
            mView.showVoiceRewardProgress(true);
        }
        // The reminder shows once per user; the key is written right after it is shown.
        if (StringUtils.isEmpty(AppContext.getCurrentUserKVStore().getString("KEY_CACHE_VOICE_REWARD")) && isViewValid()) {
            mView.showVoiceRewardReminder();
            AppContext.getCurrentUserKVStore().put("KEY_CACHE_VOICE_REWARD", "1");
        }
    }

    @Override
    public void handleLongClickDeleteItemMessage(PhotonIMMessage message) {
        // Removes only the first row whose message id matches, then deletes that message through
        // IMReceiveHelper.
        for (int i = 0; i < adapter.getModels().size(); i++) {
            BaseItem model = adapter.getModels().get(i);
            if (model instanceof ItemMessageModel) {
                ItemMessageModel itemMsg = (ItemMessageModel) model;
                PhotonIMMessage itemMessage = itemMsg.getMessage();
                if (itemMessage != null && itemMessage.id.equals(message.id)) {
                    adapter.removeModel(itemMsg);
                    IMReceiveHelper.of().deleteItemMessage(itemMsg.getMessage());
                    break;
                }
            }
        }
    }

    private void scrollToBottom(boolean smoothScroll) {
        // Does nothing when the view is null or not valid.
        if (mView != null && mView.isValid()) {
            mView.scrollToChatPageBottom(smoothScroll);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released after the base class teardown.
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }
}
