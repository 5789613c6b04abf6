/*
 * Collects the download and P2P diagnostics of one video-on-demand task and turns them into a JSON
 * log string. Callers fill it during the task through the setters, addP2PPunchingInfo and
 * addSrflxList, then call toJsonString. That method reads these fields together with the shared
 * task fields inherited from IP2PTaskInfo. mProfileType picks which extra group can appear:
 * punching records for the normal profile, or tracker or STUN probe figures for the other two. The
 * report and verbose flags then decide how much of that group is written.
 */
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// p2p vod 任务的下载数据
public class MP2PVodTaskInfo extends IP2PTaskInfo
{
    public int mPeerConnectionCount;

    /**
     * Punching attempts in the order they were added. They are written only for the normal profile
     * with the report flag set, and left out entirely when the list is empty.
     */
    private List<P2PPunchingRecord> mP2PPunchingRecords;

    /**
     * Srflx entries from STUN probing, written as one value under srflx_list in verbose STUN
     * output.
     */
    private List<String> mSrflxList;
    private String mTargetPeerID;

    private long mTrackerCost;
    private int mPeersCount;
    private int mTrackerResult;
    private String mTrackerErrorCode;

    private int mProfileType;
    private int mPeerInitUseTime;

    private int mStunProberResut;
    private int mNumberOfRequestSent;
    private int mNumberOfResponseRecv;
    private int mSuccessPercent;
    private int mAverageRttMs;
    private int mNatType;

    public MP2PVodTaskInfo()
    {
        mP2PPunchingRecords = new ArrayList<P2PPunchingRecord>();
        mSrflxList = new ArrayList<String>();
        mTargetPeerID = "";

        // Tracker cost starts at 10000 rather than zero, so a tracker-profile task whose cost is
        // never set still reports 10000 in verbose output.
        mTrackerCost = 10000;
        mPeersCount = 0;
        mTrackerResult = 0;
        mTrackerErrorCode = "";

        // Defaulting to the normal profile means punching records are reported unless
        // setProfileType switches to tracker or STUN, which also drops them from the output. The
        // STUN probe fields keep Java's default of 0 until set.
        mProfileType = ProfileType.VOD_P2P_PROFILE_NOARMAL;

        mPeerInitUseTime = 0;
    }

    @Override
    public void addP2PPunchingInfo(P2PPunchingRecord Record)
    {
        mP2PPunchingRecords.add(Record);
    }

    public void addSrflxList(String strSrflx)
    {
        mSrflxList.add(strSrflx);
    }

    public int getAverageRttMs()
    {
        return mAverageRttMs;
    }

    public int getNatType()
    {
        return mNatType;
    }

    public int getNumberOfRequestSent()
    {
        return mNumberOfRequestSent;
    }

    public int getNumberOfResponseRecv()
    {
        return mNumberOfResponseRecv;
    }

    public int getPeerInitUseTime()
    {
        return mPeerInitUseTime;
    }

    public int getPeersCount()
    {
        return mPeersCount;
    }

