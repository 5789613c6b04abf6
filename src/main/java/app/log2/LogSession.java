/*
 * Mutable record of one logging session for a bid and a page, holding upload, report and send
 * flags, error details, network type and timing. Each instance gets a random session id and
 * records its creation time as its start time.
 */
package app.log2;

import java.util.UUID;

/**
 * 日志会话
 */
public class LogSession {

    public String bid; // 业务ID

    public String pageUrl; // 页面url

    public boolean isUploaded = false;

    public boolean isUploading = false;

    public boolean isReported = false;

    public String errorType;// 错误类型

    public int statusCode = -1;// 状态码

    public long startTime; // 开始时间

    public long endTime;// 结束时间

    public boolean isOffline;// 离线模式

    public boolean isWhiteScreen = false;

    public boolean isSent = false;

    public String extraInfo; // 透传字段 json

    public String networkType = "none"; // 网络环境

    public String sessionId = UUID.randomUUID().toString();


    public LogSession() {
        this.startTime = System.currentTimeMillis();
    }
}
