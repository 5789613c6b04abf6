/*
 * Wraps the PhotonIM client and its local database behind one shared instance for the chat
 * feature. loginIM wires the state listener, message receiver, resend callback and session
 * observer before logging in, and logoutIM tears the client down through AsyncExecutor and can log
 * straight back in. Incoming messages and connection states are re-posted as LiveEventBus events
 * under string keys. Session-change callbacks first pass through a main-looper Handler that
 * batches and rate-limits them. Outgoing text, image, audio, gif and raw custom messages come from
 * one base builder; media are uploaded to the CDN before sending, and each send result is written
 * back to the message, the database and the bus.
 */
package com.pelrotia.moremo.biz.chat.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.ItemChatMessageData;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.device.NetworkUtils;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import toast.ToastUtils;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.base.mvp.loading.ApiObserver;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;
import app.gift.player.MessageUtils;
import chat.api.ChatApi;
import app.chat.emotion.EmotionUtils;
import app.chat.event.ChatEventInfo;
import app.common.Callback2;
import app.download.DownloadListener;
import app.download.DownloadManager2;
import app.download.task.DownloadTask;
import app.util5.AsyncExecutor;
import app.api.HttpClientFactory;
import app.util3.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMHelper {
    /**
     * LiveEventBus channel keys; subscribers elsewhere must observe the same strings to receive
     * these posts.
     */
    private static final String EVENT_DATA_CHANGE = ChatEventInfo.EVENT_DATA_CHANGE;
    private static final String RECEIVE_SINGLE_MSG = "RECEIVE_SINGLE_MSG";
    private static final String RECEIVE_GROUP_MSG = "RECEIVE_GROUP_MSG";
    private static final String RECEIVE_CUSTOMER_MSG = "RECEIVE_CUSTOMER_MSG";
    private static final String RECEIVE_READED_MSG = "RECEIVE_READED_MSG";
    private static final String RECEIVE_CHATROOM_MSG = "RECEIVE_CHATROOM_MSG";
    private static final String MSG_STATUS_CHANGE = "MSG_STATUS_CHANGE";
    private static final String EVENT_COMMON_TOKEN_ERROR = "EVENT_COMMON_TOKEN_ERROR";
    private static final String EVENT_NET_ERROR = "EVENT_NET_ERROR";
    private static final String EVENT_NET_RESUME = "EVENT_NET_RESUME";


    /**
     * Each constant carries the MIME type used for the upload request body, and the constant
     * itself also picks the CDN directory type; avatar shares the image MIME type.
     */
    public enum FileType {
        image("image/jpeg"),
        audio("audio/opus"),
        avatar("image/jpeg");
        private String fileType;

        FileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileType() {
            return fileType;
        }
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first call to get() or of().
     */
    public static final class SingletonHolder {
        public static final IMHelper INSTANCE = new IMHelper();

        public static IMHelper get() {
            return INSTANCE;
        }
    }

    public static IMHelper of() {
        return SingletonHolder.get();
    }

    //=============================================IM事件处理==============================================
    public PhotonIMDatabase.SessionDataChangeObserver sessionObserver = (event, type, id) -> onSessionDataChanged(event, type, id);

    //*************************************状态监听*************************************
    public final void setStateListener(PhotonIMClient photonIMClient) {

        // Replaces the client's state listener so every connection-state change is routed into
        // onStateChanged.
        photonIMClient.setPhotonIMStateListener((state, code, msg) -> onStateChanged(state, code, msg));

    }

    /**
     * Maps a client state code to a display string and keeps the static loggedIn flag in step:
     * state 1 sets it, states 2, 3 and 4 clear it, and state 0 or unknown codes leave it
     * unchanged.
     */
    private void onStateChanged(int state, int code, String msg) {
        String status = "";

        switch (state) {
            case 0:
                status = AppSession.getContext().getString(R.string.text_im_state_connecting);
                break;//连接中
            case 1:
                status = AppSession.getContext().getString(R.string.text_im_state_auth_success);
                // Only a successful authentication marks the client as logged in; the empty-string
                // payload is just a signal for EVENT_NET_RESUME listeners.
                loggedIn = true;
                dispatchMsgToMainThread(EVENT_NET_RESUME, "");
                break;//认证成功
            case 2:
                status = AppSession.getContext().getString(R.string.text_im_state_auth_failed);
                // Authentication failure and being kicked (state 3) both clear the flag and raise
                // the same token-error event.
                offline();
                dispatchMsgToMainThread(EVENT_COMMON_TOKEN_ERROR, "");
                break;//认证失败
            case 3:
                status = AppSession.getContext().getString(R.string.text_im_state_kick);
                offline();
                dispatchMsgToMainThread(EVENT_COMMON_TOKEN_ERROR, "");
                break;//被踢下线
            case 4:
                status = AppSession.getContext().getString(R.string.text_im_state_net_unavailable);
                dispatchMsgToMainThread(EVENT_NET_ERROR, "");
                offline();
                break;//网络不可达
            default:
                status = AppSession.getContext().getString(R.string.text_im_state_unknow);
        }


        Log.d("IMHelper", status);
    }

    //*************************************消息监听*************************************
    public final void setMessageReceiver(PhotonIMClient photonIMClient) {
        // Routes each incoming message by chat type: type 3 with a custom body becomes a
        // CustomMsgEvent, while types 1 and 2 are pre-processed and posted to their own channels.
        photonIMClient.setPhotonIMMessageReceiver(new PhotonIMClient.PhotonIMMessageReceiver() {
            @Override
            public void onReceiveMessage(PhotonIMMessage data, String sessionId, long timestampType) {
                if (data == null) {
                    return;
                }
                // A type-3 message whose body is not a PhotonIMCustomBody is dropped without any
                // event.
                if (data.chatType == 3) {
                    if (data.body instanceof PhotonIMCustomBody) {

                        PhotonIMCustomBody bodyData = (PhotonIMCustomBody) data.body;
                        CustomMsgEvent customMsgEvent = new CustomMsgEvent();
                        customMsgEvent.setArg1(bodyData.arg1);
                        customMsgEvent.setArg2(bodyData.arg2);
                        // The payload is decoded with the platform default charset, matching
                        // buildRawMessage, which encodes with String.getBytes(); an empty or null
                        // payload leaves data null.
                        if (bodyData.data != null && bodyData.data.length > 0) {
                            customMsgEvent.setData(new String(bodyData.data));
                        }
                        customMsgEvent.setMessage(data);
                        MDLog.e("IMHelper", "arg1: " + customMsgEvent.getArg1() + " data: " + customMsgEvent.getData());
                        // The extra statistics log is written only in the inner environment.
                        if (AppSession.isInnerEvn()) {
                            StasticsUtils.logContent("IMHelper_S2P: arg1: " + customMsgEvent.getArg1() + " data: " + customMsgEvent.getData(), "IM_S2P");
                        }
                        dispatchMsgToMainThread(RECEIVE_CUSTOMER_MSG, customMsgEvent);
                    }
                } else {
                    // Pre-processing runs for every non-type-3 message before dispatch, including
                    // chat types that are then never posted.
                    preHandleMessage(data);
                    if (data.chatType == 1) {
                        dispatchMsgToMainThread(RECEIVE_SINGLE_MSG, data);
                    } else if (data.chatType == 2) {
                        dispatchMsgToMainThread(RECEIVE_GROUP_MSG, data);
                    }
                }
            }

            @Override
            public void onReceiveReadMessage(PhotonIMMessage data, String sessionId, long timestampType) {
                // Read receipts and chat-room messages are forwarded unchanged, with no
                // pre-processing or null check.
                dispatchMsgToMainThread(RECEIVE_READED_MSG, data);
            }

            @Override
            public void onReceiveRoomMessage(PhotonIMMessage data) {
                dispatchMsgToMainThread(RECEIVE_CHATROOM_MSG, data);
            }

        });

    }

    /**
     * Posts value on the LiveEventBus channel named by key through HandlerHelper.post; an empty
     * key is ignored and the value may be null.
     */
    public void dispatchMsgToMainThread(final String key, final Object value) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        HandlerHelper.post(() -> LiveEventBus.get(key).post(value));
    }

    //*************************************重发消息回调*************************************
    public final void setResendCallback(PhotonIMClient photonIMClient) {
        // Resend results are only logged; no message status is changed here.
        photonIMClient.setPhotonIMReSendCallback((state, code, msg, identify, from, to) -> {
            Log.e("devuser", "重发回调");
        });
    }

    //*************************************本地数据更新（session 变化回调）*************************************

    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Runs on the main looper and collapses bursts of session changes in two stages: a 50 ms
        // collection window, then a 300 ms minimum gap between posts to EVENT_DATA_CHANGE.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return true;
            }
            switch (msg.what) {
                case SESSION_MESSAGE_CODE_BAIDU_POST: {
                    // Only the first change in a window is kept; later changes arriving while
                    // messageHeld is set are dropped, including their ChatEventInfo objects.
                    if (!messageHeld) {
                        messageHeld = true;
                        Message newMsg = Message.obtain();
                        newMsg.what = SESSION_MESSAGE_CODE_BAIDU_POST_LITTLE;
                        newMsg.obj = msg.obj;
                        handler.sendMessageDelayed(newMsg, COLLECT_WINDOW_MS);
                        MDLog.d("IMHelper", "SESSION_MESSAGE_CODE_HOLD");
                    } else {
                        MDLog.d("IMHelper", "SESSION_MESSAGE_CODE_HOLD-throw");
                    }
                }
                break;
                // Example: last post at t=1000, a change at t=1100 fires here at t=1150, ins=150,
                // so it is re-queued for 150 ms and posts at t=1300. Because lastPostTime starts
                // at 0, the first change posts right after its 50 ms window.
                case SESSION_MESSAGE_CODE_BAIDU_POST_LITTLE: {
                    messageHeld = false;
                    long curTime = System.currentTimeMillis();
                    long ins = curTime - lastPostTime;

                    // Clearing sessionHeld here lets the next throttled change queue one delayed
                    // retry again.
                    if (ins >= 300) {
                        sessionHeld = false;
                        lastPostTime = System.currentTimeMillis();
                        LiveEventBus.get(EVENT_DATA_CHANGE).post(msg.obj);
                        MDLog.d("IMHelper", "SESSION_MESSAGE_CODE_POST");
                    } else {
                        // At most one delayed retry waits at a time; another change reaching this
                        // point while one is pending is dropped.
                        if (!sessionHeld) {
                            sessionHeld = true;
                            Message newMsg = Message.obtain();
                            newMsg.what = SESSION_MESSAGE_CODE_BAIDU_POST_LITTLE;
                            newMsg.obj = msg.obj;
                            // Math.max guards against a negative delay if the clock moved
                            // backwards between the two readings.
                            handler.sendMessageDelayed(newMsg, Math.max(0, 300 - ins));
                            MDLog.d("IMHelper", "SESSION_MESSAGE_CODE_POST_HOLD");
                        } else {
                            MDLog.d("IMHelper", "SESSION_MESSAGE_CODE_POST_throw");
                        }
                    }
                }
            }
            return true;
        }
    });
    private static final int COLLECT_WINDOW_MS = 50;

    /**
     * Wraps the raw callback arguments in a ChatEventInfo and hands it to the main-looper handler,
     * so all throttling state is touched only on that thread.
     */
    private void onSessionDataChanged(final int event, final int type, final String id) {
        ChatEventInfo eventInfo = new ChatEventInfo(event, id, type);
        // A session whose event is 0 and whose chat type is 2 is marked sticky in the database
        // before the change is posted.
        if (eventInfo.getEvent() == 0 && eventInfo.getChatType() == 2) {
            PhotonIMDatabase.getInstance().updateSessionSticky(eventInfo.getChatType(), eventInfo.getChatWith(), true);
        }
        Message msg = Message.obtain();
        msg.obj = eventInfo;
        msg.what = SESSION_MESSAGE_CODE_BAIDU_POST;
        handler.sendMessage(msg);
    }

    private static final int SESSION_MESSAGE_CODE_BAIDU_POST = 1001;
    private static final int SESSION_MESSAGE_CODE_BAIDU_POST_LITTLE = 1003;

    //限制 300ms 内只 post 一次
    public long lastPostTime;
    /**
     * Set while one delayed retry for the 300 ms gap is queued; it is cleared only when a post
     * actually happens.
     */
    public boolean sessionHeld;
    /**
     * Set from the first change of a collection window until that window's delayed message runs.
     */
    public boolean messageHeld;

    //==========================================消息数据转换====================================================

    public final void preHandleMessage(PhotonIMMessage message) {
        // Normalises a received message's extras, persists status changes, then applies side
        // effects that depend on its parsed message type.
        if (message == null) {
            return;
        }

        // Called before reading extras so that the later remove and status lookups work on the map
        // this prepares.
        MessageUtils.makeMessageExtraAvailable(message);

        // Collects both extra-driven changes so the database is written at most once.
        boolean toUpdate = false;
        if (!CollectionUtils.isEmpty(message.extra)) {
            String status = MessageUtils.getExtraFromMessage(message, "extra_timestamp_status");
            if (!StringUtils.isEmpty(status)) {
                message.extra.remove("extra_timestamp_status");
                toUpdate = true;
            }

            // A non-numeric or missing status extra parses to a value that fails the > 0 test and
            // leaves message.status alone; a positive value overrides it.
            int mstatus = AppUtils.getSafeNum(MessageUtils.getExtraFromMessage(message, "extra_key_message_status"));
            if (mstatus > 0) {
                message.status = mstatus;
                toUpdate = true;
            }
        }
        if (toUpdate) {
            PhotonIMDatabase.getInstance().updateMessage(message);
        }

        int messageType = MessageUtils.parseMessageType(message);
        if (messageType == 4097) {
            //1. 更新招呼语被回复状态
            String repliedId = MessageUtils.getExtraFromMessage(message, "extra_key_replied_msg_id");
            if (!StringUtils.isEmpty(repliedId)) {
                // The replied-to message is looked up in chat type 1 with the sender as the peer;
                // if it is not stored locally, nothing is updated or tracked.
                PhotonIMMessage repliedMessage = PhotonIMDatabase.getInstance().findMessage(1, message.from, repliedId);
                if (repliedMessage != null) {
                    MessageUtils.makeSayhiMessageDraw(repliedMessage);
                    PhotonIMDatabase.getInstance().updateMessage(repliedMessage);

                    dispatchMsgToMainThread(MSG_STATUS_CHANGE, repliedMessage);

                    StasticsUtils.track("reply_sayhi", new GIOParams()
                            .put("receiver_id", repliedMessage.from)
                            .put("messageId", repliedMessage.id)
                            .put("is_fake", ResourceUtils.checkValue(MessageUtils.getExtraFromMessage(repliedMessage, "extra_key_message_fake"))));
                }
            }
            //2. 标记收到礼物的会话
            GiftMessageEntity giftInfo = MessageUtils.parseGiftInfo(message);
            // The gift session is marked only when the API session is logged in and the gift's
            // receiver is the current user.
            if (giftInfo != null && giftInfo.receiver != null && AppSession.getAccountManager().isAPILogin()) {
                if (TextUtils.equals(giftInfo.receiver.getUid(), AppSession.getAccountManager().getCurrentUserId())) {
                    MessageUtils.markReceivedGiftSession(message.chatType, message.chatWith);
                }
            }
        } else if (messageType == 4104) {
            MessageUtils.markRedEnvelopeSession(message.chatType, message.chatWith);
        } else if (messageType == 4 && message.body instanceof PhotonIMAudioBody) {

            // The audio file is downloaded as soon as an audio-bodied message of type 4 arrives,
            // ahead of playback.
            MDLog.d("AudioDownload", "preHandlerMessage:%s", message.id);
            //预先下载语音文件
            MessageUtils.downLoadAudioFile(message);
        }


    }


    //=====================================================消息构建===============================================
    public static ItemChatMessageData.Builder getBaseMessageBuilder(String chatWith, int type) {
        // Every outgoing message gets a fresh random UUID as its id, the current user as sender,
        // and chatWith as both peer and recipient.
        int status;
        if (!NetworkUtils.isNetworkAvailable()) {
            // Status 3 is the same value onSendResult writes on failure, so a message built while
            // offline starts in that state; otherwise it starts at 2.
            status = 3;
        } else {
            status = 2;
        }
        return new ItemChatMessageData.Builder()
                .messageId(UUID.randomUUID().toString())
                .chatWith(chatWith)
                .from(AppSession.getAccountManager().getCurrentUserId())
                .to(chatWith)
                .status(status)
                .chatType(type);
    }


    //文本
    public static PhotonIMMessage buildTextMessage(String text, String to, int type) {
        return getBaseMessageBuilder(to, type)
                .content(text)
                .messageType(2)
                .build().get();
    }

    //图片
    public static PhotonIMMessage buildImageMessage(String path, final String to, int type) {
        // The local path is used as file, full and thumbnail URL; sendMessage relies on this path
        // not starting with "http" to trigger the upload.
        return getBaseMessageBuilder(to, type)
                .localFile(path)
                .fileUrl(path)
                .thumbUrl(path)
                .messageType(3).build().get();
    }

    //音频
    public static PhotonIMMessage buildAudioMessage(String path, long duration, final String to, int type) {
        // Duration is passed through as the media time unchanged.
        return getBaseMessageBuilder(to, type)
                .localFile(path)
                .fileUrl(path)
                .mediaTime(duration)
                .messageType(4).build().get();
    }

    /**
     * Builds a custom-type message with content type 4103 whose body holds the emotion content for
     * gifTag.
     */
    public static PhotonIMMessage buildGifMessage(String gifTag, String to, int type) {
        PhotonIMMessage message = getBaseMessageBuilder(to, type)
                .messageType(1)
                .messageContentType(4103)
                .build().get();
        // The body is attached after building, because the builder only sets the message type and
        // content type.
        assembGifMessageBody(message, gifTag);
        return message;
    }

    public static void assembGifMessageBody(PhotonIMMessage message, String gifTag) {
        if (message == null) {
            return;
        }
        // The gif tag is written into the extras only when none is present, so an existing tag is
        // never overwritten.
        if (StringUtils.isEmpty(MessageUtils.getExtraFromMessage(message, "extra_key_gif_tag"))) {
            MessageUtils.makeMessageExtraAvailable(message);
            message.extra.put("extra_key_gif_tag", gifTag);
        }
        PhotonIMCustomBody customBody = new PhotonIMCustomBody();
        String content = EmotionUtils.getEmotionMsgContent(gifTag);
        // If gifTag has no emotion content, the body keeps no data and its size stays at the
        // body's default.
        if (!StringUtils.isEmpty(content)) {
            customBody.data = content.getBytes();
            customBody.size = customBody.data.length;
        }

        message.body = customBody;
    }

    /**
     * Builds a custom-type message whose body carries the two integer arguments and data encoded
     * with String.getBytes(); an empty data string leaves the body without bytes.
     */
    public static PhotonIMMessage buildRawMessage(String chatId, int chatType, int contentType, int arg1, int arg2, String data) {
        PhotonIMMessage message = getBaseMessageBuilder(chatId, chatType)
                .messageType(1)
                .messageContentType(contentType)
                .build().get();
        PhotonIMCustomBody customBody = new PhotonIMCustomBody();
        if (!StringUtils.isEmpty(data)) {
            customBody.data = data.getBytes();
            customBody.size = customBody.data.length;
        }
        customBody.arg1 = arg1;
        customBody.arg2 = arg2;
        message.body = customBody;

        return message;
    }

    //=======================================================IM登录=========================================================
    public static boolean loggedIn;



    /**
     * Reads the static flag that onStateChanged sets on successful authentication and offline()
     * clears.
     */
    public static boolean isIsLogin() {
        return loggedIn;
    }

    public static void offline() {
        loggedIn = false;
    }

    /**
     * Logs the IM client in only when the API session is logged in and the current user has a
     * non-empty IM token; otherwise it returns false without touching the client.
     */
    public boolean loginIM() {

        if (AppSession.getAccountManager().isAPILogin() && !StringUtils.isEmpty(AppSession.getAccountManager().getCurrentUser().getImToken())) {

            String token = AppSession.getAccountManager().getCurrentUser().getImToken();
            String uuid = AppSession.getAccountManager().getCurrentUserId();

            PhotonIMClient photonIMClient = PhotonIMClient.getInstance();

            // All callbacks are installed before login so no state change or message from this
            // session is missed.
            setStateListener(photonIMClient);
            setMessageReceiver(photonIMClient);
            setResendCallback(photonIMClient);
            // The observer is removed before being added, so calling loginIM again does not
            // register the same observer twice.
            registerSessionObserver();

            photonIMClient.setDBMode(2);

            //登陆前，先设置当前 uuid
            photonIMClient.attachUserId(uuid);
            // Returning true only means login was requested; the outcome arrives later through
            // onStateChanged.
            photonIMClient.login(uuid, token, new HashMap<>());
            return true;

        }
        return false;
    }

    /**
     * Logs out through AsyncExecutor, and when autoLogin is true logs back in once that work has
     * finished, which re-adds the session observer removed during logout.
     */
    public void logoutIM(final boolean autoLogin) {
        AsyncExecutor.asyncDo(() -> {

            return logoutClient();

        }, result -> onLogoutResult(autoLogin, result));
    }

    private String logoutClient() throws Exception {
        PhotonIMClient.getInstance().logout();
        PhotonIMClient.getInstance().detachUserId();
        // Removing the observer stops session changes from the logged-out user reaching the
        // throttling handler.
        PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(sessionObserver);
        return "";
    }

    private void onLogoutResult(boolean autoLogin, String result) throws Exception {
        Log.d("IMHelper", "登出 IM 成功");
        if (true == autoLogin) {
            loginIM();
        }
    }

    public final void registerSessionObserver() {
        if (sessionObserver != null) {
            PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(sessionObserver);
        }

        PhotonIMDatabase.getInstance().addSessionDataChangeObserver(sessionObserver);
    }

    //=============================================================会话消息操作====================================
    //删除消息
    public void deleteItemMessage(final PhotonIMMessage data) {
        // Runs the database delete through AsyncExecutor; data must be non-null, since its fields
        // are read inside the task.
        AsyncExecutor.asyncDo(() -> {

            PhotonIMDatabase.getInstance().deleteMessage(data.chatType, data.chatWith, data.id);

        });

    }


    //=======================================================会话消息发送===================================================
    public void sendMessage(PhotonIMMessage message, final Callback2.ResultCallback<ChatUploadResourceData> uploadCallback, final Callback2.ResultCallback<Integer> sendCallback) {
        // Audio (type 4) and image (type 3) bodies whose URL starts with "http" are sent directly.
        // Otherwise the message is saved locally first, the local file is uploaded, and it is sent
        // only after the upload succeeds. All other types go straight to the server.
        if (message.messageType == 4) {
            PhotonIMAudioBody audioBody = (PhotonIMAudioBody) message.body;
            if (audioBody.url.startsWith("http") || audioBody.url.startsWith("https")) {
                sendToServer(message, sendCallback);
            } else {
                PhotonIMDatabase.getInstance().saveOrUpdateMessage(message);
                uploadFileToCDN(FileType.audio, audioBody.localFile, uploadResourceData -> onAudioUploaded(uploadCallback, message, sendCallback, uploadResourceData));
            }
        } else if (message.messageType == 3) {
            PhotonIMImageBody imageBody = (PhotonIMImageBody) message.body;
            if (imageBody.url.startsWith("http") || imageBody.url.startsWith("https")) {
                sendToServer(message, sendCallback);
            } else {
                PhotonIMDatabase.getInstance().saveOrUpdateMessage(message);
                uploadFileToCDN(FileType.image, imageBody.localFile, uploadResourceData -> onImageUploaded(uploadCallback, message, sendCallback, uploadResourceData));
            }
        } else {
            sendToServer(message, sendCallback);
        }
    }

    /**
     * Reports the upload result first; a null result stops here, so the message is neither updated
     * nor sent and keeps its stored status.
     */
    private void onAudioUploaded(Callback2.ResultCallback<ChatUploadResourceData> uploadCallback, PhotonIMMessage message, Callback2.ResultCallback<Integer> sendCallback, ChatUploadResourceData uploadResourceData) {
        if (uploadCallback != null) {
            uploadCallback.onCall(uploadResourceData);
        }

        if (uploadResourceData != null) {

            PhotonIMAudioBody audioBody = (PhotonIMAudioBody) message.body;
            // The uploaded URL replaces the local path in the body and is persisted before
            // sending, so a later resend takes the direct-send branch.
            MessageUtils.updateAudioMsgBodyWithUrl(uploadResourceData.getUrl(), audioBody);
            PhotonIMDatabase.getInstance().updateMessage(message);

            sendToServer(message, sendCallback);
        }
    }

    private void onImageUploaded(Callback2.ResultCallback<ChatUploadResourceData> uploadCallback, PhotonIMMessage message, Callback2.ResultCallback<Integer> sendCallback, ChatUploadResourceData uploadResourceData) {
        if (uploadCallback != null) {
            uploadCallback.onCall(uploadResourceData);
        }


        if (uploadResourceData != null) {
            PhotonIMImageBody imgBody = (PhotonIMImageBody) message.body;
            // The image body takes the L and S URLs from the upload result and is persisted before
            // sending.
            MessageUtils.updateImageMsgBodyWithUrl(uploadResourceData.getL(), uploadResourceData.getS(), imgBody);
            PhotonIMDatabase.getInstance().updateMessage(message);

            sendToServer(message, sendCallback);
        }
    }

    /**
     * Sends through the IM client; the result is handled in onSendResult.
     */
    public final void sendToServer(final PhotonIMMessage message, final Callback2.ResultCallback<Integer> sendCallback) {
        PhotonIMClient.getInstance().sendMessage(message, (state, info, timestamp) -> onSendResult(message, sendCallback, state, info, timestamp));


    }

    /**
     * Writes the send outcome into the message: status 4 on success (state 0), 3 on failure with
     * info kept in notic. The caller's callback runs before the database status update and the
     * MSG_STATUS_CHANGE post.
     */
    private void onSendResult(PhotonIMMessage message, Callback2.ResultCallback<Integer> sendCallback, int state, String info, long timestamp) {
        Log.e("IMHelper", state + "/" + info);
        message.status = (state == 0) ? 4 : 3;
        if (state != 0) {
            message.notic = info;
            // Failures show info as a toast unless the state is 500000 or info is empty; every
            // non-zero state is also passed to AppUtils.onCommonAPIEc.
            if (state != 500000 && !StringUtils.isEmpty(info)) {
                ToastUtils.show(info);
            }
            AppUtils.onCommonAPIEc(state);
        }

        if (sendCallback != null) {
            sendCallback.onCall(state);
        }
        PhotonIMDatabase.getInstance().updateMessageStatus(message.chatType, message.chatWith, message.id, message.status);

        dispatchMsgToMainThread(MSG_STATUS_CHANGE, message);
    }

    /**
     * Sends one read receipt covering every given message id to the sender of the first message,
     * so the list must come from a single peer; it does nothing when the API session is logged out
     * or the list is empty.
     */
    public void sendReadMessage(List<PhotonIMMessage> messages) {
        if (AppSession.getAccountManager().isAPILogin() && !CollectionUtils.isEmpty(messages)) {
            final String from = AppSession.getAccountManager().getCurrentUserId();
            final String to = messages.get(0).from;
            List<String> msgIdList = new ArrayList<>();
            for (PhotonIMMessage message : messages) {
                msgIdList.add(message.id);
            }
            PhotonIMClient.getInstance().sendReadMessage(from, to, msgIdList, (state, info, timestamp) -> MDLog.d("IMHelper", state + "  " + info));
        }
    }

    public void sendChannelMessage(ChannelMessageEntity entity) {
        // Only entities that pass isValid are sent; the entity's callback is optional and is
        // invoked with the raw send result.
        if (entity != null && entity.isValid()) {
            PhotonIMClient
                    .getInstance()
                    .sendChannelMessage(entity.getFrom(), entity.getTo(), entity.isAssuredDelivery(), entity.isEnablePush(),
                            entity.getTimeout(),
                            entity.getBody(), ((state, info, timestamp) -> {
                                if (entity.getCallback() != null) {
                                    entity.getCallback().onSent(state, info, timestamp);
                                }
                                MDLog.d("IMHelper_sendMsg", "arg1: " + entity.getBody().arg1);
                            }));
        }
    }

    //=======================================================附件上传=========================================================
    public void uploadFileToCDN(FileType fileType, String filePath, final Callback2.ResultCallback<ChatUploadResourceData> uploadCallback) {
        // The existence check is done here because the subscriber overload returns silently for a
        // missing file; this way the callback still gets null.
        File file = new File(filePath);
        if (!file.exists()) {
            uploadCallback.onCall(null);
        } else {
            // Delegates to the overload that takes an observer, turning an error into a null
            // result and a success into the response data.
            IMHelper.of().uploadFileToCDN(fileType, filePath, new ApiObserver<ApiResponseEntity<ChatUploadResourceData>>(null) {
                @Override
                public void onError(int errCode, int errFrom, String errMsg) {
                    uploadCallback.onCall(null);
                }

                @Override
                public void onSuccess(ApiResponseEntity<ChatUploadResourceData> value) {

                    uploadCallback.onCall(value.getData());

                }
            });
        }
    }

    /**
     * Uploads filePath as a multipart part named "file" together with the directory type derived
     * from fileType. The request is subscribed on the io scheduler and results are observed on the
     * Android main thread. A missing file returns without notifying the observer.
     */
    public void uploadFileToCDN(FileType fileType, String filePath, io.reactivex.subscribers.DisposableSubscriber<ApiResponseEntity<ChatUploadResourceData>> observer) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse(fileType.getFileType()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .uploadFileToCDN(body, AppUtils.convertToRequestBody(String.valueOf(app.util2.AppUtils.getCDNDirType(fileType))))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public DownloadTask downloadAudioFile(String url, final Callback2.ResultCallback<String> callback) {


        // The target path is derived from the URL by DownloadFileLocator, so the same URL always
        // downloads to the same file.
        DownloadTask task = DownloadManager2.getInstance().addSingleDownloadTask(url, DownloadFileLocator.getFile(url).getAbsolutePath());
        task.setDownloadListener(new DownloadListener() {
            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask downloadItem) {
                if (null != callback) {
                    callback.onCall(downloadItem.getPath());
                }

                // The listener is reset after completion or error, so each task reports once; the
                // callback gets the downloaded path, or an empty string on error.
                task.resetListener();
            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask downloadItem, Throwable e) {
                if (callback != null) {
                    callback.onCall("");
                }

                task.resetListener();
            }
        });

        task.start();
        return task;
    }

