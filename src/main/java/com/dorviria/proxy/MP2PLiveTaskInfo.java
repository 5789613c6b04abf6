/*
 * Records a live-stream P2P download task and serializes it with toJsonString. The output is one
 * JSON object holding the common task fields plus a PunchingRecord array, with one entry per
 * PeerConnectionInfo in peerList, in list order. The constructor creates peerList and mPeerIDArray
 * empty. Callers fill them directly through the public fields, because addP2PPunchingInfo stores
 * nothing.
 */
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MP2PLiveTaskInfo extends IP2PTaskInfo {

    /*
     * 下载任务使用的 PEER 列表
     */
    public String mUsedPeer;
    /*
     * 获取的peer的个数
     */
    public int mPeerCount;
    /*
     * 使用的peer数目
     */
    public int mUsedPeers;
    /**
     * 连接成功的peer数目
     */
    public int mConnectPeers;


    /**
     * This field hides the inherited mUrl, so the url key reads this one. A value set through an
     * ITaskInfo reference goes into the other field and does not show up here.
     */
    public String mUrl;


    /**
     * 连接上的Peer IP 列表
     */
    public String mPeerIp;
    public List<PeerConnectionInfo> peerList;
    public List<String> mPeerIDArray;

    /**
     * Both lists start empty, so toJsonString writes an empty PunchingRecord array until peers are
     * added.
     */
    public MP2PLiveTaskInfo() {
        super();
        peerList=new ArrayList<PeerConnectionInfo>();
        mPeerIDArray=new ArrayList<String>();
    }





    @Override
    public String toJsonString(boolean isFailed, boolean needTimingInfo, boolean bitrateSupport) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("session_id", mSessionID);
            jsonObject.put("task_end_code", mEndReasonCode);
            jsonObject.put("task_end_reason", mEndReasonStr);
            jsonObject.put("task_id", this.mTaskId);
            jsonObject.put("key", this.mKey);
            jsonObject.put("url", mUrl);
            jsonObject.put("downloaded_bytes", mDownloadedSize);
            jsonObject.put("downloaded_duration", mDownloadedDuration);

            jsonObject.put("task_add_timestamp", mAddTimestamp);
            jsonObject.put("task_wait_time", mWaitTime);
            jsonObject.put("task_use_cost", mUsedTime);
            jsonObject.put("download_byterate", mAverageRate);
            jsonObject.put("get_file_cost", mGetFileSizeCost);

            // 每个 peer 的打洞连接记录
            JSONArray array=new JSONArray();
            JSONObject mObject=null;
            // If peerList has been set to null, this throws NullPointerException. The catch below
            // swallows it, so PunchingRecord is left out while the fields already put remain.
            for (PeerConnectionInfo info : peerList) {
                mObject=new JSONObject();
                mObject.put("TargetMomoID",info.mTargetMomoID);
                mObject.put("Connected",info.mConnected);
                mObject.put("connect_message_time",info.mConnectMessageTime);
                mObject.put("state",info.mState);
                array.put(mObject);
            }

            // The array is put only after the loop finishes, so a failure on any peer drops the
            // whole PunchingRecord entry.
            jsonObject.put("PunchingRecord", array);

        } catch (Throwable tr) {
        }

        // The result is at least "{}", never null.
        return jsonObject.toString();
    }

    /**
     * The body is empty, so records passed here are discarded; punching data reaches the JSON only
     * through peerList.
     */
    @Override
    public void addP2PPunchingInfo(P2PPunchingRecord info) {

    }
}
