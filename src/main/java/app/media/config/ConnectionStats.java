/*
 * Holds one connection's counters, timings and labels as public mutable fields that other code
 * reads and writes directly, with no accessors or locking. Numeric fields without an initializer
 * start at zero and string fields at null, while the fields from startTime onward get explicit
 * starting values. The class's one method, reset(), zeroes a fixed subset of counters. Everything
 * else keeps its value, including the byte and packet totals, the labels and every explicitly
 * initialized field.
 */
package app.media.config;

public final class ConnectionStats {

    public long windowStart;
    public long windowEnd;
    public long rttSum;
    public long rttMin;
    public long timeouts;
    public long rttMax;
    public long retransmissions;
    public long incomingBandwidth;
    public long outgoingBandwidth;
    public long mtu;
    public long congestionWindow;
    public long slowStartThreshold;
    public long connectTime;
    public long ackTime;
    public long rtt;
    public long backoffTime;
    public long retries;
    public long rttVariance;
    public long lastRetransmitTime;
    public long lastSuccessSeq;
    public long jitter;
    public long attempts;
    public long ackCount;
    public long hostNameTime;
    public long handshakeTime;
    public long keepAliveCount;
    public String label;
    public long errorCount;
    public long messageCount;
    public long windowBurstBytes;
    public long windowRemaining;
    public long lastBatchBytes;
    public long lastWindowTime;
    public long pendingCount;
    public long offset;
    public long rttHistory;
    public String serverName;
    public long ackedCount;
    public long errorsIO;
    public long lossEvents;
    public long windowCount;
    public String userName;
    public long connectTimeLast;
    public long duplicateAcks;
    public String region;
    public long loss;
    public long lastWindowBytes;
    public long rttMinLast;
    public long windowEndLast;
    public long lastAckedSeq;
    public long minBackoff;
    public long rttMaxLast;
    public long congestionEvents;
    public long maxBackoff;
    public long dropCount;
    public long latency;
    public long pongCount;
    public long fastRetransmits;
    public long packetsLost;
    public long bandwidth;
    public long errors;
    public String path;
    public String protocolName;
    /**
     * This is the only volatile field, so a new value written by one thread is visible to other
     * threads without locking. The other fields carry no such guarantee.
     */
    public volatile String cachedAddress;
    public long pingCount;
    public long idleTime;
    public String remoteName;
    public long sendCount;
    public long recvCount;
    public long bufferSize;
    public long sequence;
    public long lastSeq;
    public String localName;
    public long sequenceNumber;
    public String userAgent;
    public long sentBytesBatch;
    public long windowSize;
    public long lastPingTime;
    /**
     * startTime and endTime start at -1 rather than 0, unlike the other explicit long defaults.
     * reset() never restores them, so after the first assignment they keep whatever value was last
     * written.
     */
    public long startTime = -1L;
    public boolean connected = false;
    public long timestamp = 0L;
    public long epochValue = 0L;
    public long endTime = -1L;
    public String statusMessage = "";
    public String localAddress = "0.0.0.0";
    public long bytesIn = 0L;
    public long bytesOut = 0L;
    public long packetsSent = 0L;
    public long packetsReceived = 0L;
    public long bytesInLast = 0L;
    public long bytesOutLast = 0L;
    public long packetsSentLast = 0L;
    public long packetsReceivedLast = 0L;
    public long windowDrops = 0L;
    public long protocolVersion = 2L;
    public float scale = 1.0f;
    public long generation = 1L;
    public long connectAttempts = 0L;
    public long connectFailures = 0L;

	/**
	 * Sets thirteen fields back to zero, from packetsLost through rttMaxLast. The method is not
	 * synchronized, so a reader running at the same time may see some of these fields cleared and
	 * others not yet cleared.
	 */
	public void reset() {
		packetsLost = 0;
		errors = 0;
		timeouts = 0;
		retries = 0;
		jitter = 0;
		ackCount = 0;
		handshakeTime = 0;
		sentBytesBatch = 0;
		lastPingTime = 0;
		ackTime = 0;
		backoffTime = 0;
		rttMinLast = 0;
		rttMaxLast = 0;
	}
}