//=======================================================聊天室=========================================================

    public void joinChatRoom(String roomId, final Callback2.ResultCallback<Boolean> callback) {
        // Requests to join with a timeout argument of 10000 and delivers the result through
        // HandlerHelper.post; callback must be non-null, and a failure also shows msg as a toast.
        PhotonIMClient.getInstance().sendJoinRoom(roomId, 1000 * 10, (code, msg, timestamp) -> {
            HandlerHelper.post(() -> {
                if (code != 0) {
                    callback.onCall(false);
                    ToastUtils.show(msg);
                } else {
                    callback.onCall(true);
                }
            });
        });
    }

    public void leaveChatRoom(String roomId) {
        if (!StringUtils.isEmpty(roomId)) {
            // An empty room id is skipped; failures only show msg as a toast, directly from the
            // client's callback.
            PhotonIMClient.getInstance().sendQuitRoom(roomId, 1000 * 10, (code, msg, timestamp) -> {
                if (code != 0) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * Reads the total unread count through AsyncExecutor and passes it to the callback; a null
     * callback is ignored.
     */
    public void getTotalUnreadChatCount(final Callback2.ResultCallback<Integer> callback) {
        AsyncExecutor.asyncDo(() -> PhotonIMDatabase.getInstance().getTotalUnreadCount(), n -> {
            if (callback == null) {
                return;
            }
            callback.onCall(n);
        });
    }


}
