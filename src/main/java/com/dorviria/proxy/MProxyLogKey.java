/*
 * Defines the JSON key strings used by the proxy's task log output, with the P2P and
 * profile-specific keys nested in P2PLogKey. The string values are what appears in the emitted
 * JSON, so changing one renames that field for every reader of the logs.
 */
package com.dorviria.proxy;

/**
 * 缓存代理服务器日志Key定义 这个是整个缓存代理体系可导出的部分日志格式信息定义
 * 
 */
public interface MProxyLogKey
{
    // 内部调用的数据类型 JSON
    public static final String  KEY_SESSION_ID           = "session_id";
    /**
     * Together with session_id above, the keys from here down to downloaded_bytes form the base
     * set that MP2PVodTaskInfo always writes. The remaining outer keys appear only in its verbose
     * output.
     */
    public static final String  KEY_TASK_ID              = "task_id";
    public static final String  KEY_FILE_KEY             = "key";
    public static final String  KEY_TRANSFER_TYPE        = "transfer_type";
    public static final String  KEY_DOWNLOAD_BYTES       = "downloaded_bytes";
    public static final String  KEY_TASK_END_CODE        = "task_end_code";
    public static final String  KEY_TASK_END_REASON      = "task_end_reason";
    public static final String  KEY_DOWNLOADED_DURATION  = "downloaded_duration";
    public static final String  KEY_TASK_ADD_TIMESTAMP   = "task_add_timestamp";
    public static final String  KEY_TASK_WAIT_TIME       = "task_wait_time";
    public static final String  KEY_TASK_USE_COST        = "task_use_cost";
    public static final String  KEY_DOWNLOAD_BYTERATE    = "download_byterate";
    public static final String  KEY_GET_FILE_COST        = "get_file_cost";
    public static final String  KEY_CONNECT_COST         = "connect_cost";
    
    /**
     * Interface constants are implicitly public static final, so both levels are referenced as
     * MProxyLogKey.P2PLogKey.KEY_ names without an instance.
     */
    public interface P2PLogKey
    {
        /**
         * The keys from target_momo_id through message_rtt_cost describe one P2PPunchingRecord
         * inside the punching_record array; the candidate and RTT cost keys are filled only in
         * verbose output.
         */
        public static final String  KEY_TARGET_MOMO_ID            = "target_momo_id";
        public static final String  KEY_IS_CONNECTED              = "is_connected";
        public static final String  KEY_IS_READ_SUCCESS           = "is_read_success";
        public static final String  KEY_STATUS_CODE               = "status_code";
        public static final String  KEY_LOCAL_CANDIDATE           = "local_candidate";
        public static final String  KEY_REMOTE_CANDIDATE          = "remote_candidate";
        public static final String  KEY_MESSAGE_RTT_COST          = "message_rtt_cost";
        public static final String  KEY_PUNCHING_RECORD           = "punching_record";
        public static final String  KEY_MESSAGE_TRIP_TIME         = "message_trip_time";

        public static final String  KEY_REMOTE_LOCATION           = "remote_location";
        public static final String  KEY_REMOTE_NETWORK_RPOVIDER   = "remote_network_provider";
        public static final String  KEY_LOCAL_LOCATION            = "local_location";
        public static final String  KEY_LOCAL_NETWORK_RPOVIDER    = "local_network_provider";

        // p2p vod tracker信息
        public static final String  KEY_TRACKER_COST              = "tracker_cost";
        /**
         * Together with tracker_cost, these are written only in verbose output for the tracker
         * profile.
         */
        public static final String  KEY_TRACKER_RESULT            = "tracker_result";
        public static final String  KEY_PEERS_COUNT               = "peers_count";
        public static final String  KEY_TRACKER_ERROR_CODE        = "tracker_error_code";
        public static final String  KEY_ALLPEER_INIT_USETIME      = "all_peer_init_use_time";

        // stun探测信息
        public static final String  KEY_STUN_PROBER_RESULT        = "stun_prober_result";
        /**
         * Together with stun_prober_result, these are written only in verbose output for the STUN
         * profile; the received-count key is spelled out in full as number_response_received.
         */
        public static final String  KEY_NUMBER_REQUEST_SENT       = "number_request_sent";
        public static final String  KEY_NUMBER_RESPONSE_RECV      = "number_response_received";
        public static final String  KEY_SUCCESS_PERCENT           = "success_percent";
        public static final String  KEY_AVERAGE_RTT               = "average_rtt_ms";
        public static final String  KEY_NAT_TYPE                  = "nat_type";
        public static final String  KEY_SRFLX_LIST                = "srflx_list";
    }
}