    public int getProfileType()
    {
        return mProfileType;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the JSON, and
     * addSrflxList calls are visible to the caller.
     */
    public List<String> getSrflxList()
    {
        return mSrflxList;
    }

    public int getStunProberResut()
    {
        return mStunProberResut;
    }

    public int getSuccessPercent()
    {
        return mSuccessPercent;
    }

    @Override
    public String getTargetPeerID()
    {
        return mTargetPeerID;
    }

    public long getTrackerCost()
    {
        return mTrackerCost;
    }

    public String getTrackerErrorCode()
    {
        return mTrackerErrorCode;
    }

    public int getTrackerResult()
    {
        return mTrackerResult;
    }

    public void setAverageRttMs(int mAverageRttMs)
    {
        this.mAverageRttMs = mAverageRttMs;
    }

    public void setNatType(int mNatType)
    {
        this.mNatType = mNatType;
    }

    public void setNumberOfRequestSent(int mNumberOfRequestSent)
    {
        this.mNumberOfRequestSent = mNumberOfRequestSent;
    }

    public void setNumberOfResponseRecv(int mNumberOfResponseRecv)
    {
        this.mNumberOfResponseRecv = mNumberOfResponseRecv;
    }

    public void setPeerInitUseTime(int mPeerInitUseTime)
    {
        this.mPeerInitUseTime = mPeerInitUseTime;
    }

    public void setPeersCount(int mPeersCount)
    {
        this.mPeersCount = mPeersCount;
    }

    public void setProfileType(int mProfileType)
    {
        this.mProfileType = mProfileType;
    }

    /**
     * Replaces the list reference, so later addSrflxList calls append to the caller's list; that
     * list must be mutable and non-null.
     */
    public void setSrflxList(List<String> mSrflxList)
    {
        this.mSrflxList = mSrflxList;
    }

    public void setStunProberResut(int mStunProberResut)
    {
        this.mStunProberResut = mStunProberResut;
    }

    public void setSuccessPercent(int mSuccessPercent)
    {
        this.mSuccessPercent = mSuccessPercent;
    }

    @Override
    public void setTargetPeerID(String mTargetPeerID)
    {
        this.mTargetPeerID = mTargetPeerID;
    }

    public void setTrackerCost(long mTrackerCost)
    {
        this.mTrackerCost = mTrackerCost;
    }

    public void setTrackerErrorCode(String mTrackerErrorCode)
    {
        this.mTrackerErrorCode = mTrackerErrorCode;
    }

    public void setTrackerResult(int mTrackerResult)
    {
        this.mTrackerResult = mTrackerResult;
    }

    /**
     * Builds the JSON in three layers. The base task fields plus use_p2p are always written.
     * Punching records are added when the profile is normal and bIsReportLog is true. Timing, end
     * reason, profile metrics and connect cost are added when bVerboseLog is true. For example,
     * report true, verbose false, isUsedP2P true with two records gives the five base keys,
     * use_p2p 1, and a punching_record array holding two objects of four keys each.
     */
    @Override
    public String toJsonString(boolean bIsReportLog, boolean bVerboseLog, boolean isUsedP2P)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put(MProxyLogKey.KEY_SESSION_ID, mSessionID);
            jsonObject.put(MProxyLogKey.KEY_TASK_ID, mTaskId);
            jsonObject.put(MProxyLogKey.KEY_FILE_KEY, mKey);
            jsonObject.put(MProxyLogKey.KEY_TRANSFER_TYPE, mTransferType);
            jsonObject.put(MProxyLogKey.KEY_DOWNLOAD_BYTES, mDownloadedSize);
            // isUsedP2P is written as the number 1 or 0 rather than as a boolean.
            if (isUsedP2P)
            {
                jsonObject.put("use_p2p", 1);
            }
            else
            {
                jsonObject.put("use_p2p", 0);
            }

            if (mProfileType == ProfileType.VOD_P2P_PROFILE_NOARMAL)
            {
                if (bIsReportLog)
                {
                    JSONArray jsonPunchingInofs = new JSONArray();
                    for (P2PPunchingRecord punchingInfo : mP2PPunchingRecords)
                    {
                        JSONObject jsonObjectPerPunching = new JSONObject();
                        jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_TARGET_MOMO_ID, punchingInfo.getTargetMomoID());
                        jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_IS_CONNECTED, punchingInfo.isConnected());
                        jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_IS_READ_SUCCESS, punchingInfo.isReadSuccess());

                        jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_STATUS_CODE, punchingInfo.getStatusCode());
                        // Verbose mode adds the candidate lists and the single message RTT cost to
                        // each record; the round-trip time list is not written.
                        if (bVerboseLog)
                        {
                            jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_LOCAL_CANDIDATE, punchingInfo.getLocalCandidate());
                            jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_REMOTE_CANDIDATE, punchingInfo.getRemoteCandidate());
                            jsonObjectPerPunching.put(MProxyLogKey.P2PLogKey.KEY_MESSAGE_RTT_COST, punchingInfo.getMessageRTTCost());
                        }

                        jsonPunchingInofs.put(jsonObjectPerPunching);
                    }

                    // The array is built even for zero records, but its key is added only when at
                    // least one record exists, so readers must treat punching_record as optional.
                    if (!mP2PPunchingRecords.isEmpty())
                    {
                        jsonObject.put(MProxyLogKey.P2PLogKey.KEY_PUNCHING_RECORD, jsonPunchingInofs);
                    }

                }
            }

            if (bVerboseLog)
            {
                jsonObject.put(MProxyLogKey.KEY_TASK_END_CODE, mEndReasonCode);

                jsonObject.put(MProxyLogKey.KEY_TASK_END_REASON, mEndReasonStr);
                jsonObject.put(MProxyLogKey.KEY_DOWNLOADED_DURATION, mDownloadedDuration);

                jsonObject.put(MProxyLogKey.KEY_TASK_ADD_TIMESTAMP, mAddTimestamp);
                jsonObject.put(MProxyLogKey.KEY_TASK_WAIT_TIME, mWaitTime);
                jsonObject.put(MProxyLogKey.KEY_TASK_USE_COST, mUsedTime);
                jsonObject.put(MProxyLogKey.KEY_DOWNLOAD_BYTERATE, mAverageRate);
                jsonObject.put(MProxyLogKey.KEY_GET_FILE_COST, mGetFileSizeCost);

                // The tracker and STUN checks are separate ifs on the same field, so at most one
                // group appears, and the normal profile writes neither.
                if (mProfileType == ProfileType.VOD_P2P_PROFILE_TRACKER)
                {
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_TRACKER_COST, mTrackerCost);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_TRACKER_RESULT, mTrackerResult);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_PEERS_COUNT, mPeersCount);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_TRACKER_ERROR_CODE, mTrackerErrorCode);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_ALLPEER_INIT_USETIME, mPeerInitUseTime);
                }

                if (mProfileType == ProfileType.VOD_P2P_PROFILE_STUN)
                {
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_STUN_PROBER_RESULT, mStunProberResut);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_NUMBER_REQUEST_SENT, mNumberOfRequestSent);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_NUMBER_RESPONSE_RECV, mNumberOfResponseRecv);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_SUCCESS_PERCENT, mSuccessPercent);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_AVERAGE_RTT, mAverageRttMs);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_NAT_TYPE, mNatType);
                    jsonObject.put(MProxyLogKey.P2PLogKey.KEY_SRFLX_LIST, mSrflxList);
                }

                // connect_cost is written in verbose mode for every profile.
                jsonObject.put(MProxyLogKey.KEY_CONNECT_COST, mConnectUsedTime);

            }


        }
        catch (Throwable e)
        {
            // Any Throwable while building, such as a JSONException from put, yields an empty
            // string instead of partial JSON, so callers must handle an empty result.
            return "";
        }

        return jsonObject.toString();
    }
}
