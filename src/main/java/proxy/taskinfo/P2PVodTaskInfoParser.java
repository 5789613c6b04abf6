/*
 * Populates an MP2PVodTaskInfo from a JSON report of an on-demand peer-to-peer transfer. Unlike
 * the HTTP and live parsers, it reads every top-level field with opt getters, so absent keys
 * become 0, false or an empty string instead of stopping the parse. The catch still swallows a
 * wrong task subtype and any exception raised while walking the peer array.
 */
package proxy.taskinfo;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PVodTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PVodTaskInfoParser {
	public final static SimpleDateFormat reportTimeFormat = new SimpleDateFormat(
			"yyyyMMdd-HH-mm-ss-SSS");

	public static void parse(ITaskInfo task, JSONObject jsonObj) {
		try {
			MP2PVodTaskInfo vod = (MP2PVodTaskInfo) task;
			vod.mReportTime = reportTimeFormat.format(new Date());
			vod.mReportCpuTime = System.currentTimeMillis();
			vod.mEndReasonCode = jsonObj.optInt("mEndReasonCode");
			vod.mEndReasonSubCode = jsonObj.optInt("mEndReasonSubCode");
			vod.mEndReasonStr = jsonObj.optString("mEndReasonStr");
			vod.mTransferType = jsonObj.optInt("mTransferType");
			vod.mTaskId = jsonObj.optInt("mTaskId");
			vod.mStatus = jsonObj.optInt("mStatus");
			vod.mKey = jsonObj.optString("mKey");
			vod.mUrl = jsonObj.optString("mUrl");
			vod.mPriority = jsonObj.optInt("mPriority");
			vod.mRequireStart = jsonObj.optLong("mRequestStart");
			vod.mRequireSize = jsonObj.optLong("mRequestSize");
			vod.mRequireDuration = jsonObj.optLong("mRequestDuration");
			vod.mDownloadedSize = jsonObj.optLong("mDownloadedSize");
			vod.mCurrentDownloadedSize = jsonObj
					.optLong("mCurrentDownloadedSize");
			// Upload rate and upload size are both read here. The live parser reads only the
			// upload size.
			vod.mUploadRate = jsonObj.optLong("mUploadRate");
			vod.mUploadedSize = jsonObj.optLong("mUploadedSize");

			vod.mDownloadedDuration = jsonObj.optLong("mDownloadedDuration");
			vod.mConnectUsedTime = jsonObj.optLong("mConnectUsedTime");
			vod.mUsedTime = jsonObj.optLong("mUsedTime");
			vod.mCurrentUseTime = jsonObj.optLong("mCurrentUseTime");
			vod.mCompleteTimestamp = jsonObj.optLong("mCompleteTimestamp");
			vod.mDownloadRate = jsonObj.optLong("mDownloadRate");
			vod.mDownloadLimitRate = jsonObj.optLong("mDownloadLimitRate");
			vod.mAverageRate = jsonObj.optLong("mAverageRate");
			vod.mWaitTime = jsonObj.optLong("mWaitTime");
			vod.mAddTimestamp = jsonObj.optLong("mAddTimestamp");
			vod.mExitTimestamp = jsonObj.optLong("mExitTimestamp");
			vod.mSessionID = jsonObj.optString("mSessionID");
			vod.mFirstWriteTimestamp = jsonObj.optLong("mFirstWriteTimestamp");
			vod.mIsFirstNetworkPacket = jsonObj.optBoolean("mIsFirstNetworkPacket");
			vod.mPreloadThreadNumber = jsonObj.optInt("mPreloadThreadNumber");
			vod.mGetFileSizeCost = jsonObj.optInt("mGetFileSizeCost");

			// optInt returns 0 for a missing count, so the block is skipped when the key is
			// absent, just as it is when the task id is -1.
			if(vod.mTaskId != -1 && jsonObj.optInt("mPeerConnectionCount") != 0){
				// optJSONArray returns null when the key is absent, so a non-zero count with no
				// array throws on length(). The catch then skips the file size and own peer ID
				// below.
				JSONArray peerList = jsonObj.optJSONArray("mPeerConnectionArray");
				int peerCount = peerList.length();
				for (int i = 0; i < peerCount; i++) {
					PeerConnectionInfo peer = new PeerConnectionInfo();
					JSONObject peerJSON = peerList.getJSONObject(i);
					peer.mTargetMomoID = peerJSON.optString("mTargetUserID");
					peer.mDownloadedBytes = peerJSON.optLong("mDownloadedBytes");
				}
			}
			// Runs only if the peer block completed. The "" default makes a missing own peer an
			// empty string.
			vod.setFileSize(jsonObj.optLong("mFileSize"));
			vod.setOwnPeerID(jsonObj.optString("mOwnPeer",""));

		} catch (Exception e) {
		}
	}
}
