/*
 * Stand-in for the native video player SDK's media metadata (tv.danmaku.ijk.media.momoplayer):
 * the stream figures the app reads for its statistics.
 */
package tv.danmaku.ijk.media.momoplayer;

import android.os.Bundle;

public class IjkMediaMeta {

    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }

    public final Bundle mMediaMeta = new Bundle();
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;
    public int isCached;

    public int getInt(String key) {
        return mMediaMeta.getInt(key, 0);
    }
}
