/*
 * Records the result and timing of one HTTP download task, and toJsonString turns it into a single
 * JSON object string. That method joins fields inherited from ITaskInfo (session, task ID, sizes,
 * end code, rate) with the HTTP-specific fields here. It adds the per-phase durations only when
 * the caller asks for timing info. P2P punch-through records are not kept for this task type.
 */
package com.dorviria.proxy;

import org.json.JSONObject;

public class MHttpTaskInfo extends ITaskInfo {
    /*
     * DNS使用耗时
     */
    public long mDnsUsedTime;
    /*
     * 和CDN服务器的TCP Connect耗时
     */
    public long mTcpConnectUsedTime;
    /*
     * HTTP 请求头耗时
     */
    public long mHttpHeaderTime;
    /*
     * HTTP 首包耗时
     */
    public long mHttpBodyTime;
    /*
     * HTTP请求的CDN服务器IP
     */
    public String mCdnIp;
    /*
     * HTTP请求的DNS服务器
     */
    public String mDNSServers;
    /*
     * HTTP请求的状态值
     */
    public int mHttpCode;
    /**
     * Http 的响应头
     */
    public String mHttpHeader;

    /**
     * The body is empty, so HTTP tasks accept punch-through records but discard them.
     */
    @Override
    public void addP2PPunchingInfo(P2PPunchingRecord info) {

    }

    /**
     * Any Throwable from put is caught and swallowed, so the result is the JSON built up to that
     * point, not an error.
     */
    @Override
    public String toJsonString(boolean isFailed, boolean needTimingInfo, boolean bitrateSupport) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("session_id", mSessionID);
            jsonObject.put("task_id", this.mTaskId);
            jsonObject.put("transfer_type", mTransferType);
            jsonObject.put("downloaded_bytes", mDownloadedSize);
            jsonObject.put("task_end_code", mEndReasonCode);
            jsonObject.put("task_end_reason", mEndReasonStr);
            // Written as 0 if mHttpCode was never set.
            jsonObject.put("http_status_code", this.mHttpCode);
            jsonObject.put("key", this.mKey);
            jsonObject.put("url", mUrl);
            // In org.json, put with a null value removes the key, so http_header, cdn_ip and
            // dns_ip are simply absent when those fields were never set.
            jsonObject.put("http_header",mHttpHeader);
            jsonObject.put("cdn_ip", mCdnIp);
            jsonObject.put("dns_ip", mDNSServers);

            jsonObject.put("download_byterate", mAverageRate);
            // use_p2p comes from the bitrateSupport argument, not from the task's own transfer
            // type: true writes 1 and false writes 0.
            if (bitrateSupport) {
                jsonObject.put("use_p2p", 1);
            } else {
                jsonObject.put("use_p2p", 0);
            }
            // Only when needTimingInfo is true are the DNS, connect, header, first-packet,
            // download, wait and use durations added; otherwise the object has none of these keys.
            if (needTimingInfo) {
                jsonObject.put("dns_cost", mDnsUsedTime);
                jsonObject.put("tcp_connect_cost", mTcpConnectUsedTime);
                jsonObject.put("http_header_cost", mHttpHeaderTime);
                jsonObject.put("first_packet_cost", mHttpBodyTime);
                jsonObject.put("downloaded_duration", mDownloadedDuration);

                jsonObject.put("task_add_timestamp", mAddTimestamp);
                jsonObject.put("task_wait_time", mWaitTime);
                jsonObject.put("task_use_cost", mUsedTime);

                jsonObject.put("get_file_cost",mGetFileSizeCost);
            }

        }catch (Throwable tr){
        }

        // Never null: if the first put fails, the result is "{}".
        return jsonObject.toString();
    }



}
