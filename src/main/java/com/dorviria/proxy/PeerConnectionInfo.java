/*
 * Holds the progress of one peer connection: the target id, the current state, a connected flag, a
 * message timestamp and the bytes downloaded, all as public mutable fields.
 */
package com.dorviria.proxy;

public class PeerConnectionInfo
{
    /**
     * The offerer-side steps come before the answerer-side ones, followed by the outcomes, the
     * transfer messages, the stop exchange and the disconnect.
     */
    public static enum PeerConnectionState
    {
        PEERCONNECTIONSTATE_INITED,
        PEERCONNECTIONSTATE_CONNECT_CREATE_OFFER,
        PEERCONNECTIONSTATE_CONNECT_SEND_OFFER,
        PEERCONNECTIONSTATE_CONNECT_SEND_CANDIDATE,
        PEERCONNECTIONSTATE_CONNECT_RECV_ANSWER,
        PEERCONNECTIONSTATE_CONNECT_RECV_CANDIDATE,

        PEERCONNECTIONSTATE_CONNECT_CREATE_ANSWER,
        PEERCONNECTIONSTATE_CONNECT_RECV_OFFER,
        PEERCONNECTIONSTATE_CONNECT_SEND_ANSWER,

        PEERCONNECTIONSTATE_CONNECT_SUCCESS,
        PEERCONNECTIONSTATE_CONNECT_FAILED,

        // 服务器返回该用户不在线
        PEERCONNECTIONSTATE_CONNECT_REMOTE_OFFLINE,
        PEERCONNECTIONSTATE_CONNECT_TIMEOUT,

        PEERCONNECTIONSTATE_SEND_REQUEST,
        PEERCONNECTIONSTATE_RECV_RESPONSE,

        PEERCONNECTIONSTATE_RECV_ERROR,

        PEERCONNECTIONSTATE_SEND_STOP_REQUEST,
        PEERCONNECTIONSTATE_RECV_STOP_RESPONSE,

        PEERCONNECTIONSTATE_DISCONNECT_TRANSFER_SLOWER,

    };

    public String mTargetMomoID;
    /**
     * Stored as an int rather than the enum, so reordering the constants would change any
     * ordinal-based values.
     */
    public int mState;
    public boolean mConnected;
    public long mConnectMessageTime;

    public long mDownloadedBytes;

}
