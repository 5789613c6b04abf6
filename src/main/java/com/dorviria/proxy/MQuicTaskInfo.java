/*
 * Task info whose punching hook discards records and whose toJsonString returns null rather than a
 * JSON string.
 */
package com.dorviria.proxy;

public class MQuicTaskInfo extends ITaskInfo {
    public int mErrorCode;

    @Override
    public void addP2PPunchingInfo(P2PPunchingRecord Record) {

    }

    @Override
    public String toJsonString(boolean bIsReportLog, boolean bVerboseLog, boolean isUsedP2P) {
        return null;
    }
}
