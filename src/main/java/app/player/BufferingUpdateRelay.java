/*
 * Forwards the native player's buffering-percentage callback to whatever BufferingUpdateListener
 * the owning CosmosPlayerImpl holds at call time. It passes the owner instead of the native player
 * and does nothing when no listener is set.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class BufferingUpdateRelay implements IMediaPlayer.OnBufferingUpdateListener {
    private final CosmosPlayerImpl owner;

    public BufferingUpdateRelay(CosmosPlayerImpl cosmosPlayerImpl) {
        owner = cosmosPlayerImpl;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        BasePlayer.BufferingUpdateListener bufferingUpdateListener = CosmosPlayerImpl.getBufferingUpdateListener(owner);
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(owner, percent);
        }
    }
}
