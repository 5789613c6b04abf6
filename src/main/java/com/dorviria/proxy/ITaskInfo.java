package com.dorviria.proxy;

/**
 * What every proxy download task reports: the common counters the native proxy sends in its task
 * JSON (filled by the parsers in proxy.taskinfo), plus the two operations each transfer type
 * answers for itself.
 */
public abstract class ITaskInfo {
    public String mReportTime;
    public long mReportCpuTime;

    public int mEndReasonCode;
    public int mEndReasonSubCode;
    public String mEndReasonStr;
    public int mTransferType;
    public int mTaskId;
    public int mStatus;
    public String mKey;
    public String mUrl;
    public int mPriority;
    public String mSessionID;

    public long mRequireStart;
    public long mRequireSize;
    public long mRequireDuration;

    public long mDownloadedSize;
    public long mCurrentDownloadedSize;
    public long mUploadedSize;
    public long mUploadRate;
    public long mDownloadedDuration;

    public long mConnectUsedTime;
    public long mUsedTime;
    public long mCurrentUseTime;
    public long mCompleteTimestamp;

    public long mDownloadRate;
    public long mDownloadLimitRate;
    public long mAverageRate;
    public long mWaitTime;

    public long mAddTimestamp;
    public long mExitTimestamp;
    public long mFirstWriteTimestamp;
    public boolean mIsFirstNetworkPacket;
    public int mPreloadThreadNumber;
    public long mGetFileSizeCost;

    public String mRequestSequence;
    public String mResponseSequence;
    public String mLastSequence;

    private int mBusinessType;

    public int getBusinessType() {
        return mBusinessType;
    }

    public void setBusinessType(int businessType) {
        this.mBusinessType = businessType;
    }

    public int getPriority() {
        return mPriority;
    }

    public abstract void addP2PPunchingInfo(P2PPunchingRecord info);

    public abstract String toJsonString(boolean isFailed, boolean needTimingInfo, boolean bitrateSupport);
}
