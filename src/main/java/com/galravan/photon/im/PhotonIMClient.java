/*
 * Client facade for an instant-messaging connection whose socket, auth and storage work is done by
 * a core client loaded from a JNI library at class init. init starts three handler threads. The io
 * thread runs connection control: reconnect backoff, the ping, probe and auth timers, and the
 * listener setters. The send thread owns outgoing packets, the pending map and send timeouts, and
 * the recv thread delivers parsed messages to the app. login registers one packet receiver and
 * connects; each CONNECTED state sends an auth request, and auth success restarts pinging and
 * resends whatever waits in the pending map. Disconnects feed a leveled retry schedule unless
 * logout, a kick or disableAutoConnect set the forbid flag, while network recovery and the app
 * coming to the foreground restart the backoff and can reconnect at once.
 */
package com.galravan.photon.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.galravan.photon.im.message.AudioMessage;
import com.galravan.photon.im.message.AuthRequest;
import com.galravan.photon.im.message.BadgeInfo;
import com.galravan.photon.im.message.ChatMessage;
import com.galravan.photon.im.message.ChunkPacket;
import com.galravan.photon.im.message.CoordinateType;
import com.galravan.photon.im.message.CustomMsg;
import com.galravan.photon.im.message.DelGroupMsg;
import com.galravan.photon.im.message.DelMsg;
import com.galravan.photon.im.message.Disconnect;
import com.galravan.photon.im.message.FileBody;
import com.galravan.photon.im.message.HashAlgorithm;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.ImStatLogConfig;
import com.galravan.photon.im.message.ImTraceConfig;
import com.galravan.photon.im.message.ImageBody;
import com.galravan.photon.im.message.JoinRoom;
import com.galravan.photon.im.message.LocationBody;
import com.galravan.photon.im.message.MessageAck;
import com.galravan.photon.im.message.PeriodicStrategy;
import com.galravan.photon.im.message.QuitRoom;
import com.galravan.photon.im.message.RecallGroupMsg;
import com.galravan.photon.im.message.RecallMsg;
import com.galravan.photon.im.message.RoomMessage;
import com.galravan.photon.im.message.SingleMessage;
import com.galravan.photon.im.message.StatIndicators;
import com.galravan.photon.im.message.TextMessage;
import com.galravan.photon.im.message.VideoMessage;
import com.galravan.photon.im.core.gen.AuthCallbackCross;
import com.galravan.photon.im.core.gen.ConnectStateCross;
import com.galravan.photon.im.core.gen.ConnectStateListenerCross;
import com.galravan.photon.im.core.gen.DBModeCross;
import com.galravan.photon.im.core.gen.IMClientCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.PacketReceiverCross;
import com.galravan.photon.im.core.gen.ReceivePongListenerCross;
import com.galravan.photon.im.core.gen.SendPacketCallbackCross;
import com.galravan.photon.im.core.gen.SendingMessageCross;
import com.galravan.photon.im.core.gen.SyncEventCross;
import com.galravan.photon.im.core.gen.SyncEventListenerCross;
import com.galravan.photon.im.core.trace.TraceLogListener;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMFileBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMLocationBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.statistic.PhotonIMTraceReporter;
import com.galravan.photon.im.util.ContextHolder;
import com.galravan.photon.im.util.DeviceInfo;
import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.ProcessUtil;
import com.google.protobuf.ByteString;
import com.mm.mmfile.MMFileHelper;

