/*
 * Forwards the native player's seek-complete callback to the owning CosmosPlayerImpl's
 * SeekCompleteListener, looked up on each call so a listener set later still gets it; nothing
 * happens when none is set.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class SeekCompleteRelay implements IMediaPlayer.OnSeekCompleteListener {
    private final CosmosPlayerImpl owner;

    public SeekCompleteRelay(CosmosPlayerImpl cosmosPlayerImpl) {
        owner = cosmosPlayerImpl;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        BasePlayer.SeekCompleteListener seekCompleteListener = CosmosPlayerImpl.getSeekCompleteListener(owner);
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(owner);
        }
    }
}
