/*
 * Declares what a muxing destination offers: start, stop and status, adding tracks from a
 * MediaFormat, and writing samples and codec extradata held in ByteBuffers.
 */
package app.media.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MuxerSink {

    boolean isStarting();

    String getCurStringInfo();

    /**
     * Takes a MediaCodec.BufferInfo alongside the data, so each sample's offset, size,
     * presentation time and flags travel with the buffer.
     */
    boolean writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    void writeExternVideoExtradata(ByteBuffer header, long totalLength);

    boolean writeSoftVideoSample(ByteBuffer byteBuf);

    void writeExternSoftVideoSample(ByteBuffer byteBuf);

    boolean writeSoftAudioSample(ByteBuffer byteBuf);

    boolean writeAudioExtradata(ByteBuffer header, long totalLength);

    boolean writeVideoExtradata(ByteBuffer header, long totalLength);

    void prepared(int flags);

    void startMuxing();

    void stopMuxing();

    int addMediaTrack(MediaFormat newFormat, int mediaType);
}
