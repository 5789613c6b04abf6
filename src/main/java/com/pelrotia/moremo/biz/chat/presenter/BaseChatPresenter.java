/*
 * Backs a chat page. It turns PhotonIM messages into rows of an ItemAdapter, with the newest row
 * at index 0. It also sends, resends and marks messages read, and plays and records voice
 * messages. History comes from PhotonIMDatabase on an AsyncExecutor worker, passes through
 * transItemListData and transItemData, and is appended to the end of the adapter. Live messages,
 * status changes and read receipts arrive through LiveEventBus observers and update rows by
 * message id. onInit must run before anything else, because it creates the adapter, the unread
 * cache, the GIF pool and the audio objects, and it registers the observers. Subclasses supply the
 * conversation identity, user lookup, local notices and avatar or gift clicks.
 */
package com.pelrotia.moremo.biz.chat.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$BaseChatView;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$IBaseChatPresenter;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.chat.entity.Couple;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemAudioMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemCardType1MessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemCardType2MessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemCardType3MessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemEmoteMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemGiftMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemImageMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemNoticeMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemRedEnvelopeMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemSystemMessageModel;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.ChatEmoteSpan;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.globalevent.GlobalEventManager;
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.event.ClickEventHook;
import app.recycler.adapter.event.LongClickEventHook;
import app.util3.StringUtils;
import app.device.executor.ThreadUtils;
import toast.ToastUtils;
import app.base.mvp.PageContract;
import app.session.util.DateUtils;
import app.session.util.CollectionUtils;
import app.codec3.AppUtils;
import app.session.util.JsonUtils;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.ads.campaign.CampaignManager;
import audio.AudioPlayer;
import audio.AudioRecorder;
import app.gift.player.MessageUtils;
import app.chat.event.ChatEventInfo;
import app.chat.message.BaseMessageItem;
import app.chat.message.TextMessageItem;
import app.chat.message.VideoChatMessageItem;
import app.chat.widget.emotion.EmojiGifLoader;
import user.api.UserApiClient;
import gift.anim.effect.GiftBean;
import app.util5.AsyncExecutor;
import app.main.core.common.click.ClickUtils;
import app.util3.FileUtils;
import app.util3.ResourceUtils;
import app.util3.IdGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract presenter: a subclass fixes the conversation through chatType and chatWith, maps each
 * message to its user, and may add local notice rows per message.
 */
public abstract class BaseChatPresenter<Repository extends PageContract, V extends IMChatContract$BaseChatView> extends IMChatContract$IBaseChatPresenter<Repository, V> {
    private static final String KEY_PLAY_STATUS = "playStatus";
    /**
     * Built in initAdapter during onInit; most methods use it without a null check, so they must
     * not run before onInit.
     */
    public ItemAdapter adapter;
    /**
     * Received messages that arrived while the page was not in the foreground; clearUnReadCache
     * marks them read and empties the list.
     */
    private List<PhotonIMMessage> unReadMsgs;
    /**
     * Ids of messages whose delayed GIF "played" marking has already been scheduled, so each
     * message is scheduled only once per presenter.
     */
    private Set<String> expendGifPools;
    /**
     * Stays null until refreshAdBanners receives a non-empty campaign list while the view is
     * valid; an empty result keeps the old banners.
     */
    private List<CampaignRecommendLocationEntity> adBanners;
    /**
     * Page size for each history query.
     */
    private static final int REQUEST_HISTORY_CHAT_COUNT = 20;
    public UserApiClient commonRepository;

    /**
     * Three states: null means the stored flag has not been read yet, false means no reply from
     * the current user found, and true once one is found or sent.
     */
    public Boolean isMeReplied;

    /**
     * Also used as the token for delayed runnables, so onDestroy can cancel all of them with
     * ThreadUtils.cancelAllRunnables(TAG).
     */
    public String TAG = getClass().getSimpleName();
    /**
     * 音频播放
     */
    private AudioPlayer audioPlayer;
    /**
     * File path of the current recording, set by startRecordingAudio and read by stopRecordAudio
     * to delete or send it.
     */
    private String audioPath;

    private AudioRecorder audioRecorder;
    /**
     * 当前正在播放的语音消息
     */
    public ItemAudioMessageModel currPlayingModel;
    /**
     * Id of the voice message the user last asked to play; it is set even when the audio is not
     * cached yet, so onAudioMessageDownloaded can start it once the file arrives.
     */
    private String prePlayAudioMsgId;
    /**
     * Previous message used for the timestamp gap of the next attached message; it is set to the
     * newest loaded message after the first history page and then to each attached message.
     */
    private PhotonIMMessage lastMessage;


    /**
     * Adapter item count before an older page is appended; onLoadedMsgDone scrolls to this index
     * so the view stays on the rows that were already visible.
     */
    private int loadedMsgPosi;
    /**
     * An empty anchor makes the query start from the latest messages; after each load it takes
     * result.newAnchor, and an empty value then tells the view there is nothing more to load.
     */
    private String anchorMsgId = "";
    public abstract int chatType();

    public abstract String adCategory();

    public abstract String chatWith();

    public abstract UserEntity getMessageUser(PhotonIMMessage message);

    public abstract List<BaseItem<?>> dealLocalNotice(PhotonIMMessage message);

    /**
     * Runs on the AsyncExecutor worker, not on the caller's thread; it loads up to 20 messages of
     * this conversation from the current anchor.
     */
    private PhotonIMDatabase.LoadHistoryResult queryHistoryMessage() throws Exception {
        return PhotonIMDatabase.getInstance().loadHistoryMessage(chatType(), chatWith(), anchorMsgId, REQUEST_HISTORY_CHAT_COUNT);
    }

