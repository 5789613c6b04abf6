/*
 * Records the outcome of one NAT punching attempt toward a single target peer: whether it
 * connected, whether a read succeeded, a status code, the candidates on each side and timing. The
 * code making the attempt fills it through setters and add methods, then passes it to a task info
 * through addP2PPunchingInfo. There toJsonString reads the target id, the flags and the status
 * code, and in verbose mode also the candidate lists and the message RTT cost.
 */
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

public class P2PPunchingRecord {
    private String mTargetMomoID;
    private boolean mConnected;
    private boolean mIsReadSuccess;
    private String mStatusCoode;
    private String mRemoteLocation;
    private String mRemoteNetworkProvider;
    private String mLocalLocation;
    private String mLocalNetworkProvider;

    private ArrayList<String> mLocalCandidateArray;
    private ArrayList<String> mRemoteCandidateArray;
    private ArrayList<Long> mRoundTripTimeArray;
    private long mMessageRTTCost;

    /**
     * The target id and the location and provider strings start as null. With org.json, a put with
     * a null value removes the key, so an unset target id leaves target_momo_id out of that
     * record's JSON.
     */
    public P2PPunchingRecord()
    {
        mConnected = false;
        mIsReadSuccess = false;
        mStatusCoode = "";
        mLocalCandidateArray = new ArrayList<String>();
        mRemoteCandidateArray = new ArrayList<String>();
        mRoundTripTimeArray = new ArrayList<Long>();
    }

    public void addLocalCandidate(String strCandidata)
    {
        mLocalCandidateArray.add(strCandidata);
    }

    public void addRemoteCandidate(String strCandidata)
    {
        mRemoteCandidateArray.add(strCandidata);
    }

    public void addRoundTripTime(long time)
    {
        mRoundTripTimeArray.add(time);
    }

    /**
     * Returns the live list, so candidates added after the record is handed over still show up in
     * later serialisation.
     */
    public List<String> getLocalCandidate()
    {
        return mLocalCandidateArray;
    }

    public String getLocalLocation()
    {
        return mLocalLocation;
    }

    public String getLocalNetworkProvider()
    {
        return mLocalNetworkProvider;
    }

    /**
     * This is a separately stored value, not computed from the round-trip time list.
     */
    public long getMessageRTTCost()
    {
        return mMessageRTTCost;
    }

    public List<String> getRemoteCandidate()
    {
        return mRemoteCandidateArray;
    }

    public String getRemoteLocation()
    {
        return mRemoteLocation;
    }

    public String getRemoteNetworkProvider()
    {
        return mRemoteNetworkProvider;
    }

    /**
     * Also a live list; it is filled by addRoundTripTime but not written by MP2PVodTaskInfo.
     */
    public ArrayList<Long> getRoundTripTime()
    {
        return mRoundTripTimeArray;
    }

    public String getStatusCode()
    {
        return mStatusCoode;
    }

    public String getTargetMomoID()
    {
        return mTargetMomoID;
    }

    public boolean isConnected()
    {
        return mConnected;
    }

    public boolean isReadSuccess()
    {
        return mIsReadSuccess;
    }

    public void setConnected(boolean mConnected)
    {
        this.mConnected = mConnected;
    }

    public void setLocalLocation(String mLocalLocation)
    {
        this.mLocalLocation = mLocalLocation;
    }

    public void setLocalNetworkProvider(String mLocalNetworkProvider)
    {
        this.mLocalNetworkProvider = mLocalNetworkProvider;
    }

    public void setMessageRTTCost(long mMessageRTTCost)
    {
        this.mMessageRTTCost = mMessageRTTCost;
    }

    public void setReadSuccess(boolean mIsReadSuccess)
    {
        this.mIsReadSuccess = mIsReadSuccess;
    }

    public void setRemoteLocation(String mRemoteLocation)
    {
        this.mRemoteLocation = mRemoteLocation;
    }

    public void setRemoteNetworkProvider(String mRemoteNetworkProvider)
    {
        this.mRemoteNetworkProvider = mRemoteNetworkProvider;
    }

    public void setStatusCode(String mStatusCoode)
    {
        this.mStatusCoode = mStatusCoode;
    }

    public void setTargetMomoID(String mTargetMomoID)
    {
        this.mTargetMomoID = mTargetMomoID;
    }

}
