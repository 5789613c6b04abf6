/*
 * Wraps the PhotonIM client for the chat feature: it logs in and out with the account's IM token,
 * sends chat, channel and read messages, uploads audio and image files to the CDN before their
 * messages go out, and deletes or counts messages in the local database. One shared instance is
 * reached through of(). loginIM installs the state listener, message receiver and session
 * observer, and logoutIM removes them again. Session database changes flow from sessionObserver
 * into notifyHandler on the main looper, which throttles them into SESSION_DATA_CHANGE events.
 * Send results and connection states are announced through LiveEventBus tags.
 */
package com.pelrotia.moremo.biz.chat.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelrotia.moremo.MoreMoApplication;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;

import common.base.util.file.FileUtils;
import app.device.executor.ThreadUtils;
import toast.ToastUtils;
import common.kit.app.AppHelper;
import app.session.util.CollectionUtils;
import common.kit.app.util.RequestBodyUtils;
import app.util3.StringUtils;
import common.module.app.biz.CdnDirs;
import common.module.app.biz.chat.ChatAnimUtils;
import common.module.app.biz.chat.api.CdnApi;
import common.module.app.biz.chat.helper.CdnUploadCallback;
import common.module.app.biz.chat.helper.MessageReceiver;
import common.module.app.biz.chat.session.model.SessionDataChange;
import common.module.app.core.async.AsyncUtils;
import common.module.app.core.callback.Callback;
import common.module.app.core.download.DownloadListener;
import common.module.app.core.download.task.DownloadTask;
import common.module.app.core.http.HttpClients;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 聊天辅助类
 */
public class IMReceiveHelper {

    /**
     * Shared by all instances. The state callback in loginIM sets it to true on code 1, and
     * offline() clears it for codes 2, 3 and 4.
     */
    public static boolean loggedIn = false;
    /**
     * Time of the last SESSION_DATA_CHANGE post in epoch milliseconds. Because it starts at 0, the
     * first change is posted at once.
     */
    public long lastNotifyTime;
    /**
     * True while a delayed retry waits in notifyHandler's queue, so later early changes are held
     * instead of scheduling another retry.
     */
    public boolean notifyPending;
    /**
     * Changes that arrived while a retry was already queued. Only notifyHandler reads and clears
     * this list, and it runs on the main looper.
     */
    private final List<Object> pendingChanges = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created when of() first touches this class, and the JVM's class
     * initialization guards that creation across threads.
     */
    public static final class InstanceHolder {
        public static final IMReceiveHelper INSTANCE = new IMReceiveHelper();
    }

    public static IMReceiveHelper of() {
        return IMReceiveHelper.InstanceHolder.INSTANCE;
    }

    public static boolean isIsLogin() {
        return loggedIn;
    }

    public static void offline() {
        loggedIn = false;
    }

    public IMReceiveHelper() {

    }

    /**
     * Each constant carries the MIME type used for the upload part in uploadFileToCDN. The
     * constant is also handed to CdnDirs to choose the upload directory type.
     */
    public enum FileType {
        image("image/jpeg"),
        audio("audio/opus"),
        avatar("image/jpeg");

        public String fileType;

        FileType(String fileType) {
            this.fileType = fileType;
        }
    }

    // 删除单个消息
    public void deleteItemMessage(PhotonIMMessage message) {

        // Runs the database delete through AsyncUtils instead of on the calling thread. The row is
        // found by chat type, peer and message id, and no result is reported.
        AsyncUtils.asyncDo(() -> PhotonIMDatabase.getInstance().deleteMessage(message.chatType, message.chatWith, message.id));
    }

    /**
     * The target path comes from FileUtils.getFileByUrl. The callback receives the downloaded path
     * on success or an empty string on error.
     */
    public void downloadAudioFile(String url, final Callback<String> callback) {
        File destDir = FileUtils.getFileByUrl(url);
        //创建一个新任务
        final DownloadTask task = MoreMoApplication.getFileDownloadManager().addSingleDownloadTask(url, destDir.getAbsolutePath());
        //设置下载监听
        task.setDownloadListener(new DownloadListener() {
            @Override
            public void completed(BaseDownloadTask downloadTask) {
                if (null != callback) {
                    callback.onCall(downloadTask.getPath());
                }
                // Detaches the listener once either outcome has been delivered.
                task.resetListener();
            }

            @Override
            public void error(BaseDownloadTask downloadTask, Throwable e) {
                if (null != callback) {
                    callback.onCall("");
                }
                task.resetListener();
            }
        });
        //命令任务开始下载
        task.start();
    }


