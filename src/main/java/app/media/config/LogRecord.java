/*
 * Holds a nineteen-field log entry; toString passes every field to LogFormatter.makeLogItem in its
 * own order, which differs from the declaration order, e.g. roomId, userId and streamId follow
 * timestamp and tag sits in the middle. Unlike the other records, roomId here is a String.
 */
package app.media.config;

public class LogRecord
{
	public String tag;
	public long timestamp;
	public String serverAddr;
	public long errorCode;
	public long retryCount;
	public long startMillis;
	public long endMillis;
	public String roomId;
	public long userId;
	public long streamId;
	public String mediaType;
	public long bytesSent;
	public long packetCount;
	public long bitrate;
	public long frameCount;
	public long dropCount;
	public long jitter;
	public long latency;
	public String message;

	@Override
	public String toString()
	{
		return LogFormatter.makeLogItem(
			timestamp, 
			roomId, userId, streamId,
			errorCode,
			bytesSent,
			serverAddr,
			retryCount,
			mediaType,
			packetCount,
			tag,
			latency, jitter, bitrate,
			frameCount,
			dropCount,
			message,
			startMillis, endMillis);
	}
}
