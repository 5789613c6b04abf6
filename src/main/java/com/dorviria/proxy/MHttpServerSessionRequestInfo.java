/*
 * Holds only constants: the message-type codes and the JSON key names for HTTP server session
 * messages and their per-session statistics. Code uses it by referring to its static fields.
 */
package com.dorviria.proxy;

public class MHttpServerSessionRequestInfo {

    /**
     * The valid message types are 0 for start and 1 for stop; -1 is the value kept for any other
     * type.
     */
    public static final int SESSION_MSG_TYPE_INVALID = -1;
    public static final int SESSION_MSG_TYPE_START = 0;
    public static final int SESSION_MSG_TYPE_STOP = 1;


    public static final String kJsonSessionMsgType = "msg_type";
    public static final String kJsonPlayURLKey = "play_url";
    /**
     * MHttpTaskInfo and MP2PLiveTaskInfo write the same "session_id" and "task_id" strings as
     * literals, so renaming these constants does not change their output.
     */
    public static final String kJsonSessionIdKey = "session_id";
    public static final String kJsonTaskListKey = "task_list";
    public static final String kJsonFileKey = "file_key";
    public static final String kJsonTaskIdKey = "task_id";
    public static final String kJsonIsLive = "islive";
    public static final String kJsonTransferMode = "transfer_mode";

    public static final String kFirstPackageTime = "first_package_time";
    /*
     * 发送数据的字节数
     */
    public static final String kSendDataBytesKey = "send_data_bytes";
    /*
     * 请求响应的开销时间
     */
    public static final String kReponseCostKey = "response_cost";
    /*
     * 请求回应的状态码
     */
    public static final String kResponseStatusCodeKey = "response_status_code";
    /**
     * 任务发送数据的重试次数
     */
    public static final String kContentDataRetryCountKey ="content_data_retry_count";

    /**
     * 使用的http 任务的次数
     */
    public static final String kStartHttpCount = "start_http_count";
    /**
     * 使用的p2p 任务的次数
     */
    public static final String kStartP2pCount = "start_p2p_count";

    /**
     * 完整的流程结束码
     */
    public static final String kSessionEndCode = "session_end_code";

}
