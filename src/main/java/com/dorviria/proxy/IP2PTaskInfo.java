/*
 * Abstract base for peer-to-peer download task records that adds peer IDs, local and remote
 * IP/port pairs and a file size to ITaskInfo, each as a plain get/set field. Handling of
 * punch-through records and building the JSON string are left to subclasses. String fields start
 * as empty strings and the int and long fields start at zero, so an unset value reads back as ""
 * or 0, not null.
 */
package com.dorviria.proxy;

public abstract class IP2PTaskInfo extends ITaskInfo {
    /**
     * 下载的目标ID,在P2P中的应用
     */
    private String mTargetPeerID = "";
    public String getTargetPeerID() {
        return mTargetPeerID;
    }
    /**
     * Stores the argument as given, so passing null replaces the empty-string default with null,
     * and later getters return null.
     */
    public void setTargetPeerID(String targetPeerID) {
        this.mTargetPeerID = targetPeerID;
    }


    /**
     * 自身的ID ，在P2P中的应用
     */
    private String mOwnPeerID = "";
    public String getOwnPeerID() {
        return mOwnPeerID;
    }
    public void setOwnPeerID(String ownPeerID) {
        this.mOwnPeerID = ownPeerID;
    }


    /**
     * 本机的IP，在P2P中的应用
     */
    private String mLocalPeerIP = "";
    public String getLocalPeerIP() {
        return mLocalPeerIP;
    }
    public void setLocalPeerIP(String localPeerIP) {
        this.mLocalPeerIP = localPeerIP;
    }


    /**
     * 本机的端口，在P2P中的应用
     */
    private int mLocalPeerPort;
    /**
     * Returns 0 until setLocalPeerPort is called, because the field has no initializer.
     */
    public int getLocalPeerPort() {
        return mLocalPeerPort;
    }
    public void setLocalPeerPort(int localPeerPort) {
        this.mLocalPeerPort = localPeerPort;
    }


    /**
     * 对端机器的IP，在P2P中的应用
     */
    private String mRemotePeerIP = "";
    public String getRemotePeerIP() {
        return mRemotePeerIP;
    }
    public void setRemotePeerIP(String remotePeerIP) {
        this.mRemotePeerIP = remotePeerIP;
    }


    /**
     * 对端机器的端口，在P2P中的应用
     */
    private int mRemotePeerPort;
    public int getRemotePeerPort() {
        return mRemotePeerPort;
    }
    public void setRemotePeerPort(int remotePeerPort) {
        this.mRemotePeerPort = remotePeerPort;
    }


    /**
     * 文件大小
     */
    private long mFileSize;
    public long getFileSize() {
        return mFileSize;
    }
    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }


    /**
     * 记录P2P打洞的连接情况
     */
    @Override
    public abstract void addP2PPunchingInfo(P2PPunchingRecord info);


    /**
     * Redeclared abstract so that every concrete P2P task info class must build its own JSON; each
     * subclass decides which fields, if any, the three flags control.
     */
    @Override
    public abstract String toJsonString(boolean isFailed, boolean needTimingInfo, boolean bitrateSupport);
}
