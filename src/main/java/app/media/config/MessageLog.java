/*
 * Pairs a timestamp with a free text message and renders both through LogFormatter.
 */
package app.media.config;

/**
 * 信息说明
 */
public class MessageLog {
    public long timeStamp;
    public String message;
    @Override
    public String toString() {
        return LogFormatter.makeLogItem(timeStamp, message);
    }
}
