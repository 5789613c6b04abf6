/*
 * Accumulates traffic, quality and mute state for one stream; callers write the public counters
 * directly or through the setters. Each getInfoV3 call emits a parenthesised, comma-separated
 * tuple of current values and of deltas against snapshots from the previous call. It then moves
 * the snapshots forward and clears the pending counters, so each report covers only the time since
 * the last one. Bitrates are recomputed from elapsed wall-clock time only for type 257; otherwise
 * they keep whatever was last written.
 */
package app.media.config;

public final class MediaStatistics {

    public long videoBitrate;
    public long audioBitrate;
    public long videoLossRate;
    public long pendingBytes;
    public long pendingCount;
    public long lastTimeMillis;

    public int audioQuality;
    public int audioLossRate;
    public int videoQuality;
    public int videoDelay;
    public int sentPackets;
    public int receivedPackets;
    public int lastSentPackets;
    public int lastReceivedPackets;
    public int framesSent;
    public int lastFramesSent;
    public int networkRtt;

    public long lastTotalVideoBytes;
    public long lastVideoBytes;
    public long lastAudioBytes;
    public long totalVideoBytes;
    public long totalAudioBytes;
    public long extraStat;
    public long totalBytes;
    public long streamId;
    public long type;

    public boolean videoMuted;
    public boolean audioMuted;

    public MediaStatistics(long id) {
        start(id, 0);
    }

    public MediaStatistics(long id, long type) {
        start(id, type);
    }

    /**
     * reset clears streamId, so it must run before the id is stored; lastTimeMillis opens the
     * first bitrate interval.
     */
    public final void start(long id, long type) {
        reset();
        lastTimeMillis = System.currentTimeMillis();
        this.streamId = id;
        this.type = type;
    }

    /**
     * Uses each element's string form: items 1, "a", null give "(1,a,null)", and a null array
     * gives "()".
     */
    public final String toTupleString(Object... items) {
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        if (items != null) {
            for (int i = 0; i < items.length; ++i) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(items[i]);
            }
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * Leaves framesSent, videoQuality, videoDelay, networkRtt, extraStat, lastTimeMillis and every
     * snapshot except lastFramesSent untouched. The next report's deltas are therefore taken
     * against the old snapshots, and negative byte and frame deltas are reported as 0.
     */
    public final void reset() {
        videoBitrate = 0;
        audioBitrate = 0;
        videoLossRate = 0;
        totalVideoBytes = 0;
        totalAudioBytes = 0;
        totalBytes = 0;
        streamId = 0;
        pendingBytes = 0;
        pendingCount = 0;

        videoMuted = false;
        audioMuted = false;

        audioQuality = 0;
        audioLossRate = 0;
        lastFramesSent = 0;
        sentPackets = 0;
        receivedPackets = 0;
    }

    public long getId() {
        return streamId;
    }

    public String getInfo() {
        return getInfoV3();
    }

    /**
     * While video is muted, pending bytes and count are reported as 0; the two mute flags appear
     * as 1 or 0 near the tuple's end.
     */
    public String getInfoV3() {
        String result;

        // totalBytesDelta uses lastVideoBytes, which is actually the snapshot of totalBytes taken at
        // the end of this method.
        long videoBytesDelta = totalVideoBytes - lastTotalVideoBytes;
        long audioBytesDelta = totalAudioBytes - lastAudioBytes;
        long totalBytesDelta = totalBytes - lastVideoBytes;
        int framesSentDelta = framesSent - lastFramesSent;
        int sentPacketsDelta = sentPackets - lastSentPackets;
        int receivedPacketsDelta = receivedPackets - lastReceivedPackets;

        if (257L == type) {
            long elapsedMillis = System.currentTimeMillis() - lastTimeMillis;
            // Skips the rate when no time has passed, avoiding a division by zero; the timestamp
            // advances only when a rate could be computed.
            if (elapsedMillis > 0) {
                if (totalBytesDelta > 0) {
                    // Bytes per millisecond times 8 gives kilobits per second. Division comes
                    // first, so 250000 bytes over 2000 ms gives 125*8 = 1000, but 1500 bytes over
                    // 1000 ms truncates to 1*8 = 8.
                    videoBitrate = totalBytesDelta / elapsedMillis * 8;
                }

                if (audioBytesDelta > 0) {
                    audioBitrate = audioBytesDelta / elapsedMillis * 8;
                }

                lastTimeMillis = System.currentTimeMillis();
            }
        }

        // Negative deltas are clamped to 0 in the tuple, except sentPacketsDelta and
        // receivedPacketsDelta, which are emitted as-is.
        result = toTupleString(videoBitrate, audioBitrate, videoLossRate,
                videoBytesDelta > 0 ? videoBytesDelta : 0,
                audioBytesDelta > 0 ? audioBytesDelta : 0,
                totalBytesDelta > 0 ? totalBytesDelta : 0,
                streamId,
                videoMuted ? 0 : pendingBytes,
                videoMuted ? 0 : pendingCount,
                audioQuality, audioLossRate, videoQuality,
                videoDelay,
                framesSentDelta > 0 ? framesSentDelta : 0, networkRtt,
                extraStat,
                audioMuted ? 1 : 0,
                videoMuted ? 1 : 0,
                sentPacketsDelta, receivedPacketsDelta);

        // Snapshots are taken only after the tuple is built, so this report's deltas use the
        // previous interval's values.
        pendingBytes = 0;
        pendingCount = 0;
        lastTotalVideoBytes = totalVideoBytes;
        lastAudioBytes = totalAudioBytes;
        lastVideoBytes = totalBytes;
        lastFramesSent = framesSent;
        lastSentPackets = sentPackets;
        lastReceivedPackets = receivedPackets;
        return result;
    }

    public void onUserMuteAudio(boolean bState) {
        audioMuted = bState;
    }

    public void onUserMuteVideo(boolean bState) {
        videoMuted = bState;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void updateAudioQualityByAgora(int audioQuality, int audioLossRate) {
        this.audioQuality = audioQuality;
        this.audioLossRate = audioLossRate;
    }

    /**
     * The int arguments widen into long fields. For type 257, getInfoV3 may replace the
     * audioBitrate set here with its own computed rate.
     */
    public void updateVideoStaticsByAgora(int audioBitrate, int videoLossRate, int pendingBytes,
            int pendingCount) {
        this.audioBitrate = audioBitrate;
        this.videoLossRate = videoLossRate;
        this.pendingBytes = pendingBytes;
        this.pendingCount = pendingCount;
    }
}