    private void handleSendMsgFail(Integer errorCode) {
        onSendMsgFail(errorCode);
    }


    private void refreshUnReadBubble() {
        if (isViewValid()) {
            mView.updateUnReadBubble();
        }
    }


    /**
     * Upload callback from IMHelper: a null result means the resource upload failed. Status 3 is
     * one of the two states that make the status icon trigger a resend.
     */
    private void markUploadFailed(PhotonIMMessage message, ChatUploadResourceData data) {
        if (data == null) {
            message.status = 3;
            updateItemMessageStatus(message);

        }
    }

    /**
     * Hands the error to ThreadUtils.post instead of handling it inside the send callback, so
     * onSendMsgFail and its view call run from the posted task.
     */
    private void postSendMsgFail(Integer errorCode) {
        ThreadUtils.post(() -> {
            handleSendMsgFail(errorCode);
        });
    }

    /**
     * Linear scan matching by message id through isTheSameCell. It returns null for a null message
     * or when no row matches, so it also serves as a "row already shown" check.
     */
    public BaseMessageItem<?, ?> findModelByMessage(PhotonIMMessage message) {
        if (message != null) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                BaseItem<?> item = adapter.getDataList().get(i);
                if (item instanceof BaseMessageItem) {
                    BaseMessageItem<?, ?> messageItem = (BaseMessageItem<?, ?>) item;
                    if (messageItem.isTheSameCell(message.id)) {
                        return messageItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Plays only when the audio file is cached locally; otherwise nothing happens here, and
     * playback starts later from onAudioMessageDownloaded. The first play sets localMediaPlayed,
     * writes the body back to the database and redraws the row.
     */
    private void doPlayMessageAudio(ItemAudioMessageModel model) {
        if (model == null) {
            return;
        }
        if (MessageUtils.checkAudioMessageCached(model.getMessage())) {
            currPlayingModel = model;
            currPlayingModel.startPlaying();
            audioPlayer.play(currPlayingModel.getBody().localFile);
            if (!model.getBody().localMediaPlayed) {
                model.getBody().localMediaPlayed = true;
                model.getMessage().body = model.getBody();
                PhotonIMDatabase.getInstance().updateMessage(model.getMessage());
                adapter.notifyDataChanged(model);
            }
        }
    }

    /**
     * Fires on GIF_CACHE_LOADED and marks the GIF as played 1.5 s later. It does nothing for a
     * null message, an empty adapter or an id already in the pool.
     */
    private void expendGifDelay(PhotonIMMessage message) {
        if (message != null && adapter.getItemCount() > 0 && !expendGifPools.contains(message.id)) {
            expendGifPools.add(message.id);
            ThreadUtils.postDelayed(TAG, () -> {
                markGifExpended(message);
            }, 1500L);
        }
    }

    /**
     * The flag is written both to the in-memory extra map and to the database, so the played state
     * survives a reload; the row is then redrawn with it.
     */
    private void markGifExpended(PhotonIMMessage message) {
        MDLog.d("GIF_EXPEND_TAG", "delay:" + message.id);
        // Called first so the extra map is ready for the put below.
        MessageUtils.makeMessageExtraAvailable(message);
        message.extra.put("extra_key_gif_played", "1");
        PhotonIMDatabase.getInstance().setMessageExtraValue(message.chatType, message.chatWith, message.id, "extra_key_gif_played", "1");
        notifyMessageItemRefresh(message);
    }

    /**
     * Registers every row interaction on the adapter: status and avatar clicks, audio and gift
     * taps, image preview, avatar long press, and copying text on long press.
     */
    public void initAdapter() {
        adapter = new ItemAdapter();
        adapter.addEventHook(new ClickEventHook<BaseMessageItem.BaseMessageViewHolder>(BaseMessageItem.BaseMessageViewHolder.class) {
            @Nullable
            @Override
            public List<? extends View> onBindMany(@NonNull BaseMessageItem.BaseMessageViewHolder viewHolder) {
                // Both views share one hook; onClick tells them apart by view id.
                return Arrays.asList(viewHolder.status, viewHolder.avatar);
            }

            @Override
            public void onClick(@NonNull View v, @NonNull BaseMessageItem.BaseMessageViewHolder holder, int position, @NonNull BaseItem item) {

                //点击事件监听消息
                if (item instanceof BaseMessageItem<?, ?>) {
                    PhotonIMMessage message = ((BaseMessageItem<?, ?>) item).getMessage();
                    if (v.getId() == R.id.message_iv_userphoto) {
                        onAvatarClick(message);
                    } else if (v.getId() == R.id.message_status_view) {
                        // Drops rapid repeated taps so one failed message is not resent twice.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Only failed messages (status 3 or 102) resend on tap; any other status
                        // ignores the tap.
                        if (message.status == 3 || message.status == 102) {
                            //发送失败，重新发送
                            resendMessage(message);
                        }
                    }
                }
            }
        });
        adapter.addEventHook(new ClickEventHook<ItemAudioMessageModel.ViewHolder>(ItemAudioMessageModel.ViewHolder.class) {
            @Nullable
            @Override
            public View onBind(@NonNull ItemAudioMessageModel.ViewHolder viewHolder) {
                // A tap anywhere on the audio row toggles playback through toggleAudioPlayStatus.
                return viewHolder.layoutItemView;
            }

            @Override
            public void onClick(@NonNull View v, @NonNull ItemAudioMessageModel.ViewHolder holder, int position, @NonNull BaseItem item) {
                //点击事件监听消息
                if (item instanceof ItemAudioMessageModel) {
                    ItemAudioMessageModel model = (ItemAudioMessageModel) item;
                    toggleAudioPlayStatus(model);
                }
            }
        });

        adapter.addEventHook(new ClickEventHook<ItemGiftMessageModel.ViewHolder>(ItemGiftMessageModel.ViewHolder.class) {
            @Nullable
            @Override
            public View onBind(@NonNull ItemGiftMessageModel.ViewHolder viewHolder) {
                return viewHolder.giftCardV;
            }

            @Override
            public void onClick(@NonNull View v, @NonNull ItemGiftMessageModel.ViewHolder holder, int position, @NonNull BaseItem item) {
                //点击事件监听消息
                if (item instanceof ItemGiftMessageModel) {
                    ItemGiftMessageModel model = (ItemGiftMessageModel) item;
                    onGiftCardClick(model.getGift());

                }
            }
        });

        adapter.addEventHook(new ClickEventHook<ItemImageMessageModel.ViewHolder>(ItemImageMessageModel.ViewHolder.class) {
            @Nullable
            @Override
            public View onBind(@NonNull ItemImageMessageModel.ViewHolder viewHolder) {
                return viewHolder.contentIv;
            }

            @Override
            public void onClick(@NonNull View v, @NonNull ItemImageMessageModel.ViewHolder holder, int position, @NonNull BaseItem item) {
                //点击事件监听消息
                if (item instanceof ItemImageMessageModel && isViewValid()) {
                    // Passes the image messages from the tapped one onward, in the order
                    // filterMessageByType collects them.
                    mView.gotoImagePreview(filterMessageByType(3, ((ItemImageMessageModel) item).getMessage().id, new ArrayList<>()));
                }
            }
        });

        adapter.addEventHook(new LongClickEventHook<BaseMessageItem.BaseMessageViewHolder>(BaseMessageItem.BaseMessageViewHolder.class) {
            @Nullable
            @Override
            public View onBind(@NonNull BaseMessageItem.BaseMessageViewHolder viewHolder) {
                return viewHolder.avatar;
            }

            @Override
            public boolean onLongClick(@NonNull View v, @NonNull BaseMessageItem.BaseMessageViewHolder holder, int position, @NonNull BaseItem item) {
                //点击事件监听消息
                if (item instanceof BaseMessageItem<?, ?>) {
                    PhotonIMMessage message = ((BaseMessageItem<?, ?>) item).getMessage();
                    if (v.getId() == R.id.message_iv_userphoto) {
                        // The subclass decides whether the long press is consumed.
                        return onAvatarLongClick(message);
                    }
                }

                return false;
            }
        });

        adapter.addEventHook(new LongClickEventHook<TextMessageItem.TextMessageViewHolder>(TextMessageItem.TextMessageViewHolder.class) {
            @Nullable
            @Override
            public View onBind(@NonNull TextMessageItem.TextMessageViewHolder viewHolder) {
                return viewHolder.text;
            }

            @Override
            public boolean onLongClick(@NonNull View v, @NonNull TextMessageItem.TextMessageViewHolder holder, int position, @NonNull BaseItem item) {
                //点击事件监听消息
                if (item instanceof TextMessageItem && isViewValid()) {
                    // The clipboard service is fetched through the view cast to Activity; if the
                    // view is not an Activity the long press returns false and is not consumed.
                    if (mView instanceof Activity) {
                        String text = ((TextMessageItem) item).getBody().content;
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) ((Activity) mView).getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData clipData = ClipData.newPlainText("Label", text);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(clipData);
                        ToastUtils.show("已复制");
                        return true;
                    }

                }
                return false;
            }
        });
    }

    /**
     * Empty hook that runs for each new outgoing message before it is attached to the list;
     * resends skip it.
     */
    public void preSendMessage(PhotonIMMessage message) {

    }

    @Override
    public int getMessageCount() {

        // Returns 0 before onInit has created the adapter.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public void handleLongClickDeleteItemMessage(PhotonIMMessage message) {
        // Removes only the first row whose message id matches, then deletes the message through
        // IMHelper. It walks getModels rather than getDataList.
        for (int i = 0; i < adapter.getModels().size(); i++) {
            BaseItem<?> item = adapter.getModels().get(i);
            if (item instanceof BaseMessageItem<?, ?>) {
                BaseMessageItem<?, ?> baseMessageItem = (BaseMessageItem<?, ?>) item;
                if (baseMessageItem.getMessage() != null) {
                    if (baseMessageItem.getMessage().id.equals(message.id)) {
                        adapter.removeModel(baseMessageItem);
                        IMHelper.of().deleteItemMessage(baseMessageItem.getMessage());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Chooses the row class from the parsed message type; for example types 2 and 4098 both become
     * a TextMessageItem. Every branch returns a new item. An unrecognised type overwrites the
     * message body with placeholder text, so the message object itself is changed.
     */
    public BaseItem<?> transItemData(PhotonIMMessage message) {
        int messageType = MessageUtils.parseMessageType(message);
        switch (messageType) {
            case 2:
            case 4098:
                return new TextMessageItem(message, getMessageUser(message));
            case 3:
                return new ItemImageMessageModel(message, getMessageUser(message));
            case 4:
                return new ItemAudioMessageModel(message, getMessageUser(message), this);
            case 4099:
                return new ItemNoticeMessageModel(message, this);
            case 4100:
                return new ItemSystemMessageModel(message, getMessageUser(message), this);
            case 4105:
                return new ItemCardType1MessageModel(message, getMessageUser(message), this);
            case 4106:
                return new ItemCardType2MessageModel(message, getMessageUser(message), this);
            case 4107:
                return new ItemCardType3MessageModel(message, getMessageUser(message), this);
            case 4097:
                return new ItemGiftMessageModel(message, getMessageUser(message));
            case 4103:
                return new ItemEmoteMessageModel(message, getMessageUser(message));
            case 4104:
                return new ItemRedEnvelopeMessageModel(message, getMessageUser(message));
            case 4108:
                return new VideoChatMessageItem(message, getMessageUser(message));
            default:
                //暂未识别此消息类型
                PhotonIMTextBody body = new PhotonIMTextBody();
                body.content = ResourceUtils.getString(R.string.chat_message_unknow_type);
                message.body = body;
                return new TextMessageItem(message, getMessageUser(message));
        }
    }

    /**
     * 过滤图片消息
     *
     * @param type          消息类型
     * @param currMessageId 点击的消息id
     * @param list          需要过滤的list
     */
    private List<PhotonIMMessage> filterMessageByType(int type, String currMessageId, List<PhotonIMMessage> list) {
        if (list != null) {
            if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
                return list;
            } else {
                list = new ArrayList<>();
                boolean flag = StringUtils.isBlank(currMessageId);
                for (int i = adapter.getDataList().size() - 1; i >= 0; i--) {
                    BaseItem<?> item = adapter.getDataList().get(i);
                    if (item instanceof BaseMessageItem<?, ?>) {
                        BaseMessageItem<?, ?> baseMessageItem = (BaseMessageItem<?, ?>) item;
                        if (type == 3) {
                            if (baseMessageItem.getMessage().body instanceof PhotonIMImageBody) {
                                if (flag || (!StringUtils.isEmpty(currMessageId) && TextUtils.equals(currMessageId, baseMessageItem.getMessage().id))) {
                                    flag = true;
                                    list.add(baseMessageItem.getMessage());
                                }
                            }
                        }
                    }
                }

                return list;

            }

        } else {
            return null;
        }
    }

    /**
     * Returns "" only so AsyncExecutor has a result to pass on to onSessionUnreadCleared.
     */
    private String clearSessionUnread() throws Exception {
        MessageUtils.clearSessionUnreadInfo(PhotonIMDatabase.getInstance().findSession(chatType(), chatWith()));
        return "";
    }

    /**
     * The decision is made once per message, since a judged message returns early. A timestamp
     * shows when there is no previous message, or when the type allows it and the gap is at least
     * 300000 ms. Example: previous 10:00:00, current 10:04:59 gives a 299000 ms gap, so it is
     * hidden; at 10:05:00 it shows. abs makes the result independent of which message is older.
     */
    private void judgeTimeStamp(PhotonIMMessage lastMessage, PhotonIMMessage curMessage) {
        if (MessageUtils.isMessageTimeStampJudged(curMessage)) {
            return;
        }
        MDLog.d("judgeTimeStamp", DateUtils.formateDateTime(new Date(curMessage.time)));
        boolean shouldShow = lastMessage == null || (MessageUtils.isShowTimeStempType(curMessage)
                && Math.abs(curMessage.time - lastMessage.time) >= 5 * 60 * 1000);//如果时间相差超过五分钟
        MessageUtils.setMessageTimeStampStatus(curMessage, shouldShow);
    }

    /**
     * The string argument is the placeholder result of clearSessionUnread and is ignored.
     */
    private void onSessionUnreadCleared(String unused) throws Exception {
        if (isViewValid()) {
            mView.updateUnReadBubble();
        }
    }

    /**
     * Event bus adapter that drops null events before they reach onSystemMessage.
     */
    private void dispatchSystemMessage(CustomMsgEvent event) {
        if (event != null) {
            onSystemMessage(event);
        }
    }

    /**
     * Event bus adapter that drops null receipts before they reach onMessageReaded.
     */
    private void dispatchMessageRead(PhotonIMMessage message) {
        if (message != null) {
            onMessageReaded(message);
        }
    }

    public abstract void onAvatarClick(PhotonIMMessage message);

    public abstract boolean onAvatarLongClick(PhotonIMMessage message);

    public abstract void onGiftCardClick(GiftMessageEntity gift);

    public void cacheUnReadMessage(PhotonIMMessage message) {
        if (message != null) {
            unReadMsgs.add(message);
        }
    }

    /**
     * Redraws the row with the downloaded file and resets its playing state. Playback starts only
     * if this message is still the last one the user asked to play.
     */
    private void onAudioMessageDownloaded(PhotonIMMessage message) {
        notifyMessageItemRefresh(message);
        BaseMessageItem<?, ?> messageItem = findModelByMessage(message);
        if (messageItem instanceof ItemAudioMessageModel) {
            ItemAudioMessageModel audioMessageModel = (ItemAudioMessageModel) messageItem;
            audioMessageModel.stopPlaying();
            if (TextUtils.equals(prePlayAudioMsgId, message.id)) {
                doPlayMessageAudio(audioMessageModel);
            }
        }
    }

    /**
     * Builds a span from the custom body bytes, decoded with the platform default charset. It
     * redraws every emote row not yet loaded whose GIF key matches, so several rows showing the
     * same GIF all refresh from one download.
     */
    private void onGifDownLoaded(PhotonIMMessage message) {
        if (message != null && adapter.getItemCount() > 0 && message.body instanceof PhotonIMCustomBody) {
            ChatEmoteSpan span = new ChatEmoteSpan(new String(((PhotonIMCustomBody) message.body).data));
            List<BaseItem<?>> dataList = adapter.getDataList();
            for (BaseItem<?> baseItem : dataList) {
                if (baseItem instanceof ItemEmoteMessageModel) {
                    ItemEmoteMessageModel emoteModel = (ItemEmoteMessageModel) baseItem;
                    if (!emoteModel.isGifLoaded()) {
                        //对比前缀和后缀 两者都相等就通知刷新
                        boolean needRefresh = TextUtils.equals(EmojiGifLoader.getGifKey(span.getExpand(), span.getLibera()), EmojiGifLoader.getGifKey(emoteModel.getEmoteSpan().getExpand(), emoteModel.getEmoteSpan().getLibera()));
                        if (needRefresh) {
                            adapter.notifyDataChanged(baseItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes to this page's own conversation are ignored; a change to any other session refreshes
     * the unread bubble, posted through ThreadUtils.
     */
    private void onSessionDataChanged(ChatEventInfo info) {
        if (TextUtils.equals(chatWith(), info.getChatWith())) {
            return;
        }

        ThreadUtils.post(() -> refreshUnReadBubble());
    }

    /**
     * Looks up campaigns for the "lrCorner" position in the pay category derived from chatType.
     */
    private void refreshAdBanners() {
        List<CampaignRecommendLocationEntity> tmpBanners = CampaignManager.Companion.getINSTANCE().getCampaignsByPosition(MessageUtils.getPayCategoryByType(chatType()), "lrCorner");
        if (!CollectionUtils.isEmpty(tmpBanners)) {
            if (isViewValid()) {
                adBanners = tmpBanners;
                mView.showAdBanner();
            }
        }
    }

    /**
     * For type 4103 the body is rebuilt from the tag saved in the message extra and stored before
     * sending again; every other type is resent with its existing body.
     */
    private void resendMessage(PhotonIMMessage message) {
        //重新创建
        int messageType = MessageUtils.parseMessageType(message);
        if (messageType == 4103) {
            IMHelper.assembGifMessageBody(message, MessageUtils.getExtraFromMessage(message, "extra_key_gif_tag"));
            PhotonIMDatabase.getInstance().updateMessage(message);
        }
        sendMessage(message, true);
    }

    /**
     * Network recovery: asks the view to refresh its tip.
     */
    private void onNetResume(Object object) {
        if (isViewValid()) {
            mView.freshTip();
        }
    }

    /**
     * Network failure: asks the view to show the error tip.
     */
    private void onNetError(Object object) {
        if (isViewValid()) {
            mView.showNetErrorTip();
        }
    }

    private void onCampaignRefreshed(Object object) {
        refreshAdBanners();
    }

    /**
     * 获取历史消息
     *
     * @param result 历史消息结果
     */
    private void onHistoryLoaded(boolean before, PhotonIMDatabase.LoadHistoryResult result) throws Exception {
        if (result == null) return;

        loadedMsgPosi = adapter.getItemCount();

        anchorMsgId = ResourceUtils.checkValue(result.newAnchor);
        if (isViewValid()) {
            mView.onLoaded(StringUtils.isEmpty(anchorMsgId));
        }
        if (!CollectionUtils.isEmpty(result.loadMsgList)) {
            sendHasReadMark(result.loadMsgList);
            List<BaseItem<?>> list = transItemListData(result.loadMsgList);
            if (!CollectionUtils.isEmpty(list)) {
                adapter.addDataList(list);
            }
            if (!before) {
                scrollToBottom(false);
                lastMessage = result.loadMsgList.get(result.loadMsgList.size() - 1);
            }
        }
        onLoadedMsgDone(before);
    }

    /**
     * 加载完历史消息后进行的操作
     *
     * @param before 是否为加载更早的消息
     */
    @CallSuper
    public void onLoadedMsgDone(boolean before) {
        if (before && loadedMsgPosi > 0 && isViewValid()) {
            mView.scrollMsgList2Posi(loadedMsgPosi);
            return;
        }
        //判断自己是否回复了消息
        if (!before) {
            if (isMeReplied == null) {
                isMeReplied = MessageUtils.isMeRepliedSession(chatType(), chatWith());
            }
            if (!isMeReplied) {
                //查询自己回复的消息
                if (!CollectionUtils.isEmpty(adapter.getDataList())) {
                    for (BaseItem<?> item : adapter.getDataList()) {
                        if (!(item instanceof BaseMessageItem)) {
                            continue;
                        }
                        BaseMessageItem<?, ?> messageItem = (BaseMessageItem<?, ?>) item;
                        if (messageItem.getMessage() != null && TextUtils.equals(messageItem.getMessage().from, AppSession.getAccountManager().getCurrentUserId())) {
                            isMeReplied = true;
                            MessageUtils.markMeRepliedSession(chatType(), chatWith());
                            return;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void loadHistoryMessage(boolean before) {
        if (!before) {
            adapter.clearData();
        }

        AsyncExecutor.asyncDo(() -> {
                    return queryHistoryMessage();
                },
                result -> onHistoryLoaded(before, result));
    }

    /**
     * Also checks mView for null, not only its validity.
     */
    private void scrollToBottom(boolean smooth) {
        if (mView != null && mView.isValid()) {
            mView.scrollToChatPageBottom(smooth);
        }
    }


    /**
     * If the logged-in user is the receiver, the received-gift mark for this session is cleared
     * even when the sender is missing. The description first takes giftText2 through checkValue
     * and is overwritten with giftText2 when that is not empty. A CP effect plays in addition to
     * the normal effect when cpEffect is set.
     */
    public void onReceiveGiftEffect(GiftMessageEntity msg) {
        if (msg != null) {
            // sender may be missing. The receiver state is still handled, but the effect below is
            // then skipped.
            Couple sender = msg.sender != null ? msg.sender : null;
            if (msg.receiver != null) {
                if (AppSession.getAccountManager().isAPILogin() && TextUtils.equals(AppSession.getAccountManager().getCurrentUserId(), msg.receiver.getUid())) {
                    MessageUtils.clearReceivedGiftSession(chatType(), chatWith());
                }
            }
            if (sender == null) {
                return;
            }
            GiftBean giftBean = new GiftBean();
            giftBean.setAvatarUrl(sender.getAvatar());
            giftBean.setAvatarUrlType(1);
            giftBean.setGiftUrl(msg.pic);
            giftBean.setRepeatTimes(msg.repeatTimes);
            giftBean.setGiftEffect(msg.giftEffect);
            giftBean.setMomoId(sender.getUid());
            giftBean.setGiftId(msg.giftId);
            giftBean.setRepeatId(msg.repeatId);
            giftBean.setTitle(msg.giftText1);
            giftBean.setDesc(ResourceUtils.checkValue(msg.giftText2));
            if (StringUtils.isNotEmpty(msg.giftText2)) {
                giftBean.setDesc(msg.giftText2);
            }
            if (isViewValid()) {
                mView.playGiftEffect(giftBean, msg.level);
            }
            if (msg.cpEffect != null && isViewValid()) {
                //如果是cp礼物特效
                mView.playCPGiftEffect(msg.cpEffect, msg.sender, msg.receiver);
            }


        }
    }

    @Override
    public void attachItemNewMessage(PhotonIMMessage message) {
        if (adapter != null && message != null) {
            BaseItem<?> item = transItemData(message);
            if (item != null) {
                judgeTimeStamp(lastMessage, message);
                lastMessage = message;
                adapter.addData(0, item);
                List<BaseItem<?>> list = dealLocalNotice(message);
                if (!CollectionUtils.isEmpty(list)) {
                    for (BaseItem<?> it : list) {
                        adapter.addData(0, it);
                    }
                }
            }
        }
    }

    @Override
    public void onSystemMessage(CustomMsgEvent event) {
        if (event == null) {
            return;
        }
        int arg1 = event.getArg1();
        if (arg1 != 15) {
            if (arg1 == 17 && isViewValid() && mView.isForeground()) {
                FloatNotificationEntity entity = JsonUtils.fromJson(event.getData(), FloatNotificationEntity.class);
                if (entity != null) {
                    mView.showFloatNotification(entity);
                }
            }
        } else {
            app.util2.AppUtils.onPackageGiftChanged();
            mView.refreshGiftRedPoint();
        }
    }

    @Override
    public void startRecordingAudio() {
        audioPath = DownloadFileLocator.locate(IdGenerator.nextId()).getPath();
        if (audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        audioRecorder.start(audioPath);
    }

    /**
     * Only OPEN_GIFT_PANEL is handled, and only with a non-empty payload and a valid view.
     * forceRequest above 0 clears the cached panel data first. giftReceiver is passed as a string
     * or null, and tabIndex goes through getSafeNum.
     */
    public void onGlobalEventReceived(GlobalEventManager.Event event) {
        if (event == null || StringUtils.isEmpty(event.getName())) {
            return;
        }
        String action = event.getName();
        switch (action) {
            case "OPEN_GIFT_PANEL":
                if (isViewValid() && !CollectionUtils.isEmpty(event.getMsg())) {
                    //显示礼物面板
                    if (AppUtils.getSafeNum(String.valueOf(event.getMsg().get("forceRequest"))) > 0) {
                        //强制拉取礼物面板数据
                        mView.clearGiftPanelCache();
                    }
                    mView.showGiftPanel(event.getMsg().get("giftReceiver") != null ? String.valueOf(event.getMsg().get("giftReceiver")) : null,
                            AppUtils.getSafeNum(String.valueOf(event.getMsg().get("tabIndex"))));
                }
                break;
        }
    }

    /**
     * Walks the loaded list from the end, so the output order is reversed to match the adapter's
     * newest-first order. Each message's notices are added before the message row, the same order
     * attachItemNewMessage produces. The previous message for the time gap is the list element
     * just before it, and index 0 has none, so it always shows a timestamp. A message already in the
     * list (received while the history loaded) is not added again.
     */
    private List<BaseItem<?>> transItemListData(List<PhotonIMMessage> msgList) {
        if (CollectionUtils.isEmpty(msgList)) {
            return Collections.emptyList();
        }
        List<BaseItem<?>> list = new ArrayList<>();
        // Example: [m0, m1, m2] oldest first yields notices(m2), m2, notices(m1), m1, notices(m0),
        // m0.
        for (int i = msgList.size() - 1; i >= 0; i--) {
            PhotonIMMessage last = null;
            if (i > 0) {
                last = msgList.get(i - 1);
            }
            PhotonIMMessage current = msgList.get(i);
            if (findModelByMessage(current) != null) {
                continue;
            }

            judgeTimeStamp(last, current);
            List<BaseItem<?>> localNotice = dealLocalNotice(current);
            if (!CollectionUtils.isEmpty(localNotice)) {
                list.addAll(localNotice);
            }
            BaseItem<?> item = transItemData(current);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onInit() {
        commonRepository = new UserApiClient();
        audioRecorder = AudioRecorder.getInstance();
        unReadMsgs = new ArrayList<>();
        expendGifPools = new HashSet<>();
        initAdapter();
        initEvent();
        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setOnPlayerCallback(new AudioPlayer.PlayerCallback() {
            @Override
            public void onFinish() {
                MDLog.d("changeAudioPlayStatus", "onFinish Play " + prePlayAudioMsgId);
                prePlayAudioMsgId = null;
                currPlayingModel = null;
            }

            @Override
            public void onError() {
                prePlayAudioMsgId = null;
                currPlayingModel = null;
            }
        });
    }

    /**
     * 播放或者将要播放语音消息
     *
     * @param model 语音消息
     */
    private void toggleAudioPlayStatus(ItemAudioMessageModel model) {
        boolean isPlaying = audioPlayer.isPlaying();
        if (isPlaying) {
            audioPlayer.stop();
            if (currPlayingModel != null) {
                currPlayingModel.stopPlaying();
            }
        }
        //两次语音播放已经不是同一条
        if (!TextUtils.equals(model.getMessage().id, prePlayAudioMsgId) || !isPlaying) {
            prePlayAudioMsgId = model.getMessage().id;
            doPlayMessageAudio(model);
        }
    }

    @Override
    public void sendTextMessage(String text) {

        if (TextUtils.isEmpty(text)) {
            return;
        }
        PhotonIMMessage message = IMHelper.buildTextMessage(text, chatWith(), chatType());
        sendMessage(message, false);
    }

    @Override
    public void updateItemMessageStatus(PhotonIMMessage message) {
        PhotonIMDatabase.getInstance().updateMessageStatus(chatType(), chatWith(), message.id, message.status);
        notifyMessageItemRefresh(message);
    }


    @Override
    public void onResume() {
        //判断是否需要刷新广告
        CampaignManager.Companion.getINSTANCE().check2Refresh();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Releases the shared player and cancels pending GIF markings scheduled under TAG.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        ThreadUtils.cancelAllRunnables(TAG);
    }

    @Override
    public List<CampaignRecommendLocationEntity> getAdbanners() {
        return adBanners;
    }

    /**
     * Replaces the row's message with the given object, which may be a new instance from the event
     * bus, then redraws it; it does nothing when no row matches.
     */
    public void notifyMessageItemRefresh(PhotonIMMessage message) {
        BaseMessageItem<?, ?> messageItem = findModelByMessage(message);
        if (messageItem != null) {
            messageItem.setMessage(message);
            adapter.notifyDataChanged(messageItem);
        }
    }

    /**
     * Skipped entirely for chatType 2. Only received messages not already at status 6 are set to 6
     * and reported in one call. Example: three messages, one sent by the user and one already at
     * 6, send one receipt. The call is made even when none qualify.
     */
    public void sendHasReadMark(List<PhotonIMMessage> changeMsgList) {
        if (!CollectionUtils.isEmpty(changeMsgList) && chatType() != 2) {
            List<PhotonIMMessage> readMessages = new ArrayList<>(1);
            for (int i = 0; i < changeMsgList.size(); i++) {
                PhotonIMMessage message = changeMsgList.get(i);
                if (MessageUtils.isReceivedMessage(message) && message.status != 6) {
                    message.status = 6;
                    readMessages.add(message);
                }
            }

            IMHelper.of().sendReadMessage(readMessages);
        }
    }


    @Override
    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Sends read marks for messages cached while in the background, then empties the cache.
     */
    @Override
    public void clearUnReadCache() {
        sendHasReadMark(unReadMsgs);
        unReadMsgs.clear();
    }

    //---------------------------------bizlogic----------------------------------


    @Override
    public void initContext() {
        if (isViewValid()) {
            mView.adaptTheme();
        }
        anchorMsgId = "";
        updateRemoteProfileCache();
        AsyncExecutor.asyncDo(() -> clearSessionUnread(), unused -> onSessionUnreadCleared(unused));
        loadHistoryMessage(false);
        refreshAdBanners();
    }

    /**
     * Observers are registered with this presenter as the lifecycle owner, so LiveEventBus
     * delivers to them along its lifecycle; initEvent should run once, from onInit.
     */
    public void initEvent() {
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class).observe(this, this::dispatchSystemMessage);
        LiveEventBus.get("RECEIVE_READED_MSG", PhotonIMMessage.class).observe(this, this::dispatchMessageRead);
        LiveEventBus.get("MSG_STATUS_CHANGE", PhotonIMMessage.class).observe(this, this::updateItemMessageStatus);
        LiveEventBus.get("SESSION_DATA_CHANGE", ChatEventInfo.class).observe(this, this::onSessionDataChanged);
        LiveEventBus.get("EVENT_NET_RESUME").observe(this, this::onNetResume);
        LiveEventBus.get("EVENT_NET_ERROR").observe(this, this::onNetError);
        LiveEventBus.get("GIF_DOWNLOAD_SUCCESS", PhotonIMMessage.class).observe(this, this::onGifDownLoaded);
        LiveEventBus.get("GIF_CACHE_LOADED", PhotonIMMessage.class).observe(this, this::expendGifDelay);
        LiveEventBus.get("OPEN_GIFT_PANEL", GlobalEventManager.Event.class).observe(this, this::onGlobalEventReceived);
        LiveEventBus.get("EVENT_CAMPAIGN_REFRESHED").observe(this, this::onCampaignRefreshed);
        LiveEventBus.get("AUDIO_MESSAGE_FILE_DOWNLOAD_RESULT", PhotonIMMessage.class).observe(this, this::onAudioMessageDownloaded);
    }

    /**
     * Rapid repeated taps get a toast instead of a send; an empty path is ignored.
     */
    @Override
    public void sendImageMessage(String imagePath) {

        if (ClickUtils.isFastClick()) {
            ToastUtils.show("你的手速太快啦");
            return;
        }
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }
        PhotonIMMessage message = IMHelper.buildImageMessage(imagePath, chatWith(), chatType());
        sendMessage(message, false);
    }

    /**
     * 发送音频消息
     */
    private void sendAudioMessage(String audioPath, long duration) {

        // A zero or negative duration drops the recording without any message.
        if (duration <= 0) return;
        PhotonIMMessage message = IMHelper.buildAudioMessage(audioPath, duration, chatWith(), chatType());
        sendMessage(message, false);
    }

    /**
     * A resend keeps its existing row: the status is set to 2, stored and redrawn. A new message
     * runs the pre-send hook, goes to the top, scrolls to the bottom and marks the session as
     * replied. Both paths end in doSend.
     */
    private void sendMessage(PhotonIMMessage message, boolean isResend) {
        if (isResend) {
            message.status = 2;
            updateItemMessageStatus(message);
        } else {
            preSendMessage(message);
            attachItemNewMessage(message);

            //滚动到最下面
            scrollToBottom(true);
            if (isMeReplied == null || !isMeReplied) {
                isMeReplied = true;
                MessageUtils.markMeRepliedSession(chatType(), chatWith());
            }
        }
        doSend(message);
    }

    /**
     * The upload callback only matters when its result is null (markUploadFailed); the error
     * callback posts the error code to onSendMsgFail.
     */
    public void doSend(PhotonIMMessage message) {
        IMHelper.of().sendMessage(message, data -> {
            markUploadFailed(message, data);
        }, errorCode -> {
            postSendMsgFail(errorCode);
        });
        MDLog.e("MSG_READ", "SEND:    " + message.id);

    }

    @Override
    public void sendGifMessage(String gifKey) {
        if (ClickUtils.isFastClick()) {
            ToastUtils.show("你的手速太快啦");
            return;
        }
        if (StringUtils.isEmpty(gifKey)) {
            return;
        }
        PhotonIMMessage message = IMHelper.buildGifMessage(gifKey, chatWith(), chatType());
        sendMessage(message, false);
    }

    @Override
    public void onReceiveNewMsg(PhotonIMMessage message) {
        // Only messages from the remote side of this conversation that are flagged as saved are
        // shown, once (the history may have shown it already). The session's unread count is reset
        // to 0 because the page is open.
        if (message != null && MessageUtils.isRemoteMessage(chatWith(), message) && message.getSaveMessageValue()
                && findModelByMessage(message) == null) {
            attachItemNewMessage(message);
            AsyncExecutor.asyncDo(() -> PhotonIMDatabase.getInstance().updateSessionUnreadCount(message.chatType, message.chatWith, 0));
            // A received type 4104 message clears the red envelope mark for this session.
            if (MessageUtils.parseMessageType(message) == 4104) {
                MessageUtils.clearRedEnvelopeSession(chatType(), chatWith());
            }
            if (isViewValid()) {
                mView.onNewMessage(message);
                // In the foreground the message is marked read at once; otherwise it waits in
                // unReadMsgs until clearUnReadCache.
                if (mView.isForeground()) {
                    sendHasReadMark(Collections.singletonList(message));
                } else {
                    cacheUnReadMessage(message);
                }
            }
        }
    }

    /**
     * Only code 430019 is handled here; it opens the recharge page. Any other code is ignored.
     */
    public void onSendMsgFail(int code) {
        if (code == 430019) {
            if (isViewValid()) {
                mView.gotoRecharge();
            }
        }
    }

    @Override
    public void onMessageReaded(PhotonIMMessage message) {
        if (!MessageUtils.isRemoteMessage(chatWith(), message) || adapter == null) {
            return;
        }

        Map<String, String> readIdMap = new HashMap<>();
        for (int i = 0; i < message.msgIds.size(); i++) {
            readIdMap.put(message.msgIds.get(i), "1");
        }
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            BaseItem<?> item = adapter.getDataList().get(i);
            if (item instanceof BaseMessageItem) {
                BaseMessageItem<?, ?> messageItem = (BaseMessageItem<?, ?>) item;
                if (!StringUtils.isEmpty(readIdMap.get(messageItem.getMessage().id))) {
                    messageItem.getMessage().status = 5;
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void stopCurrAudioMessage() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            if (currPlayingModel != null) {
                currPlayingModel.stopPlaying();
            }
        }
    }


    @Override
    public void stopRecordAudio(boolean cancel, long duration) {
        audioRecorder.stop();
        if (cancel) {
            if (FileUtils.checkFileExists(audioPath)) {
                //删除本地音频文件
                FileUtils.deleteFileSafely(audioPath);
            }
            audioRecorder.cancel();
        } else {
            //发录音文件
            if (StringUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
                ToastUtils.show(R.string.chat_audio_error1);
            } else {
                //发送本地语音
                this.sendAudioMessage(audioPath, duration);

            }
        }
    }
}
