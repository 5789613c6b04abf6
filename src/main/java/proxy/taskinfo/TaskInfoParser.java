/*
 * Fills an MQuicTaskInfo from a JSON object, one field per key, and stamps it with the current
 * local time as the report time. Missing keys take the org.json opt defaults: 0, false or the
 * empty string. The call changes the object it is given and returns nothing.
 */
package proxy.taskinfo;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MQuicTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TaskInfoParser {
	/**
	 * The pattern gives year, month and day, then hour, minute, second and millisecond, joined by
	 * dashes.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyyMMdd-HH-mm-ss-SSS");

	public static void parse(ITaskInfo iTaskInfo, JSONObject json) {
		// The cast throws ClassCastException unless the argument really is an MQuicTaskInfo.
		MQuicTaskInfo info = (MQuicTaskInfo) iTaskInfo;
		info.mReportTime = timeFormat.format(new Date());
		info.mEndReasonCode = json.optInt("mEndReasonCode");
		info.mEndReasonSubCode = json.optInt("mEndReasonSubCode");
		info.mEndReasonStr = json.optString("mEndReasonStr");
		info.mTransferType = json.optInt("mTransferType");
		info.mTaskId = json.optInt("mTaskId");
		info.mStatus = json.optInt("mStatus");
		info.mKey = json.optString("mKey");
		info.mPriority = json.optInt("mPriority");

		// The three mRequire fields read keys spelled mRequest, so their JSON names differ from
		// the field names.
		info.mRequireStart = json.optLong("mRequestStart");
		info.mRequireSize = json.optLong("mRequestSize");
		info.mRequireDuration = json.optLong("mRequestDuration");

		info.mDownloadedSize = json.optLong("mDownloadedSize");
		info.mCurrentDownloadedSize = json.optLong("mCurrentDownloadedSize");
		info.mUploadedSize = json.optLong("mUploadedSize");
		info.mDownloadedDuration = json.optLong("mDownloadedDuration");

		info.mConnectUsedTime = json.optLong("mConnectUsedTime");
		info.mUsedTime = json.optLong("mUsedTime");
		info.mCurrentUseTime = json.optLong("mCurrentUseTime");
		info.mCompleteTimestamp = json.optLong("mCompleteTimestamp");

		info.mDownloadRate = json.optLong("mDownloadRate");
		info.mDownloadLimitRate = json.optLong("mDownloadLimitRate");
		info.mAverageRate = json.optLong("mAverageRate");
		info.mWaitTime = json.optLong("mWaitTime");

		info.mAddTimestamp = json.optLong("mAddTimestamp");
		info.mExitTimestamp = json.optLong("mExitTimestamp");
		info.mSessionID = json.optString("mSessionID");
		info.mFirstWriteTimestamp = json.optLong("mFirstWriteTimestamp");
		info.mIsFirstNetworkPacket = json.optBoolean("mIsFirstNetworkPacket");
		info.mPreloadThreadNumber = json.optInt("mPreloadThreadNumber");
		info.mGetFileSizeCost = json.optInt("mGetFileSizeCost");

		info.mRequestSequence = json.optString("mRequestSequence");
		info.mResponseSequence = json.optString("mResponseSequence");
		info.mLastSequence = json.optString("mLastSequence");
		info.setBusinessType(json.optInt("mBusinessType"));
		// The explicit default of 0 matches what optInt returns anyway for a missing or
		// non-numeric key.
		info.mErrorCode = json.optInt("mErrorCode", 0);
	}
}
