/*
 * Declares the IM client's operations as abstract methods: authentication, opening and closing the
 * connection, sending packets, consuming and syncing messages, and installing listeners.
 * GetInstance chooses the implementation. Once a relay client exists, it is returned at once.
 * Otherwise GetInstance asks native code for its shared instance. If the native method is not
 * linked, it creates one RelayIMClientCross and returns it from then on. CppProxy is the
 * native-backed implementation: every call forwards its arguments together with the object's
 * nativeRef handle, and the native object is released once, explicitly or from finalize.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** IMClient用于处理IM客户端相关操作 */
public abstract class IMClientCross {
    /**
     * 获取IMClient单例
     */
    public static IMClientCross GetInstance() {
        // Checked first, so after one failed native lookup every later call returns the relay
        // instance without trying the native path again.
        if (relayClient != null) {
            return relayClient;
        }
        try {
            // UnsatisfiedLinkError is the only error caught here; any other exception from the
            // native lookup reaches the caller.
            return CppProxy.GetInstance();
        } catch (UnsatisfiedLinkError e) {
            // The native core is not loaded (JVM tests): the IM relay client stands in.
            synchronized (IMClientCross.class) {
                // Rechecked under the class lock so two threads that both fail the native lookup
                // still create only one relay instance.
                if (relayClient == null) {
                    relayClient = new RelayIMClientCross();
                }
                return relayClient;
            }
        }
    }

    /**
     * Volatile so the unlocked read at the top of GetInstance sees an instance written inside the
     * synchronized block. It is assigned only there and is never set back to null.
     */
    private static volatile IMClientCross relayClient;

    /**
     * 登陆认证，用户身份认证
     */
    public abstract void Auth(byte[] authPacketData, long authReqId, AuthCallbackCross callback);

    /**
     * 打开长连接通道准备用于收发数据
     */
    public abstract void Connect(String strIp, int ip, int port);

    /**
     * 批量通知消费消息
     */
    public abstract void ConsumePacket(HashMap<String, Long> Topics);

    /**
     * 单个topic通知消费消息
     */
    public abstract void ConsumePacketLV(String Topic, long Count);

    /**
     * 关闭长连接通道
     */
    public abstract void Disconnect();

    /**
     * 是否打开sdk的log
     */
    public abstract void EnableConsole(boolean flag);

    /**
     * 注册相关消息的接收回调函数
     */
    public abstract void RegisterPacketReceiver(int businessType, PacketReceiverCross receiver);

    /**
     * 删除所有已注册的监听
     */
    public abstract void RemoveAllPacketReceiver();

    /**
     * Takes the same businessType key that RegisterPacketReceiver takes.
     */
    public abstract void RemovePacketReceiver(int businessType);

    /**
     * 主动请求一次同步
     */
    public abstract void RequestSync();

    /**
     * 发送业务包
     */
    public abstract void SendPacket(byte[] data, long rid);

    /**
     * 发送业务包，通过回调返回发送结果
     */
    public abstract void SendPacketCallBack(byte[] data, long rid, String extUrl, SendPacketCallbackCross callback);

    /**
     * 发送一个ping包
     */
    public abstract void SendPingPacket();

    /**
     * 设置是否自动消费消息
     */
    public abstract void SetAutoConsumePacker(boolean flag);

    /**
     * 设置连接状态改变监听
     */
    public abstract void SetConnectStateChangeListener(ConnectStateListenerCross listener);

    /**
     * 设置当前登录用户id
     */
    public abstract void SetCurrentUserId(String userId);

    /**
     * 设置本地数据库模式
     */
    public abstract void SetDBMode(DBModeCross mode);

    /**
     * 设置消息撤回时是否显示展示
     */
    public abstract void SetInsertWithDrawMsg(boolean flag);

    /**
     * 设置心跳回包回调监听
     */
    public abstract void SetReceivePongListener(ReceivePongListenerCross listener);

    /**
     * 设置同步事件回调监听
     */
    public abstract void SetSyncEventListener(SyncEventListenerCross listener);

    /**
     * 开启消息同步动作
     */
    public abstract void StartSync();

    /**
     * 停止消息同步动作
     */
    public abstract void StopSync();

    /**
     * The constructor is private, so Java code outside this class cannot create a proxy; instances
     * come from the static native GetInstance. No method checks destroyed, so no call may follow
     * _djinni_private_destroy.
     */
    public static final class CppProxy extends IMClientCross
    {
        /**
         * Handle to the native object, passed as the first argument of every native call; the
         * constructor guarantees it is non-zero.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so that an explicit destroy followed by finalize, or two racing
         * callers, release the native object only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before any native call can receive it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Throws UnsatisfiedLinkError when no native implementation is loaded; the outer
         * GetInstance relies on that to switch to the relay client.
         */
        public static native IMClientCross GetInstance();

        @Override
        public void Auth(byte[] authPacketData, long authReqId, AuthCallbackCross callback)
        {
            // Like every override below, passes its arguments unchanged plus nativeRef to the
            // private native method of the same name, with no Java-side checks.
            native_Auth(this.nativeRef, authPacketData, authReqId, callback);
        }
        private native void native_Auth(long nativeRef, byte[] authPacketData, long authReqId, AuthCallbackCross callback);

