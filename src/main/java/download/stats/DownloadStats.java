/*
 * Holds running byte counts uploaded and downloaded over HTTP and P2P, the current rate of each,
 * and the local and remote peer, IP and port, with "--" and 0 as values until they are set. A
 * shared instance is reached through getInstance(), which leaves creation to the nested holder
 * class until that class is first used. The public constructor still allows separate instances,
 * and no member synchronizes access.
 */
package download.stats;

public class DownloadStats {

    public long uploadBytes = 0;
    public long httpDownloadBytes = 0;
    public long p2pDownloadBytes = 0;
    public int uploadRate = 0;
    public int httpDownloadRate = 0;
    public int p2pDownloadRate = 0;

    public String localPeer = "--";
    public String remotePeer = "--";
    public String localIP = "--";
    public String remoteIP = "--";
    public int localPort = 0;
    public int remotePort = 0;


    public DownloadStats() {

    }

    public static final DownloadStats getInstance() {
        return DownloadStats.InstanceHolder.getInstance();
    }

    public void addUploadBytes(long bytes) {
        // Zero and negative amounts are ignored, so these calls cannot lower a total; the HTTP and
        // P2P adders keep the same rule.
        if (bytes <= 0) return;
        uploadBytes += bytes;
    }

    public void addHttpDownloadBytes(long bytes) {
        if (bytes <= 0) return;
        httpDownloadBytes += bytes;
    }

    public void addP2PDownloadBytes(long bytes) {
        if (bytes <= 0) return;
        p2pDownloadBytes += bytes;
    }

    public long getUploadBytes() {
        return uploadBytes;
    }

    public long getHttpDownloadBytes() {
        return httpDownloadBytes;
    }

    public long getP2PDownloadBytes() {
        return p2pDownloadBytes;
    }

    /**
     * Rates are replaced, not accumulated, and any value, negative included, is accepted.
     */
    public void setUploadRate(int rate) {
        uploadRate = rate;
    }

    public int getUploadRate() {
        return uploadRate;
    }

    public void setHttpDownloadRate(int rate) {
        httpDownloadRate = rate;
    }

    public int getHttpDownloadRate() {
        return httpDownloadRate;
    }

    public void setP2PDownloadRate(int rate) {
        p2pDownloadRate = rate;
    }

    public int getP2PDownloadRate() {
        return p2pDownloadRate;
    }

    public void setLocalPeer(String localPeer) {
        this.localPeer = localPeer;
    }

    public String getLocalPeer() {
        return localPeer;
    }

    public void setRemotePeer(String remotePeer) {
        this.remotePeer = remotePeer;
    }

    public String getRemotePeer() {
        return remotePeer;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public String getLocalIP() {
        return localIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setLocalPort(int port) {
        this.localPort = port;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setRemotePort(int port) {
        this.remotePort = port;
    }

    public int getRemotePort() {
        return remotePort;
    }


    /**
     * The JVM builds INSTANCE when this holder class is first initialized, which normally happens
     * on the first getInstance() call, and class-initialization locking makes that creation happen
     * once.
     */
    public static class InstanceHolder {
        public static final DownloadStats INSTANCE = new DownloadStats();

        public static DownloadStats getInstance() {
            return DownloadStats.InstanceHolder.INSTANCE;
        }
    }
}