    /**
     * Reads the total unread count through AsyncUtils and forwards it to the callback. With a null
     * callback the count is read but not passed on.
     */
    public void getTotalUnreadChatCount(final Callback<Integer> callback) {

        AsyncUtils.asyncDo(new AsyncUtils.Action<Integer>() {
            @Override
            public Integer action() {
                return PhotonIMDatabase.getInstance().getTotalUnreadCount();
            }
        }, new Callback<Integer>() {
            @Override
            public void onCall(Integer coutn) {
                if (null == callback) {
                    return;
                }
                callback.onCall(coutn);
            }
        });
    }

    /**
     * 使用当前账号的 IM token 登录 IM，未登录或 token 为空时返回 false
     */
    public boolean loginIM() {
        // Returns before touching the client when there is no API login or the user's IM token is
        // empty, so a false result tells the caller that no login was started.
        if (!AppHelper.getAccountManager().isAPILogin() || StringUtils.isEmpty(AppHelper.getAccountManager().getCurrentUser().getImToken())) {
            return false;
        }
        String token = AppHelper.getAccountManager().getCurrentUser().getImToken();
        String userId = AppHelper.getAccountManager().getCurrentUserId();
        PhotonIMClient photonIMClient = PhotonIMClient.getInstance();
        // Maps connection codes to login state and events. Code 1 sets loggedIn and posts
        // EVENT_NET_RESUME. Codes 2 and 3 go offline and post EVENT_COMMON_TOKEN_ERROR. Code 4
        // goes offline and posts EVENT_NET_ERROR. The tip text is only logged.
        photonIMClient.setPhotonIMStateListener((code, errorCode, errorMsg) -> {
            String tipsString;
            switch (code) {
                case 0:
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_connecting);
                    break;
                case 1:
                    postToEventBus("EVENT_NET_RESUME", "");
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_auth_success);
                    loggedIn = true;
                    break;
                case 2:
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_auth_failed);
                    offline();
                    postToEventBus("EVENT_COMMON_TOKEN_ERROR", "");
                    break;
                case 3:
                    offline();
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_kick);
                    postToEventBus("EVENT_COMMON_TOKEN_ERROR", "");
                    break;
                case 4:
                    postToEventBus("EVENT_NET_ERROR", "");
                    offline();
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_net_unavailable);
                    break;
                default:
                    tipsString = AppHelper.getContext().getString(R.string.text_im_state_unknow);
            }
            Log.d("IMReceiveHelper", tipsString);
        });

        photonIMClient.setPhotonIMMessageReceiver(new MessageReceiver(IMReceiveHelper.this));

        photonIMClient.setPhotonIMReSendCallback((chatType, from, serverId, extra1, extra2, linkID) -> Log.e("dev", "重发回调"));

        // Removing the observer before adding it keeps repeated loginIM calls, such as the relogin
        // from logoutIM, from registering it twice.
        if (null != sessionObserver) {
            PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(sessionObserver);
        }

        //设置会话数据的监听器
        PhotonIMDatabase.getInstance().addSessionDataChangeObserver(sessionObserver);

        // The database mode and user id are set on the client before login is called.
        photonIMClient.setDBMode(2);
        photonIMClient.attachUserId(userId);
        photonIMClient.login(userId, token, new HashMap());

        // True only means a login was requested. The outcome arrives later through the state
        // listener.
        return true;
    }


    /**
     * Logout, user detach and observer removal run through AsyncUtils. The completion callback
     * then calls loginIM again when needReLogin is set.
     */
    public void logoutIM(final boolean needReLogin) {
        AsyncUtils.asyncDo(new AsyncUtils.Action<String>() {
            @Override
            public String action() {
                PhotonIMClient.getInstance().logout();
                // logout 后调用释放
                PhotonIMClient.getInstance().detachUserId();
                PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(sessionObserver);
                return "";
            }
        }, new Callback<String>() {
            @Override
            public void onCall(String coutn) {
                Log.d("IMReceiveHelper", "登出 IM 成功");
                if (needReLogin) {
                    loginIM();
                }
            }
        });
    }

    /**
     * Wraps each session database change as a SessionDataChange and hands it to notifyHandler.
     * Updates therefore reach SESSION_DATA_CHANGE only through its 500 ms throttle on the main
     * looper.
     */
    public PhotonIMDatabase.SessionDataChangeObserver sessionObserver = (chatType, flag, chatWith) -> {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = new SessionDataChange(chatType, chatWith, flag);
        this.notifyHandler.sendMessage(msg);
    };


    /**
     * 发送消息，语音和图片消息在还没有网络地址时先上传CDN再发送
     */
    public void sendMessage(PhotonIMMessage message, Callback<ChatUploadResourceData> uploadCallback, Callback<Boolean> callback) {
        //类型 2 不用上传CDN，直接发送消息
        if (message.messageType == 2) {
            // Message types other than 2, 3 and 4 match no branch, so such a message is not sent
            // and neither callback is called.
            sendIMMessage(message, callback);
        } else if (message.messageType == 4) {
            //语音消息先传CDN，CDN消息回掉后拿到网络地址后，再发送消息
            PhotonIMAudioBody body = (PhotonIMAudioBody) message.body;
            //如果网络地址不存在，才去上传CDN，存在了就直接发送消息
            if (!body.url.startsWith("http") && !body.url.startsWith("https")) {
                // The local file is uploaded and wrapped in a CdnUploadCallback. When the
                // resulting entity is null, the message is not sent and the send callback is never
                // called.
                of().uploadFileToCDN(FileType.audio, body.localFile, new CdnUploadCallback(this, null, new Callback<ChatUploadResourceData>() {
                    public void onCall(ChatUploadResourceData entity) {
                        //无论上传成功与否，都先回调上传结果
                        if (null != uploadCallback) {
                            uploadCallback.onCall(entity);
                        }
                        if (null != entity) {
                            //传CDN成功，更新url后，发送消息
                            ChatAnimUtils.updateAudioMsgBodyWithUrl(entity.getUrl(), (PhotonIMAudioBody) message.body);
                            // The new url is saved to the database before sending, so the stored
                            // copy already points at the CDN file.
                            PhotonIMDatabase.getInstance().updateMessage(message);
                            sendIMMessage(message, callback);
                        }
                    }
                }));
            } else {
                sendIMMessage(message, callback);
            }
        } else if (message.messageType == 3) {
            //图片消息先传CDN，CDN消息回掉后拿到网络地址后，再发送消息
            PhotonIMImageBody body = (PhotonIMImageBody) message.body;
            //如果网络地址不存在，才去上传CDN，存在了就直接发送消息
            if (!body.url.startsWith("http") && !body.url.startsWith("https")) {
                of().uploadFileToCDN(FileType.image, body.localFile, new CdnUploadCallback(this, null, new Callback<ChatUploadResourceData>() {
                    public void onCall(ChatUploadResourceData entity) {
                        //无论上传成功与否，都先回调上传结果
                        if (null != uploadCallback) {
                            uploadCallback.onCall(entity);
                        }
                        if (null != entity) {
                            //传CDN成功，更新url后，发送消息
                            ChatAnimUtils.updateImageMsgBodyWithUrl(entity.getL(), entity.getS(), (PhotonIMImageBody) message.body);
                            PhotonIMDatabase.getInstance().updateMessage(message);
                            sendIMMessage(message, callback);
                        }
                    }
                }));
            } else {
                sendIMMessage(message, callback);
            }
        }
    }

    /**
     * The client reports the result later through this send callback, not at return.
     */
    public final void sendIMMessage(PhotonIMMessage message, Callback<Boolean> callback) {
        PhotonIMClient.getInstance().sendMessage(message, (code, notic, localID) -> {
            Log.e("IMReceiveHelper", code + "/" + notic);
            //更新发送状态
            message.status = (code == 0 ? 4 : 3);
            if (code != 0) {
                message.notic = notic;
                //错误码 500000 以外的发送失败才提示用户
                if (code != 500000) {
                    ToastUtils.show(notic);
                }
            }
            // 回调单聊那边发消息的状态
            if (null != callback) {
                // The caller hears success as code == 0. After that, MSG_STATUS_CHANGE is posted
                // with the updated message for every outcome.
                callback.onCall(code == 0);
            }
            // 分发通知状态 更新会话界面的状态
            postToEventBus("MSG_STATUS_CHANGE", message);
        });
    }

    public void sendChannelMessage(ChannelMessageEntity entity) {
        // A null or invalid entity is dropped without any callback. Otherwise the client's result
        // is passed to the entity's own callback, if it has one.
        if (null != entity && entity.isValid()) {
            PhotonIMClient.getInstance().sendChannelMessage(entity.getFrom(), entity.getTo(),
                    entity.isAssuredDelivery(), entity.isEnablePush(), entity.getTimeout(),
                    entity.getBody(), (code, msg, clientId) -> {
                        if (null != entity.getCallback()) {
                            entity.getCallback().onSent(code, msg, clientId);
                        }
                    });
        }
    }

    public void sendReadMessage(List<PhotonIMMessage> unreadList) {
        if (!AppHelper.getAccountManager().isAPILogin() || CollectionUtils.isEmpty(unreadList)) {
            return;
        }
        String from = AppHelper.getAccountManager().getCurrentUserId();
        // The receipt goes to the sender of the first message, so the list is expected to hold
        // messages from a single peer. Every message id in the list is included.
        String to = unreadList.get(0).from;
        ArrayList<String> readList = new ArrayList<>();
        for (PhotonIMMessage message : unreadList) {
            readList.add(message.id);
        }

        // The receipt result is only logged.
        PhotonIMClient.getInstance().sendReadMessage(from, to, readList, (code, msg, localID) -> MDLog.d("IMReceiveHelper", code + "  " + msg));
    }



    /**
     * A file that does not exist is reported to the observer through onError, so a pending send
     * learns of the failure.
     */
    public void uploadFileToCDN(FileType fileType, String localPath, DisposableObserver<ApiResponseEntity<ChatUploadResourceData>> disposableObserver) {
        File file = new File(localPath);
        if (!file.exists()) {
            Observable.<ApiResponseEntity<ChatUploadResourceData>>error(new FileNotFoundException(localPath))
                    .subscribeWith(disposableObserver);
            return;
        }
        // The multipart part is named file and typed by fileType's MIME string, and the CdnDirs
        // directory type goes as a second text part. The request is subscribed on the io scheduler
        // and its result observed on the main thread.
        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType.fileType), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        //上传文件到CDN
        HttpClients.getLoggedInHttpClient(CdnApi.class)
                .uploadFileToCDN(body, RequestBodyUtils.convertToRequestBody(String.valueOf(CdnDirs.getCDNDirType(fileType))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    public final void postToEventBus(String tag, Object obj) {
        // An empty tag is ignored. Otherwise the post is scheduled through ThreadUtils.post
        // instead of being run inline.
        if (StringUtils.isEmpty(tag)) {
            return;
        }
        ThreadUtils.post(() -> LiveEventBus.get(tag).post(obj));
    }


    /**
     * 用于通知会话列表更新
     * 500ms 以内的多次刷新会合并为一次延迟刷新，避免会话列表频繁刷新
     */
    public android.os.Handler notifyHandler = new android.os.Handler(Looper.getMainLooper(), new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // A refresh is posted at once only when at least 500 ms have passed since the last
                // one. Example: with the last post at t=1000, a change at t=1200 queues one retry
                // for t=1700, and further changes before then are posted along with it.
                if (System.currentTimeMillis() - lastNotifyTime >= 500L) {
                    // Clearing notifyPending lets the next early change schedule a fresh retry.
                    notifyPending = false;
                    lastNotifyTime = System.currentTimeMillis();
                    MDLog.d("IMReceiveHelper", "SESSION_DATA_CHANGE:" + lastNotifyTime);
                    LiveEventBus.get("SESSION_DATA_CHANGE").post(msg.obj);
                    // Changes held while a retry was queued are posted right after the current
                    // one, in arrival order, and the list is then cleared.
                    for (Object change : pendingChanges) {
                        LiveEventBus.get("SESSION_DATA_CHANGE").post(change);
                    }
                    pendingChanges.clear();
                } else if (!notifyPending) {
                    notifyPending = true;
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = msg.obj;
                    // The delayed copy comes back into this handler. Once 500 ms have passed it
                    // clears the time check and is posted together with any held changes.
                    notifyHandler.sendMessageDelayed(message, 500L);
                } else {
                    // A retry is already queued, so this change waits in pendingChanges until that
                    // retry posts it.
                    pendingChanges.add(msg.obj);
                }
            }
            return true;
        }
    });

}
