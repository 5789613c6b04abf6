/*
 * Populates an MHttpTaskInfo from a JSON report of an HTTP transfer, adding a local report time
 * and the device DNS servers to the copied fields. parse casts the task, then copies each key in
 * order using the strict org.json getters. A missing key, a wrong value type or a wrong task
 * subtype throws, the empty catch swallows the exception, and the task keeps whatever fields were
 * assigned before the failure.
 */
package proxy.taskinfo;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MHttpTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.device.NetworkUtils;

public class HttpTaskInfoParser {
	/**
	 * The pattern gives year, month and day, then hour, minute, second and three-digit
	 * milliseconds, separated by hyphens.
	 */
	public final static SimpleDateFormat reportTimeFormat = new SimpleDateFormat(
			"yyyyMMdd-HH-mm-ss-SSS");

	public static void parse(ITaskInfo task, JSONObject jsonObj) {
		try {
			// A task of any other ITaskInfo subtype throws ClassCastException here and is silently
			// left unchanged.
			MHttpTaskInfo http = (MHttpTaskInfo) task;
			// Both the report time and the CPU time come from the device clock at parse time, not
			// from the JSON.
			http.mReportTime = reportTimeFormat.format(new Date());
			http.mReportCpuTime = System.currentTimeMillis();
			http.mEndReasonCode = jsonObj.getInt("mEndReasonCode");
			http.mEndReasonSubCode = jsonObj.getInt("mEndReasonSubCode");
			http.mEndReasonStr = jsonObj.getString("mEndReasonStr");
			http.mTransferType = jsonObj.getInt("mTransferType");
			http.mTaskId = jsonObj.getInt("mTaskId");
			http.mStatus = jsonObj.getInt("mStatus");
			http.mKey = jsonObj.getString("mKey");
			http.mPriority = jsonObj.getInt("mPriority");
			// The JSON keys are spelled mRequest* while the fields are mRequire*, so renaming
			// either side breaks the mapping.
			http.mRequireStart = jsonObj.getLong("mRequestStart");
			http.mRequireSize = jsonObj.getLong("mRequestSize");
			http.mRequireDuration = jsonObj.getLong("mRequestDuration");
			http.mDownloadedSize = jsonObj.getLong("mDownloadedSize");
			http.mCurrentDownloadedSize = jsonObj
					.getLong("mCurrentDownloadedSize");
			http.mDownloadedDuration = jsonObj.getLong("mDownloadedDuration");
			http.mConnectUsedTime = jsonObj.getLong("mConnectUsedTime");
			http.mUsedTime = jsonObj.getLong("mUsedTime");
			http.mCurrentUseTime = jsonObj.getLong("mCurrentUseTime");
			http.mCompleteTimestamp = jsonObj.getLong("mCompleteTimestamp");
			http.mDownloadRate = jsonObj.getLong("mDownloadRate");
			http.mDownloadLimitRate = jsonObj.getLong("mDownloadLimitRate");
			http.mAverageRate = jsonObj.getLong("mAverageRate");
			http.mWaitTime = jsonObj.getLong("mWaitTime");
			http.mAddTimestamp = jsonObj.getLong("mAddTimestamp");
			http.mExitTimestamp = jsonObj.getLong("mExitTimestamp");
			http.mSessionID = jsonObj.getString("mSessionID");
			http.mFirstWriteTimestamp = jsonObj
					.getLong("mFirstWriteTimestamp");
			http.mIsFirstNetworkPacket = jsonObj
					.getBoolean("mIsFirstNetworkPacket");
			http.mPreloadThreadNumber = jsonObj.getInt("mPreloadThreadNumber");
			http.mGetFileSizeCost = jsonObj.getInt("mGetFileSizeCost");
			http.mUrl = jsonObj.getString("mUrl");
			http.mHttpHeader = jsonObj.getString("mHttpHeader");
			http.mTcpConnectUsedTime = jsonObj.getLong("mTcpConnectUsedTime");
			http.mDnsUsedTime = jsonObj.getLong("mDnsUsedTime");
			http.mHttpHeaderTime = jsonObj.getLong("mHttpHeaderTime");
			http.mHttpBodyTime = jsonObj.getLong("mHttpBodyTime");
			http.mHttpCode = jsonObj.getInt("mHttpCode");
			http.mCdnIp = jsonObj.getString("mCdnIp");
			// Read from the device through NetworkUtils rather than from the JSON.
			http.mDNSServers=NetworkUtils.getLocalDNS();
			// Assigned last, so it is set only when every earlier key was present and well typed.
			http.setBusinessType(jsonObj.getInt("mBusinessType"));
		} catch (Exception e) {
		}
	}
}
