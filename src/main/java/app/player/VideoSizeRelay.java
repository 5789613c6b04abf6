/*
 * Forwards native video-size callbacks, including the sample aspect ratio numerator and
 * denominator, to the owner's videoSizeListener field, typed
 * BasePlayer.VideoResolutionChangedListener and set through setOnVideoSizeChangedListener; skipped
 * when unset.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoSizeRelay implements IMediaPlayer.OnVideoSizeChangedListener {
    private final CosmosPlayerImpl owner;

    public VideoSizeRelay(CosmosPlayerImpl cosmosPlayerImpl) {
        owner = cosmosPlayerImpl;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        BasePlayer.VideoResolutionChangedListener videoSizeListener = CosmosPlayerImpl.getVideoSizeListener(owner);
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(owner, width, height, sar_num, sar_den);
        }
    }
}
