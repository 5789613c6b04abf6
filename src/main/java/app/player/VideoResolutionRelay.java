/*
 * Forwards native resolution-change callbacks, width and height unchanged, to the owner's
 * resolutionListener field, which is typed BasePlayer.VideoSizeChangedListener and set through
 * setOnVideoResolutionChangedListener; no call without one.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoResolutionRelay implements IMediaPlayer.OnVideoResolutionChangedListener {
    private final CosmosPlayerImpl owner;

    public VideoResolutionRelay(CosmosPlayerImpl cosmosPlayerImpl) {
        owner = cosmosPlayerImpl;
    }

    @Override
    public void onVideoResolutionChanged(IMediaPlayer mp, int videoWidth, int videoHeight) {
        BasePlayer.VideoSizeChangedListener resolutionListener = CosmosPlayerImpl.getResolutionListener(owner);
        if (resolutionListener != null) {
            resolutionListener.onVideoResolutionChanged(owner, videoWidth, videoHeight);
        }
    }
}
