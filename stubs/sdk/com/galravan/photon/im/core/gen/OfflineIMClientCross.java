package com.galravan.photon.im.core.gen;

import java.util.HashMap;

/**
 * Stand-in for the IM client of the native core (libphoton_im_jni), which is not packaged here:
 * IMClientCross.GetInstance() returns it when the native library is missing (JVM tests). It has no
 * transport: connecting reports CONNECTING then CONNECTFAILED, authentication and packet sends
 * call back with an error code, and the settings are only kept.
 */
final class OfflineIMClientCross extends IMClientCross {

    /** Error code passed to callbacks: there is no native core to carry the request. */
    static final int ERROR_NO_CORE = -1;

    private ConnectStateListenerCross connectStateListener;
    private ReceivePongListenerCross pongListener;
    private SyncEventListenerCross syncEventListener;
    private final HashMap<Integer, PacketReceiverCross> packetReceivers = new HashMap<>();
    private String currentUserId;
    private DBModeCross dbMode;
    private boolean console;
    private boolean autoConsume;
    private boolean insertWithDrawMsg;

    private void notifyState(ConnectStateCross state) {
        ConnectStateListenerCross listener = connectStateListener;
        if (listener != null) {
            listener.method(state, System.currentTimeMillis());
        }
    }

    @Override
    public void Auth(byte[] authPacketData, long authReqId, AuthCallbackCross callback) {
        if (callback != null) {
            callback.method(ERROR_NO_CORE, "", "", new HashMap<>(), 0L);
        }
    }

    @Override
    public void Connect(String strIp, int ip, int port) {
        notifyState(ConnectStateCross.CONNECTING);
        notifyState(ConnectStateCross.CONNECTFAILED);
    }

    @Override
    public void ConsumePacket(HashMap<String, Long> Topics) {
    }

    @Override
    public void ConsumePacketLV(String Topic, long Count) {
    }

    @Override
    public void Disconnect() {
        notifyState(ConnectStateCross.DISCONNECTED);
    }

    @Override
    public void EnableConsole(boolean flag) {
        console = flag;
    }

    @Override
    public synchronized void RegisterPacketReceiver(int businessType, PacketReceiverCross receiver) {
        packetReceivers.put(businessType, receiver);
    }

    @Override
    public synchronized void RemoveAllPacketReceiver() {
        packetReceivers.clear();
    }

    @Override
    public synchronized void RemovePacketReceiver(int businessType) {
        packetReceivers.remove(businessType);
    }

    @Override
    public void RequestSync() {
    }

    @Override
    public void SendPacket(byte[] data, long rid) {
    }

    @Override
    public void SendPacketCallBack(byte[] data, long rid, String extUrl, SendPacketCallbackCross callback) {
        if (callback != null) {
            callback.method(ERROR_NO_CORE, extUrl == null ? "" : extUrl, System.currentTimeMillis(), rid);
        }
    }

    @Override
    public void SendPingPacket() {
    }

    @Override
    public void SetAutoConsumePacker(boolean flag) {
        autoConsume = flag;
    }

    @Override
    public void SetConnectStateChangeListener(ConnectStateListenerCross listener) {
        connectStateListener = listener;
    }

    @Override
    public void SetCurrentUserId(String userId) {
        currentUserId = userId;
    }

    @Override
    public void SetDBMode(DBModeCross mode) {
        dbMode = mode;
    }

    @Override
    public void SetInsertWithDrawMsg(boolean flag) {
        insertWithDrawMsg = flag;
    }

    @Override
    public void SetReceivePongListener(ReceivePongListenerCross listener) {
        pongListener = listener;
    }

    @Override
    public void SetSyncEventListener(SyncEventListenerCross listener) {
        syncEventListener = listener;
    }

    @Override
    public void StartSync() {
    }

    @Override
    public void StopSync() {
    }
}
