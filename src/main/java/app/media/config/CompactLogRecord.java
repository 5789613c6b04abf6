/*
 * Holds one log entry as public fields; toString passes them, in declaration order, to
 * LogFormatter.makeLogItem to build its text.
 */
package app.media.config;

public class CompactLogRecord
{
	public long timestamp;
	public long userId;
	public long roomId;
	public String channel;
	public String state;
	public long byteCount;
	public String address;
	public long count;
	public String mediaType;

	@Override
	public String toString()
	{
		return LogFormatter.makeLogItem
			(timestamp, 
			userId, roomId, channel,
			state,
			byteCount, address,
			count, mediaType);
	}
}