import mmuid.sdk.core.MmuidProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhotonIMClient {
    /**
     * Server of the current or latest connect attempt, written by connectInternal from
     * RefereeAddressManager.pickAddress. The stat reports and the success and failure callbacks to
     * RefereeAddressManager read it, so they name the server that was just tried. The initial
     * value is replaced by the first connectInternal call.
     */
    private volatile ApAddress address = new ApAddress("default_Address", 8001);
    /**
     * Code passed to the exception listener by notifyException, both for missing auth parameters
     * in sendProtobufRequest and for illegal attachUserId input.
     */
    public final static int IM_EXCEPTION_NULL_PARAM = 0;

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain a client.
     */
    private static PhotonIMClient instance;

    private Context appContext;
    /**
     * All three handlers stay null until init runs in the main process. The static helpers below
     * skip a null handler, so work posted earlier is dropped silently and the send methods answer
     * with their "No init" error codes.
     */
    private Handler ioHandler, sendHandler, recvHandler;

    private HandlerThread ioThread, recvThread, sendThread;
    private String appKey;
    private String userId;
    private String authToken;
    /**
     * Extra auth fields given to login; sendProtobufRequest copies them into every auth request
     * before its fixed keys, so a fixed key of the same name is put after the caller's value.
     */
    private Map<String, String> authExtras;
    /**
     * True from a successful auth result until the next disconnect, logout or failed auth. Sends
     * made while it is false are parked in the pending map, and sendPendingMessage sends them
     * after the next auth success.
     */
    private volatile boolean authSuccess = false;
    /**
     * Mode passed to setDBMode. sendInternal saves each outgoing message to the local database
     * whenever this differs from NO_DB.
     */
    private int dbMode;
    /**
     * Set by attachUserId. getChatWith compares packet sender and receiver against it, while
     * sendInternal and the single-chat delete branch compare against userId instead.
     */
    private String attachedUserId;
    /**
     * Set by supportGroup and read when each auth request is built, so it adds group_switch=true
     * only to auth requests made after the call.
     */
    private volatile boolean groupSwitch = false;
    private PhotonIMStateListener stateListener;
    private PhotonIMMessageReceiver messageReceiver;
    private PhotonIMSyncEventListener syncEventListener;
    private PhotonIMReSendCallback reSendCallback;
    private PhotonIMExceptionListener exceptionListener;
    /**
     * True from the moment reconnectTask starts a connect until the state listener sees CONNECTED
     * or DISCONNECTED. The network listener and checkForeground skip their own reconnect while it
     * is set, so their triggers do not start a second connect on top of one in flight.
     */
    private volatile boolean connecting = false;

    private PhotonIMClient() {
    }

    /**
     * Runs one reconnect attempt on the io thread and advances the backoff. It clears the ping
     * chain, connects, then counts the attempt against the current level; a level is left once its
     * count reaches its threshold, and the top level stays put. Disconnect, network recovery and
     * foreground all post this same task, so each of them counts as an attempt.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // The task is posted from several places, so removing queued copies of it first
            // collapses a scheduled retry and an early trigger into one attempt.
            removeCallbacks(ioHandler, this);
            resetPing(PhotonIMClient.this);
            connecting = true;
            connectInternal();
            // Trace from level 0 (threshold 1): the first attempt makes its count 1 and moves to
            // level 1, so the next disconnect waits 1 s. Two attempts later level 2 starts, with 2
            // s waits for 8 attempts, then 4 s for 32, 8 s for 64, 16 s for 128, and 32 s for
            // every attempt after that.
            retryLevels[retryLevel].retryCount++;
            if (retryLevels[retryLevel].retryCount >= retryLevels[retryLevel].threshold) {
                // The last level has threshold 0, so its count check passes on every attempt; this
                // branch keeps retryLevel from moving past the end of the array.
                if (retryLevel < retryLevels.length - 1) {
                    retryLevel++;
                    Logger.d("PIM_CONN", String.format("Auto Connect retry level increase to %d", retryLevel));
                } else {
                    Logger.d("PIM_IM", "Auto Connect at highest level");
                }
            }
        }
    };


    /**
     * Cause of the next connect, sent in the auth request as reconnect_reason. Each path that
     * drops or restarts the connection sets it, and auth success clears it to empty.
     * ERRORDISCONNECT and SERVERCLOSE fill it only when it is empty, so a specific cause such as
     * ping_timeout survives the error close that its own disconnect produces.
     */
    private volatile String reconnectReason;

    /**
     * Receives connect state changes from the core client, which init registers it with. It stores
     * the new state, records connect timing, and drives the reconnect machine: CONNECTED starts
     * auth, DISCONNECTED schedules the next attempt, and error closes turn into a disconnect
     * request.
     */
    private final ConnectStateListenerCross connectStateListener = new ConnectStateListenerCross() {
        @Override
        public void method(ConnectStateCross connectState, long connectCost) {
            PhotonIMClient.this.connectState = connectState;
            // Timing is recorded only for attempts with a measured cost that are past CONNECTING.
            // Any state other than CONNECTED counts as failed, e.g. DISCONNECTED with cost 3200
            // records ("false", 3200), while CONNECTED with cost 800 records ("true", 800).
            if (connectCost > 0 && connectState != ConnectStateCross.CONNECTING) {
                String result = connectState == ConnectStateCross.CONNECTED ? "true" : "false";
                StatUrlBase.getInstance().recordConnect(result, connectCost);
            }

            switch (connectState) {
                case CONNECTING: {
                    Logger.i("PIM_CONN", "CONNECTING");
                    dispatchStateChange(IM_STATE_CONNECTING, -1, "connecting");
                    break;
                }
                case CONNECTED: {
                    Logger.i("PIM_CONN", "CONNECTED");
                    RefereeAddressManager.getInstance().onAddressSuccess(address);
                    ImStatReporter.getInstance().report(userId, "start_auth", address.host, address.port);
                    // onceAuth marks that some connection has reached CONNECTED; the probe timeout
                    // and the foreground reconnect both require it.
                    onceAuth = true;
                    // The auth request is built and sent on the io thread, the same thread that
                    // handles its 5 s timeout message and the listener updates.
                    postDelayed(ioHandler, () -> sendProtobufRequest(PhotonIMClient.this), 0);
                    break;
                }
                case CONNECTFAILED: {
                    Logger.i("PIM_CONN", "CONNECTFAILED");
                    // Only records the cause here; scheduling a reconnect is left to the
                    // DISCONNECTED case.
                    reconnectReason = "connect_timeout";
                    break;
                }
                case DISCONNECTING: {
                    Logger.i("PIM_CONN", "DISCONNECTING");
                    break;
                }
                case DISCONNECTED: {
                    Logger.i("PIM_CONN", "DISCONNECTED");
                    ImStatReporter.getInstance().report(userId, "connect_failed", address.host, address.port);
                    // Clearing authSuccess makes later sends wait in the pending map until the
                    // next auth.
                    authSuccess = false;
                    // With auto connect forbidden (logout, a 409 kick, disableAutoConnect) nothing
                    // is scheduled. This return also skips the reset of connecting at the end of
                    // the method.
                    if (forbidAutoConnect) {
                        return;
                    }
                    // drop the pending auth timeout
                    removeMessages(ioHandler, 3);
                    // Reports the server of this attempt as failed to RefereeAddressManager, whose
                    // pickAddress supplies the server for the next connectInternal.
                    if (!forbidAutoConnect) {
                        RefereeAddressManager.getInstance().onAddressFailed(address);
                    }
                    // With no usable network the retry is paused rather than scheduled:
                    // netChangedAvailable records the pause, and the network listener starts the
                    // connect once the network returns. isNetAccessible still answers true for up
                    // to four calls while the system reports no network, so the first disconnects
                    // keep retrying.
                    if (!isNetAccessible(PhotonIMClient.this)) {
                        Logger.i("PIM_CONN", "Network Unavailable 1, Pause Reconnect");
                        netChangedAvailable = true;
                    } else {
                        Logger.i("PIM_CONN", String.format("Reconnect Delay %d Seconds", retryLevels[retryLevel].delaySeconds));
                        // The delay comes from the current level before reconnectTask advances it,
                        // e.g. at level 3 the wait is 4 s, posted as 4 * 1000 = 4000 ms.
                        postDelayed(ioHandler, reconnectTask, retryLevels[retryLevel].delaySeconds * 1000);
                    }
                }
                break;
                case SERVERCLOSE:
                case ERRORDISCONNECT: {
                    Logger.i("PIM_INFO", "reconnectReason = " + reconnectReason);
                    Logger.i("PIM_INFO", "ERRORDISCONNECT");
                    // Example: with no earlier cause, SERVERCLOSE sets close_by_peer and
                    // ERRORDISCONNECT sets io_error; after a ping timeout the reason stays
                    // ping_timeout.
                    if (TextUtils.isEmpty(reconnectReason)) {
                        reconnectReason = "io_error";
                        if (connectState == ConnectStateCross.SERVERCLOSE) {
                            reconnectReason = "close_by_peer";
                        }
                    }
                    // Only asks for a disconnect on the io thread; scheduling a reconnect is left
                    // to the DISCONNECTED case.
                    disconnectInternal();
                }
                break;
                default:
                    break;
            }
            // Both outcomes of an attempt clear connecting, which lets the network and foreground
            // triggers start a new one.
            if (connectState == ConnectStateCross.CONNECTED || connectState == ConnectStateCross.DISCONNECTED) {
                connecting = false;
            }
        }
    };

    /**
     * Reacts to system network changes, registered in init; before login has supplied a token and
     * a user id it only logs. On recovery the backoff restarts at level 0, a pending probe timeout
     * is cancelled, and a reconnect paused for lack of network starts at once if auto connect is
     * allowed. On loss the pause is recorded, the connection is dropped and the state listener
     * gets IM_STATE_NET_UNAVAILABLE.
     */
    private final NetworkMonitor.NetworkChangeListener networkListener = new NetworkMonitor.NetworkChangeListener() {
        @Override
        public void onNetworkChanged() {
            if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(userId)) {
                Logger.i("PIM_CONN", "AuthToken Or AuthUserId is Null");
            } else {
                netAvailable = NetworkMonitor.isNetworkAvailable();
                if (netAvailable) {
                    Logger.i("PIM_CONN", String.format("NetworkChanged available pausedNetAvailable %s , forbiddenAutoConnect %s", netChangedAvailable ? "true" : "false", forbidAutoConnect ? "true" : "false"));
                    resetRetryState();
                    // drop the pending probe timeout
                    removeMessages(ioHandler, 6);
                    // Only a pause recorded earlier, by DISCONNECTED or by the loss branch below,
                    // leads to a reconnect here. The flag is cleared first, so a second recovery
                    // notice does not post another attempt.
                    if (netChangedAvailable && !forbidAutoConnect) {
                        netChangedAvailable = false;
                        Logger.i("PIM_CONN", String.format("Reconnect when network recover,isConnecting %s", connecting ? "true" : "false"));
                        // A connect in flight or a live authed session needs no new attempt; the
                        // pause flag has been cleared either way.
                        if (!connecting && !authSuccess) {
                            reconnectReason = "net_change";
                            postDelayed(ioHandler, reconnectTask, 0);
                        }
                    }
                    ImStatReporter.getInstance().report(userId, "client_net_available", address.host, address.port);
                } else {
                    Logger.d("PIM_CONN", "NetworkChanged Unavailable");
                    // Setting the flag before disconnecting means the next recovery takes the
                    // reconnect branch above.
                    netChangedAvailable = true;
                    disconnectInternal();
                    dispatchStateChange(IM_STATE_NET_UNAVAILABLE, -1, "net unavailable");
                    ImStatReporter.getInstance().report(userId, "client_net_unavailable", address.host, address.port);
                }
            }
        }
    };

    /**
     * Handles the io thread's message codes: 1 sends a ping, 2 is a ping timeout, 3 an auth
     * timeout, 5 sends a probe, 6 a probe timeout, and 7 to 10 store listeners handed over by the
     * public setters. The same plain ints are used by the removeMessages calls across this class,
     * so a new code must not reuse any of them.
     */
    private final Handler.Callback ioCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3: { // auth timeout
                    ImStatReporter.getInstance().report(userId, "auth_timeout", address.host, address.port);
                    Logger.i("PIM_CONN", "Auth TimeOut, Disconnect");
                    reconnectReason = "auth_timeout";
                    // The reason travels in the next auth request, telling the server this
                    // connection was dropped for a missing auth result.
                    disconnectInternal();
                    break;
                }
                case 1: { // send ping
                    // Each ping arms the next one 50 s out and a 15 s timeout. A pong removes only
                    // the timeout, so while pongs arrive a ping goes out every 50 s.
                    IMClientCross.GetInstance().SendPingPacket();
                    sendDelayedMessage(ioHandler, 1, null, 50000);
                    sendDelayedMessage(ioHandler, 2, null, 15000);
                    break;
                }
                case 2: { // ping timeout
                    Logger.i("PIM_INFO", "Ping TimeOut");
                    ImStatReporter.getInstance().report(userId, "ping_timeout", address.host, address.port);
                    // Two immediate retries are allowed: timeouts with the count at 0 and at 1
                    // each resend a ping at once and raise the count, and the third timeout in a
                    // row (count 2) drops the connection. Example: ping at 0 s, timeouts at 15 s
                    // and 30 s resend, and the timeout at 45 s disconnects.
                    if (pingFailCount < 2) {
                        // The pending 50 s ping is replaced by an immediate one, so the retry does
                        // not leave a second ping chain behind.
                        removeMessages(ioHandler, 1);
                        sendDelayedMessage(ioHandler, 1, null, 0);
                        pingFailCount++;
                    } else {
                        Logger.i("PIM_INFO", "Ping TimeOut Twice，Disconnect");
                        removeMessages(ioHandler, 1);
                        removeMessages(ioHandler, 2);
                        pingFailCount = 0;
                        reconnectReason = "ping_timeout";
                        disconnectInternal();
                    }
                    break;
                }
                case 5: { // send probe packet
                    // A probe is an ordinary ping; the pong listener tells it apart only through
                    // the probing flag.
                    IMClientCross.GetInstance().SendPingPacket();
                    break;
                }
                case 6: { // probe packet timeout
                    Logger.i("PIM_INFO", "ProbePacket TimeOut");
                    probing = false;
                    netAvailable = NetworkMonitor.isNetworkAvailable();
                    // A probe timeout counts as a dead link only when the system reports a
                    // network, auto connect is allowed and a connection has been made before;
                    // otherwise it just clears probing.
                    if (netAvailable && !forbidAutoConnect && onceAuth) {
                        Logger.i("PIM_INFO", "ProbePacket TimeOut,Disconnect");
                        reconnectReason = "probe_timeout";
                        disconnectInternal();
                    }
                    break;
                }
                case 7: {
                    // Listener fields are written here on the io thread, after io work already
                    // queued. The setters that post these codes lose the listener if init has not
                    // run.
                    stateListener = (PhotonIMStateListener) msg.obj;
                    break;
                }
                case 8: {
                    syncEventListener = (PhotonIMSyncEventListener) msg.obj;
                    break;
                }
                case 9: {
                    reSendCallback = (PhotonIMReSendCallback) msg.obj;
                    break;
                }
                case 10: {
                    messageReceiver = (PhotonIMMessageReceiver) msg.obj;
                    break;
                }
                case 11: {
                    exceptionListener = (PhotonIMExceptionListener) msg.obj;
                    break;
                }
                default: {
                    break;
                }
            }
            return true;
        }
    };

    /**
     * Consecutive unanswered pings; a pong, resetPing and the third-timeout branch set it back to
     * 0.
     */
    private volatile int pingFailCount = 0;
    /**
     * True from sendProbePacket until a pong or the 3 s probe timeout; while set, further probe
     * requests start nothing.
     */
    private volatile boolean probing = false;

    /**
     * Called by the core client when a pong arrives. A pong answers both the regular ping and a
     * probe, so it cancels the ping timeout and failure count and, if a probe is out, the probe
     * timeout as well.
     */
    private final ReceivePongListenerCross pongListener = new ReceivePongListenerCross() {
        @Override
        public void method() {
            removeMessages(ioHandler, 2);
            pingFailCount = 0;

            if (probing) {
                Logger.i("PIM_INFO", "Recv ProbePacket");
                removeMessages(ioHandler, 6);
                probing = false;
            }
        }
    };

    /**
     * How many times isNetAccessible has answered true while the system reported no network;
     * resetRetryState zeroes it.
     */
    private AtomicInteger netFailCount = new AtomicInteger(0);

    private volatile boolean netAvailable = true;
    /**
     * True while a reconnect waits for the network to come back. DISCONNECTED with no network and
     * the loss branch of the network listener set it; recovery and logout clear it.
     */
    private volatile boolean netChangedAvailable = false;
    /**
     * While true, DISCONNECTED schedules nothing, network recovery does not reconnect, a probe
     * timeout does not disconnect and foreground does not reconnect. Logout, a 409 DISCONNECT
     * packet and disableAutoConnect set it; loginInternal clears it.
     */
    private volatile boolean forbidAutoConnect = false;
    /**
     * Index into retryLevels; reconnectTask raises it one step at a time and resetRetryState puts
     * it back to 0.
     */
    private volatile int retryLevel = 0;

    /**
     * Backoff table of (delay seconds, attempts before moving on). The per-level counts are
     * changed in place by reconnectTask, so this array holds state, and resetRetryState zeroes the
     * counts.
     */
    public RetryLevel[] retryLevels = new RetryLevel[]{
            new RetryLevel(0, 1),
            new RetryLevel(1, 2),
            new RetryLevel(2, 8),
            new RetryLevel(4, 32),
            new RetryLevel(8, 64),
            new RetryLevel(16, 128),
            new RetryLevel(32, 0)
    };

    /**
     * One backoff step: the delay before each attempt at this step, how many attempts the step
     * lasts, and how many have been made.
     */
    public final static class RetryLevel {
        public int retryCount;
        public int threshold;
        public int delaySeconds;

        public RetryLevel(int delaySeconds, int threshold) {
            this.delaySeconds = delaySeconds;
            this.threshold = threshold;
            this.retryCount = 0;
        }
    }

    /**
     * Before init the handlers are null and the call does nothing.
     */
    public static void removeMessages(Handler handler, int what) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
    }

    /**
     * With an object, a pooled Message carries the code and the object; without one, an empty
     * message with only the code is sent. A null handler drops the request either way.
     */
    public static void sendDelayedMessage(Handler handler, int what, Object obj, long delayMills) {
        if (handler == null) {
            return;
        }
        if (obj == null) {
            handler.sendEmptyMessageDelayed(what, delayMills);
        } else {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable task) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(task);
    }

    /**
     * Tasks in this class go through here, so anything posted before init is silently lost.
     */
    public static void postDelayed(Handler handler, Runnable task, long delayMills) {
        if (handler == null) {
            return;
        }
        handler.postDelayed(task, delayMills);
    }

    /**
     * Cancels the next ping and its timeout and zeroes the failure count. AuthCallback calls it
     * before schedulePing, so one ping chain runs per session.
     */
    public static void resetPing(PhotonIMClient client) {
        removeMessages(client.ioHandler, 1);
        removeMessages(client.ioHandler, 2);
        client.pingFailCount = 0;
    }

    /**
     * The field is read once into a local, so the listener that passed the null check is the one
     * called even if a setter runs meanwhile.
     */
    private void notifyException(String desc) {
        PhotonIMExceptionListener exceptionListener = this.exceptionListener;
        if (exceptionListener != null) {
            exceptionListener.onException(IM_EXCEPTION_NULL_PARAM, desc);
        }
    }

    /**
     * Checks link liveness outside the regular ping cycle: an immediate ping (code 5) and a 3 s
     * deadline (code 6). A probe already outstanding makes this a no-op, though the log line still
     * prints. checkForeground and sync events other than start and end call it.
     */
    public static void sendProbePacket(PhotonIMClient client) {
        Logger.i("PIM_INFO", "Send ProbePacket");
        if (!client.probing) {
            client.probing = true;
            sendDelayedMessage(client.ioHandler, 5, null, 0);
            sendDelayedMessage(client.ioHandler, 6, null, 3000);
        }
    }

    /**
     * Starts the backoff over: level 0, every level count zero, and four fresh grace answers from
     * isNetAccessible.
     */
    private void resetRetryState() {
        netFailCount.set(0);
        retryLevel = 0;
        for (RetryLevel retryLevel : retryLevels) {
            retryLevel.retryCount = 0;
        }
    }

    /**
     * Picks the next server from RefereeAddressManager, stores it in address for the stat reports
     * and failure accounting, and asks the core client to connect there.
     */
    private void connectInternal() {
        address = RefereeAddressManager.getInstance().pickAddress();
        IMClientCross.GetInstance().Connect(address.host, address.port, 8);
    }

    /**
     * Runs on the io thread after work already queued there: the auth flag is cleared, the ping
     * chain stopped, then the core client disconnects.
     */
    private void disconnectInternal() {
        postDelayed(ioHandler, () -> {
            authSuccess = false;
            resetPing(this);
            IMClientCross.GetInstance().Disconnect();
        }, 0);
    }

    /**
     * The listener is read when the posted task runs on the io thread, so a listener set or
     * cleared just before still applies. Exceptions from the app are caught so the io thread keeps
     * running.
     */
    private void dispatchStateChange(int state, int ec, String reason) {
        postDelayed(ioHandler, () -> {
            if (stateListener != null) {
                try {
                    stateListener.onStateChange(state, ec, reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Hands the server type, IM_SERVER_TYPE_INLAND or IM_SERVER_TYPE_OVERSEAS, to PhotonIMState.
     */
    public final void setPhotonIMServerType(int type) {
        PhotonIMState.setMode(type);
    }

    /**
     * Must run before the other methods. In a process whose name differs from the package name it
     * returns at once and leaves the handlers null, so later calls in that process do nothing or
     * report an init error. Otherwise it registers the network monitor, tracing, activity
     * callbacks and core listeners, then starts the io, recv and send threads.
     */
    public final void init(Context context, String appKey) {
        String processName = ProcessUtil.getProcessName(context);
        String packName = context.getPackageName();
        // Example: a process named "pkg:push" for package "pkg" does not match and gets no client.
        if (!processName.equals(packName)) {
            return;
        }
        ContextHolder.setContext(context);
        ContextHolder.setAppKey(appKey);
        NetworkMonitor.register(context);
        this.appContext = context;
        this.appKey = appKey;
        PhotonIMTraceReporter.installTraceStrategy(context);
        TraceLogListener.install();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // Core listeners are set before the threads exist; what they post before the handlers are
        // created is dropped by the null-tolerant helpers.
        IMClientCross.GetInstance().SetConnectStateChangeListener(connectStateListener);
        IMClientCross.GetInstance().SetReceivePongListener(pongListener);
        NetworkMonitor.addListener(networkListener);
        ioThread = new HandlerThread("pim_j_proc");
        ioThread.start();
        // Only the io handler has a message callback; the recv and send handlers run posted tasks
        // only.
        ioHandler = new Handler(ioThread.getLooper(), ioCallback);
        recvThread = new HandlerThread("pim_recv_thread");
        recvThread.start();
        recvHandler = new Handler(recvThread.getLooper());
        sendThread = new HandlerThread("pim_send_thread");
        sendThread.start();
        sendHandler = new Handler(sendThread.getLooper());
    }

    /**
     * Turns on debug logging both in this layer's Logger and in the core client's console output.
     */
    public final void openDebugLog() {
        Logger.enableDebug();
        IMClientCross.GetInstance().EnableConsole(true);
    }

    /**
     * Stores the mode for sendInternal and maps it to the core's enum. Example: DB_ASYNC (2)
     * becomes DBASYNC, while NO_DB (0) or any value other than 1 and 2 becomes NODB.
     */
    public final void setDBMode(int mode) {
        this.dbMode = mode;
        DBModeCross dbMode;
        switch (mode) {
            case DB_SYNC: {
                dbMode = DBModeCross.DBSYNC;
                break;
            }
            case DB_ASYNC: {
                dbMode = DBModeCross.DBASYNC;
                break;
            }
            default: {
                dbMode = DBModeCross.NODB;
            }
        }
        IMClientCross.GetInstance().SetDBMode(dbMode);
    }

    /**
     * Takes effect at the next auth request; it adds nothing to a session that is already authed.
     */
    public final void supportGroup() {
        this.groupSwitch = true;
    }

    /**
     * Runs loginInternal on the io thread; before init the task is dropped with no callback or
     * error.
     */
    public final void login(String userId, String authToken, Map<String, String> authExtras) {
        postDelayed(ioHandler, () -> loginInternal(this, userId, authToken, authExtras), 0);
    }

    /**
     * Forbids auto connect at once, so a DISCONNECTED arriving meanwhile schedules nothing, and
     * closes the user's database on the caller thread. The rest runs on the io thread: connection
     * state is reset, the link dropped, listeners, retry state and timers cleared, and every
     * packet receiver unregistered.
     */
    public final void logout() {
        forbidAutoConnect = true;
        detachUserId();
        postDelayed(ioHandler, () -> {
            authSuccess = false;
            netAvailable = true;
            netChangedAvailable = false;
            PhotonIMState.clearPending();
            // disconnectInternal posts to this same io thread, so the core disconnect runs after
            // this whole task, including the unregistering below.
            disconnectInternal();
            resetPing(this);
            clearListeners(this);
            resetRetryState();
            stopTasks(this);
            IMClientCross.GetInstance().RemoveAllPacketReceiver();
            ImStatReporter.getInstance().report(userId, "start_logout", address.host, address.port);
        }, 0);
    }

    /**
     * Stores the credentials, re-enables auto connect, registers one PacketReceiver for all twelve
     * inbound packet types and starts the first connect. Auth follows once the state listener sees
     * CONNECTED.
     */
    public static void loginInternal(PhotonIMClient client, String userId, String authToken, Map<String, String> authExtras) {
        client.userId = userId;
        client.authToken = authToken;
        client.authExtras = authExtras;
        client.forbidAutoConnect = false;
        PhotonIMState.setAccount(userId, authToken, client.dbMode);
        // One receiver instance serves every registered type and routes each packet by its data
        // case.
        PacketReceiver packetReceiver = new PacketReceiver(client);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.MSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.GMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.MSGREAD.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.RECALLMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.RECALLGMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.CUSTOMMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.DISCONNECT.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.IMTRACECONFIG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.DELMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.DELGMSG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.IMSTATLOGCONFIG.getNumber(), packetReceiver);
        IMClientCross.GetInstance().RegisterPacketReceiver(ImPacket.DataCase.ROOMMSG.getNumber(), packetReceiver);

        client.connectInternal();

        ImStatReporter.getInstance().reportInit(client.authToken, client.appKey, client.userId);
        ImStatReporter.getInstance().report(client.userId, "start_login", client.address.host, client.address.port);
        // Setting the reason after the connect call is still in time: the auth request is built by
        // a task posted to this same io thread, and that task cannot run before this method
        // returns.
        client.reconnectReason = "biz_init";
    }

    /**
     * Handed to the io thread as code 7, so it takes effect after io work already queued; before
     * init the listener is dropped.
     */
    public final void setPhotonIMStateListener(PhotonIMStateListener listener) {
        sendDelayedMessage(ioHandler, 7, listener, 0);
    }

    /**
     * Stores the app listener through the io thread (code 8) and installs a core sync listener
     * that forwards SYNCSTART and SYNCEND as SYNC_START and SYNC_END; any other sync event starts
     * a link probe. Nothing is forwarded or probed while the app listener field is null, which
     * includes the time before code 8 is handled.
     */
    public final void setPhotonIMSyncEventListener(PhotonIMSyncEventListener listener) {
        sendDelayedMessage(ioHandler, 8, listener, 0);
        IMClientCross.GetInstance().SetSyncEventListener(new SyncEventListenerCross() {
            @Override
            public void method(SyncEventCross syncEvent) {
                if (syncEvent == null) return;
                if (syncEventListener != null) {
                    switch (syncEvent) {
                        case SYNCSTART: {
                            dispatchSyncEvent(PhotonIMClient.this, SYNC_START);
                            break;
                        }
                        case SYNCEND: {
                            dispatchSyncEvent(PhotonIMClient.this, SYNC_END);
                            break;
                        }
                        default: {
                            sendProbePacket(PhotonIMClient.this);
                            break;
                        }
                    }
                }
            }
        });
    }

    public final void setPhotonIMReSendCallback(PhotonIMReSendCallback listener) {
        // Handed to the io thread as code 9; sendPacketWithTimeout and ResendCallback fall back to
        // this callback when a send has no callback of its own.
        sendDelayedMessage(ioHandler, 9, listener, 0);
    }

    public final void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        // Handed to the io thread as code 10; parsePacket and PacketReceiver read it when their
        // delivery tasks run.
        sendDelayedMessage(ioHandler, 10, receiver, 0);
    }

    public final void setPhotonIMExceptionListener(PhotonIMExceptionListener listener) {
        // Written directly on the caller thread rather than through the io thread, so it takes
        // effect before init as well.
        this.exceptionListener = listener;
    }

    public final void setPhotonIMCommonListener(PhotonIMCommonListener listener) {
        PhotonIMState.setCommonListener(listener);
    }

    /**
     * 0 maps to the default @ type, 1 to not-all, and any other value to all, e.g. 2 or -1 both
     * give AtTypeAll.
     */
    private static ChatMessage.AtType toAtType(int type) {
        if (type == 0) {
            return ChatMessage.AtType.AtTypeDefault;
        } else if (type == 1) {
            return ChatMessage.AtType.AtTypeNotAll;
        } else {
            return ChatMessage.AtType.AtTypeAll;
        }
    }

    /**
     * A null content is replaced with an empty string on the caller's own body object before the
     * wire message is built, and that change stays visible to the caller.
     */
    private static TextMessage toTextPacket(PhotonIMBaseBody pack) {
        PhotonIMTextBody body = (PhotonIMTextBody) pack;
        body.content = body.content == null ? "" : body.content;
        return TextMessage.newBuilder()
                .setText(body.content)
                .build();
    }

    /**
     * Null URLs become empty strings on the caller's body; the ratio is narrowed to float for the
     * wire message.
     */
    private static ImageBody toImagePacket(PhotonIMBaseBody pack) {
        PhotonIMImageBody body = (PhotonIMImageBody) pack;
        body.url = body.url == null ? "" : body.url;
        body.thumbUrl = body.thumbUrl == null ? "" : body.thumbUrl;
        return ImageBody.newBuilder()
                .setUrl(body.url)
                .setThumbUrl(body.thumbUrl)
                .setWhRatio(((float) body.whRatio))
                .build();
    }

    private static AudioMessage toAudioPacket(PhotonIMBaseBody pack) {
        PhotonIMAudioBody body = (PhotonIMAudioBody) pack;
        // A null URL becomes an empty string on the caller's body, as in the other converters.
        body.url = body.url == null ? "" : body.url;
        return AudioMessage.newBuilder()
                .setUrl(body.url)
                .setAudioTime(body.audioTime)
                .build();
    }

    private static VideoMessage toVideoPacket(PhotonIMBaseBody pack) {
        PhotonIMVideoBody body = (PhotonIMVideoBody) pack;
        // Both URLs get the same null-to-empty treatment on the caller's body.
        body.url = body.url == null ? "" : body.url;
        body.coverUrl = body.coverUrl == null ? "" : body.coverUrl;
        return VideoMessage.newBuilder()
                .setUrl(body.url)
                .setVideoTime(body.videoTime)
                .setWhRatio((float) body.whRatio)
                .setCoverUrl(body.coverUrl)
                .build();
    }

    /**
     * The local file path goes into the wire name field. Hash algorithm 0 is none, 1 MD5, 2 SHA1
     * and any other value SHA256, e.g. 3 or 9 both give SHA256.
     */
    private static FileBody toFilePacket(PhotonIMBaseBody pack) {
        PhotonIMFileBody body = (PhotonIMFileBody) pack;
        body.url = body.url == null ? "" : body.url;
        body.hash = body.hash == null ? "" : body.hash;
        body.localFile = body.localFile == null ? "" : body.localFile;
        return FileBody.newBuilder()
                .setName(body.localFile)
                .setSize(body.size)
                .setHashAlg(body.hashAlg == 0 ? HashAlgorithm.NONE : body.hashAlg == 1 ? HashAlgorithm.MD5 : body.hashAlg == 2 ? HashAlgorithm.SHA1 : HashAlgorithm.SHA256)
                .setHash(body.hash)
                .setUrl(body.url)
                .build();
    }

    /**
     * Coordinate system 0 is WGS84, 1 GCJ02 and any other value BD09, e.g. 5 gives BD09.
     */
    private static LocationBody toLocationPacket(PhotonIMBaseBody pack) {
        PhotonIMLocationBody body = (PhotonIMLocationBody) pack;
        body.address = body.address == null ? "" : body.address;
        body.detailedAddress = body.detailedAddress == null ? "" : body.detailedAddress;
        return LocationBody.newBuilder()
                .setCoordinateSystem(body.coordinateSystem == 0 ? CoordinateType.WGS84 : body.coordinateSystem == 1 ? CoordinateType.GCJ02 : CoordinateType.BD09)
                .setLng(body.lng).setLat(body.lat).setAddress(body.address)
                .setDetailedAddress(body.detailedAddress)
                .build();
    }

    /**
     * Unlike the other converters there is no null handling here: body.data must be set, because
     * ByteString.copyFrom reads the array.
     */
    private static ChunkPacket toRawPacket(PhotonIMBaseBody pack) {
        PhotonIMCustomBody body = (PhotonIMCustomBody) pack;
        return ChunkPacket.newBuilder()
                .setArg1(body.arg1)
                .setArg2(body.arg2)
                .setSize(body.size)
                .setData(ByteString.copyFrom(body.data))
                .build();
    }

    /**
     * The to*Body methods reverse the to*Packet methods, copying wire fields into new app body
     * objects.
     */
    private static PhotonIMTextBody toTextBody(TextMessage body) {
        PhotonIMTextBody pack = new PhotonIMTextBody();
        pack.content = body.text_;
        return pack;
    }

    private static PhotonIMImageBody toImageBody(ImageBody body) {
        PhotonIMImageBody pack = new PhotonIMImageBody();
        pack.url = body.url_;
        pack.thumbUrl = body.thumbUrl_;
        pack.whRatio = body.whRatio_;
        return pack;
    }

    private static PhotonIMAudioBody toAudioBody(AudioMessage body) {
        PhotonIMAudioBody pack = new PhotonIMAudioBody();
        pack.url = body.url_;
        pack.audioTime = body.audioTime_;
        return pack;
    }

    private static PhotonIMVideoBody toVideoBody(VideoMessage body) {
        PhotonIMVideoBody pack = new PhotonIMVideoBody();
        pack.url = body.url_;
        pack.videoTime = body.videoTime_;
        pack.whRatio = body.whRatio_;
        pack.coverUrl = body.coverUrl_;
        return pack;
    }

    private static PhotonIMLocationBody toLocationBody(LocationBody body) {
        PhotonIMLocationBody pack = new PhotonIMLocationBody();
        pack.coordinateSystem = body.coordinateSystem_;
        pack.lng = body.lng_;
        pack.lat = body.lat_;
        pack.address = body.address_;
        pack.detailedAddress = body.detailedAddress_;
        return pack;
    }

    private static PhotonIMFileBody toFileBody(FileBody body) {
        PhotonIMFileBody pack = new PhotonIMFileBody();
        // The wire name field comes back as localFile, mirroring toFilePacket.
        pack.localFile = body.name_;
        pack.size = body.size_;
        pack.hashAlg = body.hashAlg_;
        pack.hash = body.hash_;
        pack.url = body.url_;
        return pack;
    }

    private static PhotonIMCustomBody toCustomBody(ChunkPacket body) {
        PhotonIMCustomBody pack = new PhotonIMCustomBody();
        pack.arg1 = body.arg1_;
        pack.arg2 = body.arg2_;
        // toByteArray copies the bytes, so the app body does not share an array with the parsed
        // packet.
        pack.data = body.data_.toByteArray();
        pack.size = body.size_;
        return pack;
    }

    /**
     * Applies the flags that sendInternal writes into interExtra to a received message. Only the
     * exact values tested here switch a flag; absent keys or other values leave the message's
     * defaults. Example: {"push":"0","history":"1"} turns push off and leaves history as it is.
     */
    private static void applySendOptions(PhotonIMMessage msg, Map<String, String> options) {
        if (options == null) {
            return;
        }

        if (options.get("remain_history") != null && options.get("remain_history").equals("1")) {
            msg.remainHistory = true;
        }

        if (options.get("history") != null && options.get("history").equals("0")) {
            msg.unSaveMessageOnServer();
        }

        if (options.get("push") != null && options.get("push").equals("0")) {
            msg.unSendPush();
        }

        if (options.get("auto_inc_unread_count") != null && options.get("auto_inc_unread_count").equals("0")) {
            msg.unIncreaseUnRead();
        }

        if (options.get("save_msg") != null && options.get("save_msg").equals("0")) {
            msg.unSaveMessage();
        }

        // For every type but text (2) the source description is copied, and when the key is absent
        // it becomes null.
        if (msg.messageType != 2 && msg.body != null) {
            msg.body.srcDescription = options.get("src_description");
        }

        if (options.get("auto_update_session_orderid") != null && options.get("auto_update_session_orderid").equals("0")) {
            msg.unUpdateSessionOrderId();
        }

        if (options.get("is_retry_msg") != null && options.get("is_retry_msg").equals("1")) {
            msg.markResendMsg();
        }
    }

    /**
     * Accepts "host:port" only. Example: "h:8001" saves host "h" with port 8001; "h:x" logs the
     * parse error and saves nothing; a value with no colon or more than one colon gives a part
     * count other than 2 and is ignored.
     */
    private static void parseServerAddress(String address) {
        String[] parts = address.split(":");
        if (parts.length == 2) {
            String host = parts[0];
            try {
                int port = Integer.parseInt(parts[1]);
                RefereeAddressManager.getInstance().saveAddress(new ApAddress(host, port));
            } catch (Exception e) {
                Logger.e("PIM_INFO", e);
            }
        }
    }

    /**
     * For single messages, recalls and read acks the result is the side that is not
     * attachedUserId, e.g. from "a" to "b" with "b" attached gives "a". When neither side matches,
     * the result stays empty. Group, room and group-recall packets use the receiver, which is the
     * group or room id.
     */
    private String getChatWith(ImPacket packet) {
        String chatWith = "";
        if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.MSG) {
            String from = packet.getMsg().fr_, to = packet.getMsg().to_;
            if (TextUtils.equals(from, attachedUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                chatWith = from;
            }
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.GMSG) {
            chatWith = packet.getGroupMsg().to_;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.ROOMMSG) {
            chatWith = packet.getRoomMsg().to_;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.RECALLMSG) {
            String from = packet.getRecallMsg().fr_, to = packet.getRecallMsg().to_;
            if (TextUtils.equals(from, attachedUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                chatWith = from;
            }
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.RECALLGMSG) {
            chatWith = packet.getRecallGroupMsg().to_;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.MSGREAD) {
            String from = packet.getMsgRead().fr_, to = packet.getMsgRead().to_;
            if (TextUtils.equals(from, attachedUserId)) {
                chatWith = to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                chatWith = from;
            }
        }
        return chatWith;
    }

    /**
     * Converts one inbound packet into an app message and, for several types, acts on it. Room,
     * read, recall and delete packets are delivered here on the recv thread; single, group and
     * custom messages are returned for PacketReceiver to deliver. DISCONNECT and config packets
     * change client state and return a message with no fields set here. A disabled stat config
     * returns null.
     */
    public final PhotonIMMessage parsePacket(ImPacket packet) {
        PhotonIMMessage msg = new PhotonIMMessage();
        if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.MSG) {
            SingleMessage body = packet.getMsg();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            // messageType is the body's case number, which matches sendInternal's switch: 1 raw, 2
            // text, 3 image, 4 audio, 5 video, 6 file, 7 location. Example: an image body has case
            // 3, takes the toImageBody branch and sends back as 3.
            msg.messageType = SingleMessage.DataCase.forNumber(body.dataCase_).getNumber();
            msg.chatType = 1;
            msg.status = 0;
            // Read-only views of the packet's maps, so the app cannot change them through msg.
            msg.extra = Collections.unmodifiableMap(body.extra_);
            Map<String, String> interExtra = Collections.unmodifiableMap(body.interExtra_);

            SingleMessage.DataCase dataCase = SingleMessage.DataCase.forNumber(body.dataCase_);
            if (SingleMessage.DataCase.RAW == dataCase) {
                // Each cast is guarded by the same case number and falls back to the default
                // instance; a case outside these seven leaves msg.body unset.
                msg.body = toCustomBody(body.dataCase_ == 1 ? ((ChunkPacket) body.data_) : ChunkPacket.getDefaultInstance());
            }

            if (SingleMessage.DataCase.TEXT == dataCase) {
                msg.body = toTextBody(body.dataCase_ == 2 ? ((TextMessage) body.data_) : TextMessage.getDefaultInstance());
            }

            if (SingleMessage.DataCase.IMAGE == dataCase) {
                msg.body = toImageBody(body.dataCase_ == 3 ? ((ImageBody) body.data_) : ImageBody.getDefaultInstance());
            }

            if (SingleMessage.DataCase.AUDIO == dataCase) {
                msg.body = toAudioBody(body.dataCase_ == 4 ? ((AudioMessage) body.data_) : AudioMessage.getDefaultInstance());
            }

            if (SingleMessage.DataCase.VIDEO == dataCase) {
                msg.body = toVideoBody(body.dataCase_ == 5 ? ((VideoMessage) body.data_) : VideoMessage.getDefaultInstance());
            }

            if (SingleMessage.DataCase.LOCATION == dataCase) {
                msg.body = toLocationBody(body.dataCase_ == 7 ? ((LocationBody) body.data_) : LocationBody.getDefaultInstance());
            }

            if (SingleMessage.DataCase.FILE == dataCase) {
                msg.body = toFileBody(body.dataCase_ == 6 ? ((FileBody) body.data_) : FileBody.getDefaultInstance());
            }

            // Restores the sender's flags on the received copy, e.g. a push-off message arrives
            // with push off.
            applySendOptions(msg, interExtra);
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "msg");
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.GMSG) {
            ChatMessage body = packet.getGroupMsg();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            msg.messageType = ChatMessage.DataCase.forNumber(body.dataCase_).getNumber();
            msg.chatType = 2;
            msg.status = 0;
            msg.extra = Collections.unmodifiableMap(body.extra_);
            // Group messages also carry the @ type and @ list the sender set through toAtType and
            // addAllAtList.
            msg.atType = body.atType_;
            msg.msgAtList = body.atList_;
            Map<String, String> interExtra = Collections.unmodifiableMap(body.interExtra_);

            ChatMessage.DataCase dataCase = ChatMessage.DataCase.forNumber(body.dataCase_);
            if (ChatMessage.DataCase.RAW == dataCase) {
                msg.body = toCustomBody(body.dataCase_ == 1 ? ((ChunkPacket) body.data_) : ChunkPacket.getDefaultInstance());
            }

            if (ChatMessage.DataCase.TEXT == dataCase) {
                msg.body = toTextBody(body.dataCase_ == 2 ? ((TextMessage) body.data_) : TextMessage.getDefaultInstance());
            }

            if (ChatMessage.DataCase.IMAGE == dataCase) {
                msg.body = toImageBody(body.dataCase_ == 3 ? ((ImageBody) body.data_) : ImageBody.getDefaultInstance());
            }

            if (ChatMessage.DataCase.AUDIO == dataCase) {
                msg.body = toAudioBody(body.dataCase_ == 4 ? ((AudioMessage) body.data_) : AudioMessage.getDefaultInstance());
            }

            if (ChatMessage.DataCase.VIDEO == dataCase) {
                msg.body = toVideoBody(body.dataCase_ == 5 ? ((VideoMessage) body.data_) : VideoMessage.getDefaultInstance());
            }

            if (ChatMessage.DataCase.LOCATION == dataCase) {
                msg.body = toLocationBody(body.dataCase_ == 7 ? ((LocationBody) body.data_) : LocationBody.getDefaultInstance());
            }

            if (ChatMessage.DataCase.FILE == dataCase) {
                msg.body = toFileBody(body.dataCase_ == 6 ? ((FileBody) body.data_) : FileBody.getDefaultInstance());
            }

            applySendOptions(msg, interExtra);
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "gmsg");
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.ROOMMSG) {
            RoomMessage body = packet.getRoomMsg();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            msg.messageType = RoomMessage.DataCase.forNumber(body.dataCase_).getNumber();
            // Room messages are chat type 4 and carry no interExtra, so no send flags are applied.
            msg.chatType = 4;
            msg.status = 0;
            msg.extra = Collections.unmodifiableMap(body.extra_);

            RoomMessage.DataCase dataCase = RoomMessage.DataCase.forNumber(body.dataCase_);
            if (RoomMessage.DataCase.RAW == dataCase) {
                msg.body = toCustomBody(body.dataCase_ == 1 ? ((ChunkPacket) body.data_) : ChunkPacket.getDefaultInstance());
            }

            if (RoomMessage.DataCase.TEXT == dataCase) {
                msg.body = toTextBody(body.dataCase_ == 2 ? ((TextMessage) body.data_) : TextMessage.getDefaultInstance());
            }

            if (RoomMessage.DataCase.IMAGE == dataCase) {
                msg.body = toImageBody(body.dataCase_ == 3 ? ((ImageBody) body.data_) : ImageBody.getDefaultInstance());
            }

            if (RoomMessage.DataCase.AUDIO == dataCase) {
                msg.body = toAudioBody(body.dataCase_ == 4 ? ((AudioMessage) body.data_) : AudioMessage.getDefaultInstance());
            }

            if (RoomMessage.DataCase.VIDEO == dataCase) {
                msg.body = toVideoBody(body.dataCase_ == 5 ? ((VideoMessage) body.data_) : VideoMessage.getDefaultInstance());
            }

            if (RoomMessage.DataCase.LOCATION == dataCase) {
                msg.body = toLocationBody(body.dataCase_ == 7 ? ((LocationBody) body.data_) : LocationBody.getDefaultInstance());
            }

            if (RoomMessage.DataCase.FILE == dataCase) {
                msg.body = toFileBody(body.dataCase_ == 6 ? ((FileBody) body.data_) : FileBody.getDefaultInstance());
            }
            // Delivery runs on the recv thread and is skipped when PhotonIMState.isDuplicateMsg
            // reports the id, so a packet delivered twice reaches the app once.
            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) {
                    return;
                }
                if (messageReceiver != null) {
                    messageReceiver.onReceiveRoomMessage(msg);
                }
            }, 0);

            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "room");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.MSGREAD) {
            MessageAck body = packet.getMsgRead();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            // Read acks take status 6 and the list of acknowledged ids; they have no message type
            // or body.
            msg.status = 6;
            msg.msgIds = body.msgIds_;
            msg.chatType = 1;

            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) {
                    return;
                }
                if (messageReceiver != null) {
                    messageReceiver.onReceiveReadMessage(msg, packet.lt_, packet.lv_);
                }
            }, 0);
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "msgRead");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.RECALLMSG) {
            RecallMsg body = packet.getRecallMsg();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            // Here messageType holds the outer packet's case number, not a body type.
            msg.messageType = ImPacket.DataCase.forNumber(packet.dataCase_).getNumber();
            msg.status = 1;
            msg.chatType = 1;
            msg.notic = body.notice_;
            // The recalled message id is appended to msgIds, which is where the app finds which
            // message to withdraw.
            msg.msgIds.add(body.msgId_);

            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) {
                    return;
                }
                if (messageReceiver != null) {
                    messageReceiver.onReceiveRecallMessage(msg, packet.lt_, packet.lv_);
                }
            }, 0);
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "recallMsg");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.RECALLGMSG) {
            RecallGroupMsg body = packet.getRecallGroupMsg();
            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            msg.status = 1;
            msg.chatType = 2;
            msg.notic = body.notice_;
            msg.msgIds.add(body.msgId_);

            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) {
                    return;
                }
                if (messageReceiver != null) {
                    messageReceiver.onReceiveRecallMessage(msg, packet.lt_, packet.lv_);
                }
            }, 0);
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "recallGMsg");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.CUSTOMMSG) {
            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "customMsg");
            CustomMsg body = packet.getCustomMsg();
            PhotonIMCustomBody pack = new PhotonIMCustomBody();

            // Custom packets are chat type 3, the same type sendChannelMessage uses for its sends.
            msg.chatType = 3;

            msg.id = body.id_;
            msg.chatWith = getChatWith(packet);
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            msg.extra = Collections.unmodifiableMap(body.extra_);

            pack.arg1 = body.getData().arg1_;
            pack.arg2 = body.getData().arg2_;
            pack.data = body.getData().data_.toByteArray();
            if (body.getData().data_ != null) {
                // The size comes from the actual data length, not from the sender's size field.
                pack.size = body.getData().data_.size();
            }
            msg.body = pack;
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.DELMSG) {
            // With no receiver the delete is dropped before parsing. The lambda below reads the
            // receiver again, since it may be cleared before the lambda runs.
            if (messageReceiver == null) {
                return msg;
            }
            DelMsg body = packet.dataCase_ == 16 ? ((DelMsg) packet.data_) : DelMsg.getDefaultInstance();

            msg.chatType = 1;
            msg.id = body.id_;
            msg.from = body.fr_;
            msg.to = body.to_;
            msg.time = body.time_;
            msg.msgIds = body.msgIds_;
            // chatWith is the side other than the logged-in userId, e.g. with user u1 logged in, a
            // delete from u1 to u2 gives u2 and one from u2 to u1 also gives u2.
            msg.chatWith = TextUtils.equals(userId, msg.from) ? body.to_ : body.fr_;

            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) return;
                PhotonIMMessageReceiver receiver = messageReceiver;
                if (receiver != null) {
                    receiver.onReceiveDelMessage(msg, packet.lt_, packet.lv_);
                }
            }, 0);

            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "delMsg");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.DELGMSG) {
            // Same early drop as the single-chat delete: without a receiver the packet is neither
            // parsed nor reported.
            if (messageReceiver == null) {
                return msg;
            }
            DelGroupMsg body = packet.dataCase_ == 17 ? ((DelGroupMsg) packet.data_) : DelGroupMsg.getDefaultInstance();
            msg.chatType = 2;
            msg.id = body.id_;
            // A group delete carries no sender; both chatWith and to hold the group id.
            msg.chatWith = msg.to = body.groupId_;
            msg.time = body.time_;
            msg.msgIds = body.msgIds_;

            postDelayed(recvHandler, () -> {
                if (PhotonIMState.isDuplicateMsg(msg.id)) return;
                PhotonIMMessageReceiver receiver = messageReceiver;
                if (receiver != null) {
                    receiver.onReceiveDelMessage(msg, packet.lt_, packet.lv_);
                }
            }, 0);

            ImStatReporter.getInstance().reportRecv(msg.id, "recv_msg", "delGmsg");
            return msg;
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.DISCONNECT) {
            Disconnect body = packet.dataCase_ == 4 ? ((Disconnect) packet.data_) : Disconnect.getDefaultInstance();

            // Any server disconnect restarts the backoff at level 0. Code 409 turns auto connect
            // off and reports IM_STATE_KICK. Codes 410 and 411 may carry a new server as
            // host:port, which is saved through RefereeAddressManager, and set the reason dis_410
            // or dis_411. Every code ends in a disconnect.
            resetRetryState();
            if (body.ec_ == 409) {
                forbidAutoConnect = true;
                dispatchStateChange(IM_STATE_KICK, 409, "be kicked!");
            } else if (body.ec_ == 410 || body.ec_ == 411) {
                String serverHost = body.ap_;
                if (!TextUtils.isEmpty(serverHost)) {
                    parseServerAddress(serverHost);
                }
                reconnectReason = "dis_" + body.ec_;
            }
            disconnectInternal();

            // Each server disconnect is traced with its error code and message.
            IMTraceSpan span = ImStatReporter.getInstance().startSpan(userId, "recv_msg");
            Map<String, Object> annotations = span.getAnnotations();
            annotations.put("ec", body.ec_);
            annotations.put("em", body.em_);
            annotations.put("msg_type", "disconnect");
            span.setAnnotations(annotations);
            ImStatReporter.submitSpan(span);
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.IMTRACECONFIG) {
            ImTraceConfig body = packet.dataCase_ == 56 ? ((ImTraceConfig) packet.data_) : ImTraceConfig.getDefaultInstance();
            // The trace switch and interval are stored in ImPrefs; when enabled, buffered trace
            // data is flushed at once.
            ImPrefs.saveTraceReportEnable(body.enable_);
            ImPrefs.saveTraceReportInterval(body.reportInterval_);
            if (ImPrefs.isTraceReportEnable()) {
                ImStatReporter.getInstance().flush();
            } else {
                Logger.d("PIM_INFO", "TraceConfig Enable False");
            }
        } else if (ImPacket.DataCase.forNumber(packet.dataCase_) == ImPacket.DataCase.IMSTATLOGCONFIG) {
            ImStatLogConfig body = packet.dataCase_ == 57 ? ((ImStatLogConfig) packet.data_) : ImStatLogConfig.getDefaultInstance();
            // Each config replaces the enabled flag. With enable false the method returns null,
            // which PacketReceiver takes as nothing to deliver, and the indicators and strategy
            // are left as they were.
            StatUrlBase.getInstance().enabled = body.enable_;
            if (!StatUrlBase.getInstance().enabled) {
                return null;
            }
            StatIndicators indicators = body.getStatIndicators();
            StatUrlBase.getInstance().indicators = indicators.indicators_;
            if (ImStatLogConfig.ReportStrategyCase.fromNumber(body.reportStrategyCase_) == ImStatLogConfig.ReportStrategyCase.REALTIMEREPORT) {
                StatUrlBase.getInstance().realTimeEnabled = true;
                StatUrlBase.getInstance().flushRealTime();
            } else if (ImStatLogConfig.ReportStrategyCase.fromNumber(body.reportStrategyCase_) == ImStatLogConfig.ReportStrategyCase.PERIODICREPORT) {
                StatUrlBase.getInstance().periodicEnabled = true;
                PeriodicStrategy strategy = body.reportStrategyCase_ == 102 ? ((PeriodicStrategy) body.reportStrategy_) : PeriodicStrategy.getDefaultInstance();
                int period = strategy.period_;
                // The period has a floor of 60 s: 30 or 60 gives 60, while 90 stays 90.
                StatUrlBase.getInstance().periodSeconds = (period <= 60) ? 60 : period;
                StatUrlBase.getInstance().flushPeriodic();
            }
        }
        return msg;
    }

    /**
     * Builds a recall for a single message (type 1) or a group message (type 2, with the original
     * send time). Type 3 is refused, and any other type leaves packet null and ends with -203.
     * Valid recalls go out through SendPacketTask, with no timeout.
     */
    public final void recallMessage(int msgType, String from, String to, String oldMsgId, long originMsgTime, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || TextUtils.isEmpty(oldMsgId)) {
            if (callback != null) {
                callback.onSent(-200, "Recall Msg Parameter is Null", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-201, "IM SDK No init Succ", 0);
            }
            return;
        }

        String messageId = UUID.randomUUID().toString();

        ImPacket packet = null;

        if (msgType == 1) {
            RecallMsg body = RecallMsg.newBuilder()
                    .setId(messageId)
                    .setTime(System.currentTimeMillis())
                    .setFr(from)
                    .setTo(to)
                    .setMsgId(oldMsgId)
                    .build();
            packet = ImPacket.newBuilder().setData(body).build();
        } else if (msgType == 2) {
            RecallGroupMsg body = RecallGroupMsg.newBuilder()
                    .setId(messageId)
                    .setTime(System.currentTimeMillis())
                    .setFr(from)
                    .setTo(to)
                    .setMsgId(oldMsgId)
                    .setOriginMsgTime(originMsgTime)
                    .build();
            packet = ImPacket.newBuilder().setData(body).build();
        } else if (msgType == 3) {
            if (callback != null) {
                callback.onSent(-203, "Custom No Support", 0);
            }
            return;
        }

        if (packet == null) {
            if (callback != null) {
                callback.onSent(-203, "PB Build Failed", 0);
            }
            return;
        }

        byte[] msgData = packet.toByteArray();
        // Queued as a SendPacketTask: no timeout, and while not authed it waits in the pending
        // map.
        postDelayed(sendHandler, new SendPacketTask(this, msgData, messageId, callback), 0);
    }

    /**
     * Sends a read ack for the given ids from one user to another through SendPacketTask; empty
     * ids or missing users end with -300 before anything is built.
     */
    public final void sendReadMessage(String from, String to, List<String> msgIds, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || msgIds == null || msgIds.isEmpty()) {
            if (callback != null) {
                callback.onSent(-300, "send Read Msg Parameter is Null or MsgIds.size()<=0", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-301, "IM SDK No init Succ", 0);
            }
            return;
        }

        String messageId = UUID.randomUUID().toString();

        MessageAck.MessageAckBuilder readMessage = MessageAck.newBuilder()
                .setId(messageId)
                .setFr(from)
                .setTo(to);
        readMessage.addAllMsgIds(msgIds);

        ImPacket packet = ImPacket.newBuilder().setData(readMessage.build()).build();
        if (packet == null) {
            if (callback != null) {
                callback.onSent(-303, "PB Build Failed", 0);
            }
            return;
        }
        byte[] msgData = packet.toByteArray();
        postDelayed(sendHandler, new SendPacketTask(this, msgData, messageId, callback), 0);
    }

    /**
     * Sends a delete for single chat (type 1) or group (type 2) with a fixed 5 s timeout. It
     * refuses an empty chat, empty ids, a chat with oneself, no init and no auth, each with its
     * own code from -400 to -403.
     */
    public final void sendDeleteMessage(int msgType, String chatWith, List<String> msgIds, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(chatWith) || msgIds == null || msgIds.isEmpty() || TextUtils.equals(chatWith, userId)) {
            if (callback != null) {
                callback.onSent(-400, "send Del Msg Parameter is Null or MsgIds.size()<=0", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-401, "IM SDK No init Succ", 0);
            }
            return;
        }

        // Unlike messages, deletes are refused when not authed instead of being parked in the
        // pending map.
        if (!authSuccess) {
            if (callback != null) {
                callback.onSent(-402, "Auth Not Succ", 0);
            }
            return;
        }

        String messageId = UUID.randomUUID().toString();

        ImPacket packet = null;
        if (1 == msgType) {
            // The sender is the logged-in userId.
            DelMsg msg = DelMsg.newBuilder()
                    .setId(messageId)
                    .setTime(System.currentTimeMillis())
                    .setFrom(userId).setTo(chatWith)
                    .addAllMessageIds(msgIds)
                    .build();
            packet = ImPacket.newBuilder().setData(msg).build();
        } else if (2 == msgType) {
            DelGroupMsg msg = DelGroupMsg.newBuilder()
                    .setId(messageId)
                    .setTime(System.currentTimeMillis())
                    .setGroupId(chatWith)
                    .addAllMsgIds(msgIds)
                    .build();
            packet = ImPacket.newBuilder().setData(msg).build();
        } else if (3 == msgType) {
            if (callback != null) {
                callback.onSent(-403, "Custom No Support", 0);
            }
            return;
        }

        if (packet == null) {
            if (callback != null) {
                callback.onSent(-403, "PB Build Failed", 0);
            }
            return;
        }

        byte[] msgData = packet.toByteArray();
        // On timeout, the database status update uses msgType as the chat type and chatWith as the
        // peer.
        sendPacketWithTimeout(msgType, chatWith, messageId, 5000, msgData, callback);
    }

    /**
     * With no timeout, messages that are saved take the database-backed path; messages with saving
     * turned off fall back to a 15 s timeout in sendInternal.
     */
    public final void sendMessage(PhotonIMMessage message, PhotonIMSendCallback callback) {
        sendInternal(message, 0, callback);
    }

    /**
     * Example: 0 or -5 becomes 15000, so this overload takes the timeout path whatever is passed.
     */
    public final void sendMessage(PhotonIMMessage message, long timeoutMills, PhotonIMSendCallback callback) {
        sendInternal(message, timeoutMills <= 0 ? 15000 : timeoutMills, callback);
    }

    /**
     * Validates, fills id and chatWith, writes the send flags into interExtra, saves locally,
     * builds the wire message for the chat type and hands it to one of two send paths. Chat types
     * 1, 2 and 4 are supported; anything else ends with -103.
     */
    private void sendInternal(PhotonIMMessage msg, long timeoutMills, PhotonIMSendCallback callback) {
        if (msg == null) {
            if (callback != null) {
                callback.onSent(-100, "send Msg is Null", 0);
            }
            return;
        }

        if (TextUtils.isEmpty(msg.from) || TextUtils.isEmpty(msg.to)) {
            if (callback != null) {
                callback.onSent(-101, "Send Msg Param is Null", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        // An id set by the app is kept, so sending the same message object again reuses its id.
        String messageId = TextUtils.isEmpty(msg.id) ? UUID.randomUUID().toString() : msg.id;
        msg.id = messageId;

        if (msg.chatType == 1) {
            // For single chat the peer is whichever side is not the logged-in user, e.g. from u1
            // to u2 with u1 logged in gives u2; groups and rooms use the receiver id.
            msg.chatWith = TextUtils.equals(userId, msg.from) ? msg.to : msg.from;
        } else if (msg.chatType == 2 || msg.chatType == 4) {
            msg.chatWith = msg.to;
        }

        Map<String, String> interExtra = new HashMap<>();

        if (!msg.getSaveMessageOnServerValue()) {
            interExtra.put("history", "0");
        }

        if (!msg.getSendPushValue()) {
            interExtra.put("push", "0");
        }

        if (!msg.getIncreaseUnReadValue()) {
            interExtra.put("auto_inc_unread_count", "0");
        }

        // Turning off local save also turns off server history.
        if (!msg.getSaveMessageValue()) {
            interExtra.put("save_msg", "0");
            interExtra.put("history", "0");
        }

        if (!msg.getUpdateSessionOrderIdValue()) {
            interExtra.put("auto_update_session_orderid", "0");
        }

        // Text messages (type 2) never carry src_description, matching applySendOptions on the
        // receiving side.
        if (msg.body != null && !TextUtils.isEmpty(msg.body.srcDescription) && msg.messageType != 2) {
            interExtra.put("src_description", msg.body.srcDescription);
        }

        if (msg.getMarkResendMsgValue()) {
            interExtra.put("is_retry_msg", "1");
        }

        // The save runs on the calling thread, before the packet is built, with id and chatWith
        // already filled.
        if (dbMode != NO_DB) {
            PhotonIMDatabase.getInstance().saveOrUpdateMessage(msg);
        }

        ImPacket packet = null;
        if (msg.chatType == 1) {
            SingleMessage.Builder builder = SingleMessage.newBuilder()
                    .setId(msg.id)
                    .setTime(msg.time)
                    .setFr(msg.from)
                    .setTo(msg.to)
                    .putAllExtra(msg.extra == null ? new HashMap<>() : msg.extra)
                    .putAllInterExtra(interExtra);

            // A null body or a type outside 1 to 7 sends the envelope with no payload.
            if (msg.body != null) {
                switch (msg.messageType) {
                    case 1: {
                        builder.setRaw(toRawPacket(msg.body));
                        break;
                    }
                    case 2: {
                        builder.setText(toTextPacket(msg.body));
                        break;
                    }
                    case 3: {
                        builder.setImage(toImagePacket(msg.body));
                        break;
                    }
                    case 4: {
                        builder.setAudio(toAudioPacket(msg.body));
                        break;
                    }
                    case 5: {
                        builder.setVideo(toVideoPacket(msg.body));
                        break;
                    }
                    case 6: {
                        builder.setFile(toFilePacket(msg.body));
                        break;
                    }
                    case 7: {
                        builder.setLocation(toLocationPacket(msg.body));
                        break;
                    }
                    default:
                        break;
                }
            }
            packet = ImPacket.newBuilder().setData(builder.build()).build();
        } else if (msg.chatType == 2) {
            ChatMessage.Builder builder = ChatMessage.newBuilder()
                    .setId(msg.id)
                    .setTime(msg.time)
                    .setFrom(msg.from)
                    .setTo(msg.to)
                    .setAtType(toAtType(msg.atType))
                    .putAllExtra(msg.extra == null ? new HashMap<>() : msg.extra)
                    .putAllInterExtra(interExtra);
            // A null @ list is skipped rather than added.
            if (msg.msgAtList != null) {
                builder.addAllAtList(msg.msgAtList);
            }

            if (msg.body != null) {
                switch (msg.messageType) {
                    case 1: {
                        builder.setRaw(toRawPacket(msg.body));
                        break;
                    }
                    case 2: {
                        builder.setText(toTextPacket(msg.body));
                        break;
                    }
                    case 3: {
                        builder.setImage(toImagePacket(msg.body));
                        break;
                    }
                    case 4: {
                        builder.setAudio(toAudioPacket(msg.body));
                        break;
                    }
                    case 5: {
                        builder.setVideo(toVideoPacket(msg.body));
                        break;
                    }
                    case 6: {
                        builder.setFile(toFilePacket(msg.body));
                        break;
                    }
                    case 7: {
                        builder.setLocation(toLocationPacket(msg.body));
                        break;
                    }
                    default:
                        break;
                }
            }
            packet = ImPacket.newBuilder().setData(builder.build()).build();
        } else if (msg.chatType == 4) {
            // Room messages carry no interExtra, so the flags gathered above do not reach room
            // receivers.
            RoomMessage.Builder builder = RoomMessage.newBuilder()
                    .setId(msg.id)
                    .setTime(msg.time)
                    .setFr(msg.from)
                    .setTo(msg.to)
                    .putAllExtra(msg.extra == null ? new HashMap<>() : msg.extra);

            if (msg.body != null) {
                switch (msg.messageType) {
                    case 1: {
                        builder.setRaw(toRawPacket(msg.body));
                        break;
                    }
                    case 2: {
                        builder.setText(toTextPacket(msg.body));
                        break;
                    }
                    case 3: {
                        builder.setImage(toImagePacket(msg.body));
                        break;
                    }
                    case 4: {
                        builder.setAudio(toAudioPacket(msg.body));
                        break;
                    }
                    case 5: {
                        builder.setVideo(toVideoPacket(msg.body));
                        break;
                    }
                    case 6: {
                        builder.setFile(toFilePacket(msg.body));
                        break;
                    }
                    case 7: {
                        builder.setLocation(toLocationPacket(msg.body));
                        break;
                    }
                    default:
                        break;
                }
            }
            packet = ImPacket.newBuilder().setData(builder.build()).build();
        }

        // Chat type 3 or any unlisted value leaves packet null and ends here.
        if (packet == null) {
            if (callback != null) {
                callback.onSent(-103, "PB Build Failed", 0);
            }
            return;
        }

        byte[] msgData = packet.toByteArray();
        // Example: sendMessage(msg, cb) with saving on goes to sendPacketAndSave; the same call
        // with saving off goes to sendPacketWithTimeout with 15000 ms.
        if (timeoutMills <= 0 && msg.getSaveMessageValue()) {
            sendPacketAndSave(msg.chatType, msg.chatWith, messageId, msgData, callback);
        } else {
            sendPacketWithTimeout(msg.chatType, msg.chatWith, messageId, timeoutMills <= 0 ? 15000 : timeoutMills, msgData, callback);
        }
    }

    /**
     * Sends one packet with a deadline. The timeout, the direct result and a later resend result
     * race to report, and the first of them to run wins, because each checks whether timeoutTask
     * is still queued on the send handler and removes it. A timeout drops the pending entry, marks
     * the database row with status 3 and reports -1.
     */
    private void sendPacketWithTimeout(int chatType, String chatWith, String messageId, long timeoutMills, byte[] msgData, PhotonIMSendCallback callback) {
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Removing the pending entry means a later auth does not resend a message that
                // already timed out.
                PhotonIMState.removePending(messageId);
                PhotonIMDatabase.getInstance().updateMessageStatus(chatType, chatWith, messageId, 3);
                if (callback != null) {
                    callback.onSent(-1, "sendPacket timeOut", 0);
                }
            }
        };

        // The timeout is armed before the send task is queued on the same thread, so the timeout
        // is in place before the send can run.
        postDelayed(sendHandler, timeoutTask, timeoutMills);

        // Stored with the pending entry, so a resend after auth reports through ResendCallback
        // into this wrapper and still honours the deadline. Without an app callback it falls back
        // to the resend callback with chat type, peer and id.
        final PhotonIMSendCallback pendingCallback = new PhotonIMSendCallback() {
            @Override
            public void onSent(int errorCode, String errorMsg, long retTime) {
                // Once the timeout has fired or another result was taken, the task is gone and
                // this result is ignored.
                if (!hasCallbacks(sendHandler, timeoutTask)) {
                    return;
                }
                removeCallbacks(sendHandler, timeoutTask);
                if (callback != null) {
                    callback.onSent(errorCode, errorMsg, retTime);
                } else if (reSendCallback != null) {
                    reSendCallback.onSent(errorCode, errorMsg, retTime, chatType, chatWith, messageId);
                }
            }
        };

        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                // The entry goes into the pending map even when not authed; the task then stops,
                // and sendPendingMessage sends it after the next auth.
                PhotonIMState.putPending(messageId, new PendingMessage(messageId, chatWith, chatType, msgData, msgData.length, pendingCallback));

                if (!authSuccess) {
                    return;
                }

                IMClientCross.GetInstance().SendPacketCallBack(msgData, msgData.length, messageId, new SendPacketCallbackCross() {
                    @Override
                    public void method(int errorCode, String errorMsg, long sequence, long cost) {
                        // Same one-shot guard as pendingCallback: a result after the timeout is
                        // dropped.
                        if (!hasCallbacks(sendHandler, timeoutTask)) {
                            return;
                        }
                        removeCallbacks(sendHandler, timeoutTask);
                        // The result goes back to the send thread, where the pending entry is
                        // removed and the app callback runs.
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                PhotonIMState.removePending(messageId);
                                if (callback != null) {
                                    callback.onSent(errorCode, errorMsg, sequence);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    /**
     * Sends a saved message with no deadline. It is kept both in the pending map and as a sending
     * row in the database until the core reports a result, and that result also feeds the send
     * statistics.
     */
    private void sendPacketAndSave(int chatType, String chatWith, String messageId, byte[] msgData, PhotonIMSendCallback callback) {
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                ImStatReporter.getInstance().reportSend(messageId, "send_msg", "msg", authSuccess, false);
                PhotonIMState.putPending(messageId, new PendingMessage(messageId, chatWith, chatType, msgData, msgData.length, callback));
                PhotonIMDatabase.getInstance();
                // The sending row lets sendPendingMessage reload this message from the database
                // when the in-memory pending map is empty.
                PhotonIMDatabase.saveSendingMessage(new PendingMessage(messageId, chatWith, chatType, msgData, msgData.length));

                if (!authSuccess) {
                    return;
                }

                IMClientCross.GetInstance().SendPacketCallBack(msgData, msgData.length, messageId, new SendPacketCallbackCross() {
                    @Override
                    public void method(int errorCode, String errorMsg, long sequence, long cost) {
                        ImStatReporter.getInstance().reportResult(messageId, "msg_ret", errorCode, errorMsg);
                        StatUrlBase stat = StatUrlBase.getInstance();
                        // Stats are recorded only when enabled, attached to a user, and either no
                        // indicator list is set or it names im-connect-ap.
                        if (stat.enabled && stat.attached && (stat.indicators == null || stat.indicators.isEmpty() || stat.indicators.contains("im-connect-ap"))) {
                            // Cost is capped at 5000 ms, e.g. 7200 is recorded as 5000 and 800 as
                            // 800.
                            if (cost > 5000) {
                                cost = 5000;
                            }
                            Logger.d("PIM", "reportSendMsg retEc:" + errorCode + " cost:" + cost);
                            if (stat.realTimeEnabled) {
                                Map<String, Object> attributes = stat.buildAttributes(cost);
                                attributes.put("ret_ec", errorCode);
                                IMRealTimeReport.LogsBean bean = new IMRealTimeReport.LogsBean();
                                bean.setAttributes(attributes);
                                bean.setIndicator("im-send-msg");
                                bean.setTime(System.currentTimeMillis());
                                // keep at most 1000 pending real-time logs
                                if (stat.realTimeReport.getLogs().size() >= 1000) {
                                    // At 1000 entries the oldest is removed before the new one is
                                    // added, so the list stays at 1000.
                                    stat.realTimeReport.getLogs().remove(0);
                                }
                                stat.realTimeReport.getLogs().add(bean);
                                stat.flushRealTime();
                            }
                            if (stat.periodicEnabled) {
                                IMPeriodicReport report = new IMPeriodicReport();
                                report.setIndicator("im-send-msg");
                                report.setTime(System.currentTimeMillis());
                                Map<String, Object> attributes = stat.buildAttributes(cost);
                                attributes.put("ret_ec", errorCode);
                                report.setAttributes(attributes);
                                // Periodic records are written as JSON through the file helper
                                // under the PIM_REPORT key.
                                MMFileHelper.write("PIM_REPORT", new com.google.gson.Gson().toJson(report));
                            }
                        }
                        PhotonIMDatabase.getInstance();
                        // The sending row is deleted for every result code, failures included.
                        PhotonIMDatabase.deleteSendingMessage(messageId);
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                PhotonIMState.removePending(messageId);
                                if (callback != null) {
                                    callback.onSent(errorCode, errorMsg, sequence);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    /**
     * Sends a custom packet addressed by protocol name and protocol, and returns its id, or null
     * for bad input or no init, in which case the callback is not called. It is chat type 3, is
     * never saved, and has a default timeout of 15 s.
     */
    public final String sendChannelMessage(String protocolName, String protocol, boolean syncProtocol, boolean savePush, long timeoutMills, PhotonIMCustomBody body, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(protocolName) || TextUtils.isEmpty(protocol) || body == null) {
            Logger.d("PIM_INFO", "sendChannelMessage Parameter is Null ");
            return null;
        }

        if (sendHandler == null) {
            Logger.d("PIM_INFO", "IM SDK No init Succ");
            return null;
        }
        String messageId = UUID.randomUUID().toString();

        Map<String, String> interExtra = new HashMap<>();
        interExtra.put("history", "0");
        interExtra.put("save_msg", "0");
        interExtra.put("push", savePush ? "1" : "0");
        // syncProtocol true is sent as "sync", false as "set".
        String protocolType = syncProtocol ? "sync" : "set";
        interExtra.put("protocol_type", protocolType);

        ChunkPacket pb = ChunkPacket.newBuilder().setArg1(body.arg1).setArg2(body.arg2)
                .setData(ByteString.copyFrom(body.data))
                .setSize(body.size)
                .build();
        CustomMsg msg = CustomMsg.newBuilder()
                .setId(messageId).setFr(protocolName).setTo(protocol).setTime(System.currentTimeMillis())
                .setData(pb)
                .putAllExtra(interExtra)
                .build();
        ImPacket packet = ImPacket.newBuilder().setData(msg).build();
        if (packet == null) {
            Logger.d("PIM_INFO", "PB Build Failed");
            return null;
        }
        byte[] data = packet.toByteArray();
        sendPacketWithTimeout(3, protocol, messageId, timeoutMills <= 0 ? 15000 : timeoutMills, data, callback);

        return messageId;
    }

    /**
     * Joins a room, tracked as chat type 4 against the room id with a default 15 s timeout.
     */
    public final void sendJoinRoom(String roomId, long timeoutMills, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            if (callback != null) {
                callback.onSent(-101, "Send Msg Param is Null", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        String messageId = UUID.randomUUID().toString();

        JoinRoom room = JoinRoom.newBuilder()
                .setId(messageId)
                .setRoomId(roomId)
                .setTime(System.currentTimeMillis())
                .build();
        ImPacket packet = ImPacket.newBuilder().setData(room).build();

        if (packet == null) {
            callback.onSent(-103, "PB Build Failed", 0);
            return;
        }

        byte[] msgData = packet.toByteArray();
        sendPacketWithTimeout(4, roomId, messageId, timeoutMills <= 0 ? 15000 : timeoutMills, msgData, callback);
    }

    /**
     * Leaves a room; the same as joining apart from the packet type and the missing time field.
     */
    public final void sendQuitRoom(String roomId, long timeoutMills, PhotonIMSendCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            if (callback != null) {
                callback.onSent(-101, "RoomId is Null", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (callback != null) {
                callback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        String messageId = UUID.randomUUID().toString();

        QuitRoom room = QuitRoom.newBuilder()
                .setId(messageId)
                .setRoomId(roomId)
                .build();
        ImPacket packet = ImPacket.newBuilder().setData(room).build();

        if (packet == null) {
            callback.onSent(-103, "PB Build Failed", 0);
            return;
        }

        byte[] msgData = packet.toByteArray();
        sendPacketWithTimeout(4, roomId, messageId, timeoutMills <= 0 ? 15000 : timeoutMills, msgData, callback);
    }

    /**
     * Sends the badge count without callback, timeout or pending entry; before init it is dropped
     * silently.
     */
    public final void sendCurrentBadge(int number) {
        if (sendHandler == null) {
            return;
        }

        BadgeInfo badge = BadgeInfo.newBuilder()
                .setCurrentBadge(number)
                .build();
        ImPacket packet = ImPacket.newBuilder().setData(badge).build();
        if (packet == null) {
            return;
        }
        byte[] msgData = packet.toByteArray();
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                // SendPacket is called whether or not auth has succeeded.
                IMClientCross.GetInstance().SendPacket(msgData, msgData.length);
            }
        }, 0);
    }

    /**
     * Reflects authSuccess as of the last auth result or disconnect.
     */
    public final boolean currentIMLoginStatus() {
        return authSuccess;
    }

    public final void consumePacket(String userId, long offset) {
        IMClientCross.GetInstance().ConsumePacketLV(userId, offset);
    }

    public final void consumePacket(Map<String, Long> userOffsets) {
        // The core client takes a HashMap, so the caller's map is copied into one.
        HashMap<String, Long> paramMap = new HashMap<String, Long>(userOffsets);
        IMClientCross.GetInstance().ConsumePacket(paramMap);
    }

    public final void setInsertWithDrawMsg(boolean isInsert) {
        IMClientCross.GetInstance().SetInsertWithDrawMsg(isInsert);
    }

    public final void setAutoConsumePacket(boolean isAuto) {
        IMClientCross.GetInstance().SetAutoConsumePacker(isAuto);
    }

    /**
     * The exception listener and the resend callback are left in place.
     */
    public static void clearListeners(PhotonIMClient client) {
        client.stateListener = null;
        client.syncEventListener = null;
        client.messageReceiver = null;
    }

    /**
     * Cancels the queued reconnect and the auth timeout, turns trace reporting off and marks
     * statistics as not attached; with no io handler it does nothing.
     */
    public static void stopTasks(PhotonIMClient client) {
        Handler ioHandler = client.ioHandler;
        if (ioHandler != null) {
            removeCallbacks(ioHandler, client.reconnectTask);
            removeMessages(client.ioHandler, 3);
            ImStatReporter.getInstance();
            ImPrefs.saveTraceReportEnable(false);
            StatUrlBase.getInstance().attached = false;
        }
    }

    /**
     * Public entry to parseServerAddress, which takes a "host:port" string.
     */
    public static void parseAddress(String server) {
        parseServerAddress(server);
    }

    /**
     * Counts started activities to detect the app coming to the foreground, then restarts the
     * backoff and reconnects or probes the link as needed.
     */
    public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        private int startedCount = 0;
        private boolean foreground = false;

        private ActivityLifecycleListener() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // foreground is true only on the start that moves the count from 0 to 1. Example:
            // opening A gives count 1 and checks on start and again on resume; A then opening B
            // gives count 2, sets foreground false, and B's resume is skipped.
            ++startedCount;
            if (startedCount == 1) {
                foreground = true;
            } else {
                foreground = false;
            }
            if (foreground) {
                checkForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (foreground) {
                Logger.i("PIM_INFO", "onActivityResumed !!!");
                checkForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching zero means no activity is visible, so the next start counts as coming to
            // the foreground again.
            --startedCount;
            if (startedCount == 0) {
                foreground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Restarts the backoff, then reconnects at once when the link is down with nothing in
         * flight, and probes the link otherwise.
         */
        private void checkForeground() {
            Logger.i("PIM_INFO", "Now is foreGround,isAuthSuccess :" + (authSuccess ? "true" : "false")
                    + ",isNetAvailable :" + (netAvailable ? "true" : "false")
                    + ",forbiddemAutoConnect :" + (forbidAutoConnect ? "true" : "false")
                    + ",isOnceAuth :" + (onceAuth ? "true" : "false"));
            resetRetryState();
            // Other processes of the app never reconnect from here.
            boolean isMainProcess = ProcessUtil.getProcessName(appContext).equals(appContext.getPackageName());
            // Every condition must hold: not authed, network reachable, auto connect allowed, a
            // connection made before, not connected and not connecting. isNetAccessible runs right
            // after resetRetryState, so it starts with its full grace count.
            if (isMainProcess && !authSuccess && isNetAccessible(PhotonIMClient.this) && !forbidAutoConnect && onceAuth && connectState != ConnectStateCross.CONNECTED && !connecting) {
                reconnectReason = "enter_foreground";
                postDelayed(ioHandler, reconnectTask, 0);
                ImStatReporter.getInstance().report(userId, "client_foreground_try_connect", RefereeAddressManager.getInstance().pickAddress().host, RefereeAddressManager.getInstance().pickAddress().port);
            }

            // A probe also runs when the reconnect above was posted, as long as no connect is yet
            // marked in flight.
            if (onceAuth && !connecting) {
                sendProbePacket(PhotonIMClient.this);
            }
        }
    }

    /**
     * Builds and sends the auth request for the current connection. Missing app key, token, user
     * id or device id is reported to the exception listener, and nothing is sent.
     */
    public static void sendProtobufRequest(PhotonIMClient client) {
        if (TextUtils.isEmpty(client.appKey) ||
                TextUtils.isEmpty(client.authToken) ||
                TextUtils.isEmpty(client.userId) ||
                TextUtils.isEmpty(MmuidProvider.getMmuid(client.appContext))) {
            Logger.d("PIM_CONN", "Check that the AUTH parameter is valid ");
            client.notifyException("Check that the AUTH parameter is valid");
            return;
        }

        AuthRequest.Builder authRequestBuilder = AuthRequest.newBuilder()
                .setAppId(client.appKey)
                .setToken(client.authToken)
                .setUserId(client.userId)
                .setDeviceId(MmuidProvider.getMmuid(client.appContext))
                .setClientType("android@" + DeviceInfo.getModel() + " " + DeviceInfo.getOsVersion())
                .setDefaultVersion();
        // Caller extras go in first; the fixed keys below are put after them.
        if (client.authExtras != null && client.authExtras.size() > 0) {
            authRequestBuilder.putAllExtra(client.authExtras);
        }
        if (client.groupSwitch) {
            authRequestBuilder.putExtra("group_switch", "true");
        }
        authRequestBuilder.putExtra("inner_version", "2.2.20");

        String outerVersion = PhotonIMState.getAppVersion();
        if (!TextUtils.isEmpty(outerVersion)) {
            authRequestBuilder.putExtra("outer_version", outerVersion);
        }

        // Current time in milliseconds as text, so each auth request carries a fresh value.
        String channelId = "" + System.currentTimeMillis();
        authRequestBuilder.putExtra("channel_sn", channelId);

        // The reason is left out after an auth success cleared it, unless a new cause has been set
        // since.
        if (!TextUtils.isEmpty(client.reconnectReason)) {
            authRequestBuilder.putExtra("reconnect_reason", client.reconnectReason);
        }

        AuthRequest requestAuth = authRequestBuilder.build();

        ImPacket packet = ImPacket.newBuilder().setData(requestAuth).build();

        byte[] request = packet.toByteArray();

        // auth timeout after 5 seconds
        sendDelayedMessage(client.ioHandler, 3, null, 5000);
        // The 5 s timeout is posted before Auth is called, so even a result that arrives at once
        // can cancel it in AuthCallback.
        IMClientCross.GetInstance().Auth(request, request.length, new AuthCallback(client));
    }

    /**
     * Opens the per-user database and turns statistics reporting on for that user. It needs init
     * to have supplied the app key and context; otherwise the exception listener is told and
     * nothing is opened.
     */
    public final void attachUserId(String userId) {
        // The previous database is closed first, even when the checks below then reject the call.
        IMDatabaseCross.GetInstance().Close();

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appKey) || appContext == null) {
            notifyException("attachUserId check : parameter illegal ");
            return;
        }

        this.attachedUserId = userId;
        IMClientCross.GetInstance().SetCurrentUserId(userId);
        File f = new File(appContext.getFilesDir(), "cosmos");
        if (!f.exists()) {
            f.mkdirs();
        }
        // Example: user "u1" opens files/cosmos/imdb_u1.db under the app's files directory.
        String dbFile = f.getAbsolutePath() + File.separator + "imdb_" + userId + ".db";
        IMDatabaseCross.GetInstance().Open(dbFile);

        // Marks statistics as attached, which the send statistics in sendPacketAndSave require.
        StatUrlBase.getInstance().attached = true;
        PhotonIMTraceReporter.installReportStrategy(appContext, appKey, userId);
    }

    /**
     * Closes the current user's database; logout calls it.
     */
    public final void detachUserId() {
        IMDatabaseCross.GetInstance().Close();
    }

    /**
     * Runs on the send thread after auth success. When memory holds no pending sends it reloads
     * the sending rows from the database. It then resends each entry with an is_retry_msg flag,
     * one every 100 ms, stopping as soon as auth is lost.
     */
    public static void sendPendingMessage(PhotonIMClient client) {
        // The database is read only when the in-memory map is empty, so entries already in memory
        // are not joined by rows from the database.
        if (PhotonIMState.isPendingEmpty()) {
            PhotonIMDatabase.getInstance();
            ArrayList<PendingMessage> list = new ArrayList<>();
            for (SendingMessageCross cross : IMDatabaseCross.GetInstance().FindSendingMessages()) {
                list.add(PhotonIMDatabase.toPendingMessage(cross));
            }
            Logger.i("PIM_INFO", "Load Resend Msg From DB");
            for (PendingMessage pending : list) {
                PhotonIMState.putPending(pending.msgId, pending);
            }
        }

        if (!PhotonIMState.isPendingEmpty()) {
            ImStatReporter reporter = ImStatReporter.getInstance();
            int size = PhotonIMState.getPendingMap().size();
            boolean authState = client.authSuccess;
            IMTraceSpan span = reporter.startSpan(client.userId, "resend_msg");
            Map<String, Object> annotations = span.getAnnotations();
            annotations.put("auth_state", authState);
            annotations.put("msg_size", size);
            span.setAnnotations(annotations);
            ImStatReporter.submitSpan(span);
        }

        // The loop runs over a copy, so entries added or removed by other tasks while it runs do
        // not disturb the iteration.
        Map<String, PendingMessage> map = PhotonIMState.getPendingCopy();
        Iterator<Map.Entry<String, PendingMessage>> iterator = map.entrySet().iterator();
        // Losing auth mid-loop stops the resend; entries left over stay pending for the next auth.
        while (iterator.hasNext() && client.authSuccess) {
            Map.Entry<String, PendingMessage> entry = iterator.next();
            PendingMessage pending = entry.getValue();
            ImStatReporter.getInstance().reportSend(pending.msgId, "send_msg", "msg", client.authSuccess, true);

            byte[] byteData = null;
            try {
                // Single, group and custom packets are rebuilt with the retry flag; other packet
                // types, such as recalls and read acks, are resent unchanged.
                ImPacket.Builder builder = ImPacket.parseFrom(pending.bytes).toBuilder();
                if (builder.getDataCase() == ImPacket.DataCase.MSG) {
                    SingleMessage.Builder temp = SingleMessage.newBuilder(builder.getMsg());
                    // Putting the flag and then re-putting the builder's own map adds a single
                    // entry, is_retry_msg=1.
                    temp.putAllInterExtra(temp.putInterExtra("is_retry_msg", "1").getInterExtra());
                    builder.setData(temp.build());
                } else if (builder.getDataCase() == ImPacket.DataCase.GMSG) {
                    ChatMessage.Builder temp = ChatMessage.newBuilderFrom(builder.getGroupMsg());
                    temp.putAllInterExtra(temp.putInterExtra("is_retry_msg", "1").getInterExtraMap());
                    builder.setData(temp.build());
                } else if (builder.getDataCase() == ImPacket.DataCase.CUSTOMMSG) {
                    CustomMsg.ChatMessageBuilder temp = CustomMsg.newBuilderFrom(builder.getCustomMsg());
                    temp.putAllExtra(temp.putExtra("is_retry_msg", "1").getExtraMap());
                    builder.setData(temp.build());
                }

                byteData = builder.build().toByteArray();
            } catch (Exception e) {
                Logger.d("PIM_INFO", "resend exption:" + e.toString());
            }
            // A packet that cannot be rebuilt is skipped and stays in the pending map.
            if (byteData == null || byteData.length <= 0) {
                Logger.d("PIM_INFO", "消息构造失败");
                continue;
            }
            IMClientCross.GetInstance().SendPacketCallBack(byteData, byteData.length, pending.msgId, new ResendCallback(client, pending));
            // This removes the entry from the copy only; the real pending entry goes when
            // ResendCallback reports.
            iterator.remove();
            try {
                // Paces the resends on the send thread, e.g. 30 pending messages hold that thread
                // for about 3 s, while new sends and timeout tasks wait behind them.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    static {
        // Loads the core client's JNI library when the class is first used.
        try {
            System.loadLibrary("photon_im_jni");
        } catch (UnsatisfiedLinkError e) {
            // Where the native core is not packaged (JVM tests), the class still loads; calls
            // into the native client then fail on their own.
            Logger.logError("PIM_IM", "System.loadLibrary(photon_im_jni) failed: %s", e.getMessage());
        }
    }

    /**
     * Values for setPhotonIMServerType.
     */
    public final static int IM_SERVER_TYPE_INLAND = 0;
    public final static int IM_SERVER_TYPE_OVERSEAS = 1;

    /**
     * Values for setDBMode; sendInternal compares against NO_DB.
     */
    public final static int NO_DB = 0;
    public final static int DB_SYNC = 1;
    public final static int DB_ASYNC = 2;

    /**
     * Values passed to the sync listener; the installed core sync listener forwards SYNC_START and
     * SYNC_END.
     */
    public final static int SYNC_START = 0;
    public final static int SYNC_END = 1;
    public final static int SYNCT_IMEOUT = 2;

    /**
     * States passed to the state listener together with an error code and text.
     */
    public final static int IM_STATE_CONNECTING = 0;
    public final static int IM_STATE_AUTH_SUCCESS = 1;
    public final static int IM_STATE_AUTH_FAILED = 2;
    public final static int IM_STATE_KICK = 3;
    public final static int IM_STATE_NET_UNAVAILABLE = 4;

    /**
     * Set when a connection reaches CONNECTED; the probe timeout and the foreground reconnect
     * require it.
     */
    private boolean onceAuth = false;
    /**
     * Last state from the core client; checkForeground reads it to skip reconnecting a link that
     * is still up.
     */
    private ConnectStateCross connectState = ConnectStateCross.CONNECTING;

    /**
     * Unlike the helpers above, this does not check for a null handler.
     */
    public static boolean hasCallbacks(Handler handler, Runnable runnable) {
        return handler.hasCallbacks(runnable);
    }

    /**
     * Default answers are empty strings; PhotonIMState holds the listener set through
     * setPhotonIMCommonListener.
     */
    public static class PhotonIMCommonListener {
        public String onAppVersion() {
            return "";
        }

        public String onConnectHost() {
            return "";
        }

        public String onHttpReqHost() {
            return "";
        }
    }

    /**
     * Receives IM_EXCEPTION_NULL_PARAM with a text for bad auth or attach parameters.
     */
    public interface PhotonIMExceptionListener {
        void onException(int errorCode, String msg);
    }

    /**
     * Called on the io thread with a state constant, an error code and a text.
     */
    public interface PhotonIMStateListener {
        void onStateChange(int state, int ec, String msg);
    }

    /**
     * Called on the io thread with SYNC_START or SYNC_END.
     */
    public interface PhotonIMSyncEventListener {
        void onSyncEvent(int syncEvent);
    }

    /**
     * Called for send results of messages that have no callback of their own, with chat type, peer
     * and id so the app can tell which message it was.
     */
    public interface PhotonIMReSendCallback {
        void onSent(int errorCode, String errorMsg, long retTime, int chatType, String chatWith, String msgId);
    }

    /**
     * Every method is empty by default, so an app overrides only the events it handles; all are
     * called on the recv thread.
     */
    public static class PhotonIMMessageReceiver {
        public void onReceiveMessage(PhotonIMMessage message, String lt, long lv) {
        }

        public void onReceiveRoomMessage(PhotonIMMessage message) {
        }

        public void onReceiveReadMessage(PhotonIMMessage message, String packetLt, long packetLv) {
        }

        public void onReceiveRecallMessage(PhotonIMMessage message, String packetLt, long packetLv) {
        }

        public void onReceiveDelMessage(PhotonIMMessage message, String packetLt, long packetLv) {
        }
    }

    /**
     * retTime carries the core's sequence value on success and 0 for local errors.
     */
    public interface PhotonIMSendCallback {
        void onSent(int errorCode, String errorMsg, long retTime);
    }

    public static boolean isProbing(PhotonIMClient client) {
        return client.probing;
    }

    /**
     * Clears the probe flag; the return value is false on every call.
     */
    public static boolean clearProbing(PhotonIMClient client) {
        client.probing = false;
        return false;
    }

    /**
     * Arms the next ping 50 s out without removing an existing one; AuthCallback calls resetPing
     * first.
     */
    public static void schedulePing(PhotonIMClient client) {
        sendDelayedMessage(client.ioHandler, 1, null, 50000);
    }

    public static Handler getSendHandler(PhotonIMClient client) {
        return client.sendHandler;
    }

    public static String getAppKey(PhotonIMClient client) {
        return client.appKey;
    }

    /**
     * Stops every auto-connect path until the next login; the return value is true on every call.
     */
    public static boolean disableAutoConnect(PhotonIMClient client) {
        client.forbidAutoConnect = true;
        return true;
    }

    public static PhotonIMReSendCallback getReSendCallback(PhotonIMClient client) {
        return client.reSendCallback;
    }

    public static PhotonIMStateListener getStateListener(PhotonIMClient client) {
        return client.stateListener;
    }

    public static int getPingFailCount(PhotonIMClient client) {
        return client.pingFailCount;
    }

    /**
     * Post-increment: returns the count before it was raised, e.g. 1 when the count goes from 1 to
     * 2.
     */
    public static int incrementPingFailCount(PhotonIMClient client) {
        return client.pingFailCount++;
    }

    public static boolean isOnceAuth(PhotonIMClient client) {
        return client.onceAuth;
    }

    public static Context getAppContext(PhotonIMClient client) {
        return client.appContext;
    }

    /**
     * Writes the field directly, bypassing the io thread, and returns the argument.
     */
    public static PhotonIMExceptionListener setExceptionListener(PhotonIMClient client, PhotonIMExceptionListener listener) {
        client.exceptionListener = listener;
        return listener;
    }

    /**
     * Direct write, like the other static setters; the public setter goes through the io thread
     * instead.
     */
    public static PhotonIMMessageReceiver setMessageReceiver(PhotonIMClient client, PhotonIMMessageReceiver receiver) {
        client.messageReceiver = receiver;
        return receiver;
    }

    public static PhotonIMReSendCallback setReSendCallback(PhotonIMClient client, PhotonIMReSendCallback callback) {
        client.reSendCallback = callback;
        return callback;
    }

    public static PhotonIMStateListener setStateListener(PhotonIMClient client, PhotonIMStateListener listener) {
        client.stateListener = listener;
        return listener;
    }

    public static PhotonIMSyncEventListener setSyncEventListener(PhotonIMClient client, PhotonIMSyncEventListener listener) {
        client.syncEventListener = listener;
        return listener;
    }

    public static ApAddress getAddress(PhotonIMClient client) {
        return client.address;
    }

    public static ConnectStateCross setConnectState(PhotonIMClient client, ConnectStateCross connectState) {
        client.connectState = connectState;
        return connectState;
    }

    public static String setReconnectReason(PhotonIMClient client, String reconnectReason) {
        client.reconnectReason = reconnectReason;
        return reconnectReason;
    }

    /**
     * Posts a SyncEventTask, which reads the app listener when it runs.
     */
    public static void dispatchSyncEvent(PhotonIMClient client, int syncEvent) {
        postDelayed(client.ioHandler, new SyncEventTask(client, syncEvent), 0);
    }

    /**
     * Static entry for the instance method, which posts to the io thread.
     */
    public static void dispatchStateChange(PhotonIMClient client, int state, int ec, String reason) {
        client.dispatchStateChange(state, ec, reason);
    }

    public static boolean setAuthSuccess(PhotonIMClient client, boolean authSuccess) {
        client.authSuccess = authSuccess;
        return authSuccess;
    }

    public static PhotonIMMessageReceiver getMessageReceiver(PhotonIMClient client) {
        return client.messageReceiver;
    }

    public static boolean setConnecting(PhotonIMClient client, boolean connecting) {
        client.connecting = connecting;
        return connecting;
    }

    public static Handler getRecvHandler(PhotonIMClient client) {
        return client.recvHandler;
    }

    public static boolean setNetChangedAvailable(PhotonIMClient client, boolean netChangedAvailable) {
        client.netChangedAvailable = netChangedAvailable;
        return netChangedAvailable;
    }

    public static PhotonIMSyncEventListener getSyncEventListener(PhotonIMClient client) {
        return client.syncEventListener;
    }

    public static boolean setNetAvailable(PhotonIMClient client, boolean netAvailable) {
        client.netAvailable = netAvailable;
        return netAvailable;
    }

    public static Handler getIoHandler(PhotonIMClient client) {
        return client.ioHandler;
    }

    public static Runnable getReconnectTask(PhotonIMClient client) {
        return client.reconnectTask;
    }

    /**
     * Connects without touching the backoff or the connecting flag; reconnectTask handles both.
     */
    public static void connect(PhotonIMClient client) {
        client.connectInternal();
    }

    public static int getRetryLevel(PhotonIMClient client) {
        return client.retryLevel;
    }

    /**
     * Pre-increment: returns the new level.
     */
    public static int increaseRetryLevel(PhotonIMClient client) {
        return ++client.retryLevel;
    }

    public static String getUserId(PhotonIMClient client) {
        return client.userId;
    }

    public static boolean markOnceAuth(PhotonIMClient client) {
        client.onceAuth = true;
        return true;
    }

    public static boolean isForbidAutoConnect(PhotonIMClient client) {
        return client.forbidAutoConnect;
    }

    /**
     * Answers true whenever the system reports a network. Without one it grants four grace answers
     * counted in netFailCount, then false until resetRetryState. Example: counts 0, 1, 2 and 3
     * each answer true and step up to 4; the fifth call answers false.
     */
    public static boolean isNetAccessible(PhotonIMClient client) {
        Logger.i("PIM_CONN", String.format("isNetAccessible : %s (%b, %d)",
                !client.netAvailable && client.netFailCount.get() > 3 ? "Unavailable" : "Available",
                client.netAvailable, client.netFailCount.get()));
        if (NetworkMonitor.isNetworkAvailable()) {
            return true;
        }
        if (client.netFailCount.get() <= 3) {
            client.netFailCount.incrementAndGet();
            return true;
        }
        return false;
    }

    public static String getReconnectReason(PhotonIMClient client) {
        return client.reconnectReason;
    }

    /**
     * Static entry for disconnectInternal, which runs on the io thread.
     */
    public static void disconnect(PhotonIMClient client) {
        client.disconnectInternal();
    }

    public static ConnectStateCross getConnectState(PhotonIMClient client) {
        return client.connectState;
    }

    public static String getAuthToken(PhotonIMClient client) {
        return client.authToken;
    }

    public static boolean isNetAvailable(PhotonIMClient client) {
        return client.netAvailable;
    }

    public static boolean isNetChangedAvailable(PhotonIMClient client) {
        return client.netChangedAvailable;
    }

    /**
     * Static entry for resetRetryState, which also restores the grace count of isNetAccessible.
     */
    public static void resetRetryState(PhotonIMClient client) {
        client.resetRetryState();
    }

    public static boolean isConnecting(PhotonIMClient client) {
        return client.connecting;
    }

    public static boolean isAuthSuccess(PhotonIMClient client) {
        return client.authSuccess;
    }

    public static int resetPingFailCount(PhotonIMClient client) {
        client.pingFailCount = 0;
        return 0;
    }

    /**
     * Creates the client on the first call; the lock is taken only while the instance is still
     * null.
     */
    public static PhotonIMClient getInstance() {
        if (instance == null) {
            synchronized (PhotonIMClient.class) {
                if (instance == null) {
                    instance = new PhotonIMClient();
                }
            }
        }
        return instance;
    }

    /**
     * The one receiver registered for every inbound packet type. parsePacket delivers room, read,
     * recall and delete packets itself; single, group and custom messages are handed to the message
     * receiver here, on the recv thread, after the same duplicate-id check.
     */
    static final class PacketReceiver extends PacketReceiverCross {
        private final PhotonIMClient client;

        PacketReceiver(PhotonIMClient client) {
            this.client = client;
        }

        /**
         * A packet that fails to parse is logged and dropped before parsePacket sees it.
         */
        @Override
        public void method(byte[] xPacket, long xPacketSize) {
            final ImPacket packet;
            try {
                packet = ImPacket.parseFrom(xPacket);
            } catch (Exception e) {
                Logger.logException("PIM_INFO", e);
                return;
            }
            final PhotonIMMessage msg = client.parsePacket(packet);
            if (msg == null) {
                return;
            }
            // Only these three types are delivered here; parsePacket has already delivered or
            // applied the others.
            ImPacket.DataCase dataCase = ImPacket.DataCase.forNumber(packet.dataCase_);
            if (dataCase == ImPacket.DataCase.MSG || dataCase == ImPacket.DataCase.GMSG || dataCase == ImPacket.DataCase.CUSTOMMSG) {
                postDelayed(client.recvHandler, () -> {
                    if (PhotonIMState.isDuplicateMsg(msg.id)) {
                        return;
                    }
                    // The receiver is read when the task runs, so one cleared by logout in the
                    // meantime gets nothing.
                    if (client.messageReceiver != null) {
                        client.messageReceiver.onReceiveMessage(msg, packet.lt_, packet.lv_);
                    }
                }, 0);
            }
        }
    }

    /**
     * Sends a recall or read packet on the send thread. Like a message, it waits in the pending map
     * until auth succeeds; the callback gets the native core's result.
     */
    static final class SendPacketTask implements Runnable {
        private final PhotonIMClient client;
        private final byte[] msgData;
        private final String messageId;
        private final PhotonIMSendCallback callback;

        SendPacketTask(PhotonIMClient client, byte[] msgData, String messageId, PhotonIMSendCallback callback) {
            this.client = client;
            this.msgData = msgData;
            this.messageId = messageId;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The entry has no peer and chat type 0, which ResendCallback passes to the resend
            // callback if this packet is resent without a callback.
            PhotonIMState.putPending(messageId, new PendingMessage(messageId, null, 0, msgData, msgData.length, callback));
            if (!client.authSuccess) {
                return;
            }
            IMClientCross.GetInstance().SendPacketCallBack(msgData, msgData.length, messageId, new SendPacketCallbackCross() {
                @Override
                public void method(int errorCode, String errorMsg, long sequence, long cost) {
                    // The result is moved to the send thread before the pending entry is removed
                    // and the callback runs.
                    postDelayed(client.sendHandler, () -> {
                        PhotonIMState.removePending(messageId);
                        if (callback != null) {
                            callback.onSent(errorCode, errorMsg, sequence);
                        }
                    }, 0);
                }
            });
        }
    }

    /**
     * Result of the auth request. Code 0 is success: the client is marked authed, the backoff and
     * ping restart and the pending messages are resent. Any other code is reported as auth failed.
     */
    static final class AuthCallback extends AuthCallbackCross {
        private final PhotonIMClient client;

        AuthCallback(PhotonIMClient client) {
            this.client = client;
        }

        @Override
        public void method(int code, String issueId, String failedOpId, HashMap<String, String> failedLinkId, long errFmSvr) {
            // the auth-timeout message is no longer needed once a result is in
            removeMessages(client.ioHandler, 3);
            // Any non-zero code counts as a failure and is reported with that code.
            if (code == 0) {
                Logger.i("PIM_CONN", "Auth Success");
                client.authSuccess = true;
                // An empty reason keeps reconnect_reason out of the next auth request until a new
                // cause is set.
                client.reconnectReason = "";
                client.resetRetryState();
                // resetPing before schedulePing leaves one ping chain armed, 50 s out.
                resetPing(client);
                schedulePing(client);
                client.dispatchStateChange(IM_STATE_AUTH_SUCCESS, 0, "auth success");
                // Resending is posted to the send thread and runs behind the sends already queued
                // there.
                postDelayed(client.sendHandler, () -> sendPendingMessage(client), 0);
            } else {
                Logger.i("PIM_CONN", "Auth Failed " + code);
                client.authSuccess = false;
                // The issueId argument becomes the state listener's text.
                client.dispatchStateChange(IM_STATE_AUTH_FAILED, code, issueId);
            }
        }
    }

    /**
     * Result of one resent pending message: the sending row is dropped, and the message's own
     * callback, or else the resend callback, gets the result on the send thread.
     */
    static final class ResendCallback extends SendPacketCallbackCross {
        private final PhotonIMClient client;
        private final PendingMessage pending;

        ResendCallback(PhotonIMClient client, PendingMessage pending) {
            this.client = client;
            this.pending = pending;
        }

        @Override
        public void method(int errorCode, String errorMsg, long sequence, long cost) {
            // The result is reported and the sending row deleted for every result code.
            ImStatReporter.getInstance().reportResult(pending.msgId, "msg_ret", errorCode, errorMsg);
            PhotonIMDatabase.getInstance();
            PhotonIMDatabase.deleteSendingMessage(pending.msgId);
            postDelayed(client.sendHandler, () -> {
                PhotonIMState.removePending(pending.msgId);
                // For a message from sendPacketWithTimeout the stored callback is its
                // timeout-aware wrapper, so a resend result after the deadline is dropped there.
                if (pending.callback != null) {
                    pending.callback.onSent(errorCode, errorMsg, sequence);
                } else if (client.reSendCallback != null) {
                    client.reSendCallback.onSent(errorCode, errorMsg, sequence, pending.chatType, pending.target, pending.msgId);
                }
            }, 0);
        }
    }

    /**
     * Hands a sync event to the app's listener on the io thread; a faulty listener can't kill it.
     */
    static final class SyncEventTask implements Runnable {
        private final PhotonIMClient client;
        private final int syncEvent;

        SyncEventTask(PhotonIMClient client, int syncEvent) {
            this.client = client;
            this.syncEvent = syncEvent;
        }

        @Override
        public void run() {
            // The listener is read when the task runs, so one cleared by logout before then gets
            // nothing.
            if (client.syncEventListener != null) {
                try {
                    client.syncEventListener.onSyncEvent(syncEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