        @Override
        public void Connect(String strIp, int ip, int port)
        {
            // The address arrives both as the strIp string and as the int ip; both go to native
            // code as given.
            native_Connect(this.nativeRef, strIp, ip, port);
        }
        private native void native_Connect(long nativeRef, String strIp, int ip, int port);

        @Override
        public void ConsumePacket(HashMap<String, Long> Topics)
        {
            // The map object itself is handed to native code; the batch counterpart of
            // ConsumePacketLV, which takes one topic name and a long count.
            native_ConsumePacket(this.nativeRef, Topics);
        }
        private native void native_ConsumePacket(long nativeRef, HashMap<String, Long> Topics);

        @Override
        public void ConsumePacketLV(String Topic, long Count)
        {
            native_ConsumePacketLV(this.nativeRef, Topic, Count);
        }
        private native void native_ConsumePacketLV(long nativeRef, String Topic, long Count);

        @Override
        public void Disconnect()
        {
            native_Disconnect(this.nativeRef);
        }
        private native void native_Disconnect(long nativeRef);

        @Override
        public void EnableConsole(boolean flag)
        {
            native_EnableConsole(this.nativeRef, flag);
        }
        private native void native_EnableConsole(long nativeRef, boolean flag);

        @Override
        public void RegisterPacketReceiver(int businessType, PacketReceiverCross receiver)
        {
            native_RegisterPacketReceiver(this.nativeRef, businessType, receiver);
        }
        private native void native_RegisterPacketReceiver(long nativeRef, int businessType, PacketReceiverCross receiver);

        @Override
        public void RemoveAllPacketReceiver()
        {
            native_RemoveAllPacketReceiver(this.nativeRef);
        }
        private native void native_RemoveAllPacketReceiver(long nativeRef);

        @Override
        public void RemovePacketReceiver(int businessType)
        {
            native_RemovePacketReceiver(this.nativeRef, businessType);
        }
        private native void native_RemovePacketReceiver(long nativeRef, int businessType);

        @Override
        public void RequestSync()
        {
            native_RequestSync(this.nativeRef);
        }
        private native void native_RequestSync(long nativeRef);

        @Override
        public void SendPacket(byte[] data, long rid)
        {
            native_SendPacket(this.nativeRef, data, rid);
        }
        private native void native_SendPacket(long nativeRef, byte[] data, long rid);

        @Override
        public void SendPacketCallBack(byte[] data, long rid, String extUrl, SendPacketCallbackCross callback)
        {
            // No value is returned; the send result comes back through the callback object that is
            // handed to native code here.
            native_SendPacketCallBack(this.nativeRef, data, rid, extUrl, callback);
        }
        private native void native_SendPacketCallBack(long nativeRef, byte[] data, long rid, String extUrl, SendPacketCallbackCross callback);

        @Override
        public void SendPingPacket()
        {
            native_SendPingPacket(this.nativeRef);
        }
        private native void native_SendPingPacket(long nativeRef);

        @Override
        public void SetAutoConsumePacker(boolean flag)
        {
            native_SetAutoConsumePacker(this.nativeRef, flag);
        }
        private native void native_SetAutoConsumePacker(long nativeRef, boolean flag);

        @Override
        public void SetConnectStateChangeListener(ConnectStateListenerCross listener)
        {
            native_SetConnectStateChangeListener(this.nativeRef, listener);
        }
        private native void native_SetConnectStateChangeListener(long nativeRef, ConnectStateListenerCross listener);

        @Override
        public void SetCurrentUserId(String userId)
        {
            native_SetCurrentUserId(this.nativeRef, userId);
        }
        private native void native_SetCurrentUserId(long nativeRef, String userId);

        @Override
        public void SetDBMode(DBModeCross mode)
        {
            native_SetDBMode(this.nativeRef, mode);
        }
        private native void native_SetDBMode(long nativeRef, DBModeCross mode);

        @Override
        public void SetInsertWithDrawMsg(boolean flag)
        {
            native_SetInsertWithDrawMsg(this.nativeRef, flag);
        }
        private native void native_SetInsertWithDrawMsg(long nativeRef, boolean flag);

        @Override
        public void SetReceivePongListener(ReceivePongListenerCross listener)
        {
            native_SetReceivePongListener(this.nativeRef, listener);
        }
        private native void native_SetReceivePongListener(long nativeRef, ReceivePongListenerCross listener);

        @Override
        public void SetSyncEventListener(SyncEventListenerCross listener)
        {
            native_SetSyncEventListener(this.nativeRef, listener);
        }
        private native void native_SetSyncEventListener(long nativeRef, SyncEventListenerCross listener);

        @Override
        public void StartSync()
        {
            native_StartSync(this.nativeRef);
        }
        private native void native_StartSync(long nativeRef);

        @Override
        public void StopSync()
        {
            native_StopSync(this.nativeRef);
        }
        private native void native_StopSync(long nativeRef);

        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous value atomically, so only the first caller sees false
            // and runs nativeDestroy; later calls do nothing.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long nativeRef);
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is garbage collected and was not destroyed
            // explicitly.
            _djinni_private_destroy();
            // Runs after the native release so the superclass finalize still executes even though
            // this class overrides it.
            super.finalize();
        }
    }
}
