/*
 * Populates an MP2PLiveTaskInfo from a JSON report of a live peer-to-peer transfer: the shared
 * transfer counters, the peer ID list, per-peer connection records and a summary of the own and
 * used peers. Most reads use strict getters, so the first missing key stops parsing through the
 * empty catch and leaves the task partly filled. Connected peers are also passed to the
 * DownloadStats singleton, so parsing has an effect beyond the task object.
 */
package proxy.taskinfo;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PLiveTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import download.stats.DownloadStats;

public class P2PLiveTaskInfoParser {
	public final static SimpleDateFormat reportTimeFormat = new SimpleDateFormat(
			"yyyyMMdd-HH-mm-ss-SSS");

	public static void parse(ITaskInfo task, JSONObject jsonObj) {
		try {
			MP2PLiveTaskInfo live = (MP2PLiveTaskInfo) task;
			live.mReportTime = reportTimeFormat.format(new Date());
			live.mReportCpuTime = System.currentTimeMillis();
			live.mEndReasonCode = jsonObj.getInt("mEndReasonCode");
			live.mEndReasonSubCode = jsonObj.getInt("mEndReasonSubCode");
			live.mEndReasonStr = jsonObj.getString("mEndReasonStr");
			live.mTransferType = jsonObj.getInt("mTransferType");
			live.mTaskId = jsonObj.getInt("mTaskId");
			live.mStatus = jsonObj.getInt("mStatus");
			live.mKey = jsonObj.getString("mKey");
			live.mPriority = jsonObj.getInt("mPriority");
			live.mRequireStart = jsonObj.getLong("mRequestStart");
			live.mRequireSize = jsonObj.getLong("mRequestSize");
			live.mRequireDuration = jsonObj.getLong("mRequestDuration");
			live.mDownloadedSize = jsonObj.getLong("mDownloadedSize");
			live.mCurrentDownloadedSize = jsonObj
					.getLong("mCurrentDownloadedSize");
			// optLong returns 0 when the key is absent, so a missing upload size does not stop
			// parsing, unlike the strict reads around it.
			live.mUploadedSize = jsonObj.optLong("mUploadedSize");
			live.mDownloadedDuration = jsonObj.getLong("mDownloadedDuration");
			live.mConnectUsedTime = jsonObj.getLong("mConnectUsedTime");
			live.mUsedTime = jsonObj.getLong("mUsedTime");
			live.mCurrentUseTime = jsonObj.getLong("mCurrentUseTime");
			live.mCompleteTimestamp = jsonObj.getLong("mCompleteTimestamp");
			live.mDownloadRate = jsonObj.getLong("mDownloadRate");
			live.mDownloadLimitRate = jsonObj.getLong("mDownloadLimitRate");
			live.mAverageRate = jsonObj.getLong("mAverageRate");
			live.mWaitTime = jsonObj.getLong("mWaitTime");
			live.mAddTimestamp = jsonObj.getLong("mAddTimestamp");
			live.mExitTimestamp = jsonObj.getLong("mExitTimestamp");
			live.mSessionID = jsonObj.getString("mSessionID");
			live.mFirstWriteTimestamp = jsonObj.getLong("mFirstWriteTimestamp");
			live.mIsFirstNetworkPacket = jsonObj.getBoolean("mIsFirstNetworkPacket");
			live.mPreloadThreadNumber = jsonObj.getInt("mPreloadThreadNumber");
			live.mGetFileSizeCost = jsonObj.getInt("mGetFileSizeCost");

			live.mPeerCount = jsonObj.getInt("mPeerCount");
			// The ID array is read only when the count is positive. IDs are appended to the
			// existing list, so parsing the same task twice adds them twice.
			if(live.mPeerCount > 0){
				JSONArray peerIds = jsonObj.getJSONArray("mPeerIDArray");
				int size = peerIds.length();
				for(int i = 0;i < size;i++){
					live.mPeerIDArray.add(peerIds.getString(i));
				}
			}
			// The has() check lets a missing count skip the block instead of throwing. Once the
			// count is non-zero, getJSONArray requires the array to be present, and a task id of
			// -1 skips the peer records entirely.
			if(live.mTaskId != -1 && jsonObj.has("mPeerConnectionCount") && jsonObj.getInt("mPeerConnectionCount") != 0){
				JSONArray peerList = jsonObj
						.getJSONArray("mPeerConnectionArray");
				int peerCount = peerList.length();
				for (int i = 0; i < peerCount; i++) {
					PeerConnectionInfo peer = new PeerConnectionInfo();
					JSONObject peerJSON = peerList.getJSONObject(i);
					peer.mTargetMomoID = peerJSON.getString("mTargetUserID");
					int iceConnectionState = peerJSON.getInt("mIceConnectionState");
					// States 0 through 3 count as connected: for example, 2 sets mConnected and
					// reports the peer, while 4 leaves mConnected at its default.
					if (iceConnectionState <= 3) {
						peer.mConnected = true;
						DownloadStats.getInstance().setRemotePeer(peer.mTargetMomoID);

					}
					// Called for every peer entry, whether connected or not.
					live.setTargetPeerID(peer.mTargetMomoID);
					peer.mConnectMessageTime = peerJSON
							.getLong("mConnectMessageTime");
					peer.mState = peerJSON.getInt("mState");
					peer.mDownloadedBytes = peerJSON.optLong("mDownloadedBytes");
					// A peer is added only after all of its strict reads succeed. If
					// mConnectMessageTime or mState is missing, the peer is dropped and parsing
					// ends, although DownloadStats may already have been given its ID.
					live.peerList.add(peer);
				}
			}
			// These summary fields are read after the peer loop, so a malformed peer entry leaves
			// them all unset.
			live.setOwnPeerID(jsonObj.getString("mOwnPeer"));
			live.mUsedPeer = jsonObj.getString("mUsedPeer");
			live.mConnectPeers = jsonObj.getInt("mConnectPeers");
			live.mUsedPeers = jsonObj.getInt("mUsedPeers");
			live.mPeerIp = jsonObj.getString("mPeerIp");
			live.setFileSize(jsonObj.getLong("mFileSize"));
			live.setBusinessType(jsonObj.getInt("mBusinessType"));
		} catch (Exception e) {
		}
	}
}
