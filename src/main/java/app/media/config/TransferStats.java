/*
 * Mutable holder of per-connection transfer figures that callers fill through public fields.
 * createdTime is stamped when the object is built. reset() zeroes only a subset of counters and
 * leaves the others, such as bytesSent, retryCount and the rtt values, unchanged.
 */
package app.media.config;

public class TransferStats {

  public long createdTime = System.currentTimeMillis();
  public String hostName;
  public String serverName;
  public String cdnIp = "0.0.0.0";
  public long port;
  public long localPort;
  public long mtu;
  public long startTime;
  public long minBackoff;
  public long maxBackoff;
  public long windowStart;
  public long idleTime;
  public long lastStallTime;
  public boolean isConnected;
  public long lastAckTime;
  public String protocol;
  /**
   * The protocol version starts at 2 and keepAliveMillis at 111 unless callers overwrite them.
   */
  public long protocolVersion = 2;
  public long queueLength;
  public long bufferSize;
  public long congestionWindow;
  public long windowSize;
  public long resendCount;
  public long retransmitCount;
  public long retryCount;
  public long stallCount;
  public long rttMin;

  // counters cleared by reset()
  public long bytesIn;
  public long bytesOut;
  public long packetsSent;
  public long packetsReceived;
  public long packetsLost;
  public long connectTime;
  public long handshakeTime;

  public long rttMax;
  public long rttAvg;
  public long pingCount;
  public long lastPingTime;
  public long pongCount;
  public long errorCode;
  public long statusCode;
  public long keepAliveMillis = 111;
  public long sequenceNumber;
  public long totalBytesInWindow;
  public long dropCount;
  public String userAgent;
  public String localAddress;
  public long bytesSent;
  public long bytesReceived;
  public long lastLocalPort = 0;
  public boolean enabled = true;
  public String remoteAddress;
  public String regionCode;
  public String countryCode;
  public long timeouts;
  public long latency;
  public long jitter;
  public long pendingCount;
  public String remark = "";
  public long sentBytesBatch = 0;
  public long ackedCount;

  public String getCdnip(){
    if ("127.0.0.1".equals(cdnIp)){
      return "0.0.0.0";
    }
    return cdnIp;
  }

  public void reset() {
    bytesIn = 0;
    bytesOut = 0;
    packetsSent = 0;
    packetsReceived = 0;
    packetsLost = 0;
    connectTime = 0;
    handshakeTime = 0;
    // dropCount is also cleared even though it is declared outside the reset group above;
    // bytesSent and bytesReceived are kept.
    dropCount = 0;
  }
}
