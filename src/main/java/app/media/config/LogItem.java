/*
 * Plain record of one log entry with public fields. toString hands every field, in declaration
 * order, to LogFormatter.makeLogItem to build its text.
 */
package app.media.config;

public class LogItem {
  public long startTime;          // 开始时间
  public long sessionId;          // 会话ID
  public long userId;             // 用户ID
  public String deviceId;         // 设备ID
  public String appVersion;       // 应用版本
  public String osVersion;        // 操作系统版本
  public String networkType;      // 网络类型
  public long bytesSent;          // 已发送字节数
  public long bytesReceived;      // 已接收字节数
  public long duration;           // 持续时间
  public long errorCode;          // 错误代码
  public String errorMessage;     // 错误消息
  public int retryCount;          // 重试次数
  public int statusCode;          // 状态码
  /**
   * Defaults to "" and 0 so the formatter gets an empty string and a zero sequence unless a caller
   * sets them.
   */
  public String extraInfo = "";   // 额外信息
  public long sequence = 0;       // 序列号

  @Override
  public String toString() {
    return LogFormatter.makeLogItem(
        startTime, sessionId, userId, deviceId, appVersion, osVersion, networkType,
        bytesSent, bytesReceived, duration, errorCode, errorMessage, retryCount, statusCode,
        extraInfo, sequence);
  }
}
