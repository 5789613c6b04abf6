/*
 * Holds one log entry as public fields; toString passes them to LogFormatter.makeLogItem, with tag
 * placed before mediaType rather than in declaration order.
 */
package app.media.config;

public class ExtendedLogRecord
{
	public long timestamp;
	public long userId;
	public long roomId;
	public String channel;
	public long byteCount;
	public String address;
	public long count;
	public long mediaType;
	public String tag;
	public long duration;
	public String message;
	/**
	 * Starts at 0 and is passed last to the formatter.
	 */
	public long flag = 0;

	@Override
	public String toString()
	{
		return LogFormatter.makeLogItem
			(timestamp,
			userId, roomId, channel,
			byteCount, address,
			count, tag, mediaType,
			duration, message,
			flag);
	}
}
