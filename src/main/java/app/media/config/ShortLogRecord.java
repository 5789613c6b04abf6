/*
 * Holds one session log entry as public fields; toString passes them, in declaration order, to
 * LogFormatter.makeLogItem to build its text.
 */
package app.media.config;

public class ShortLogRecord
{
	public long timestamp;
	public long sessionId;
	public long userId;
	public String roomName;
	public String status;
	public String protocol;
	public long byteCount;
	public String address;
	public long retryCount;
	public long duration;

	@Override
	public String toString()
	{
		return LogFormatter.makeLogItem
			(timestamp, sessionId,
			userId, roomName,
			status, protocol,
			byteCount, address,
			retryCount, duration);
	}
}
