/*
 * Listener for player events: prepared, completion, buffering progress, seek completion, video
 * codec change, video size change with aspect ratio, and info notices.
 */
package tv.danmaku.ijk.media.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public interface OnPlayerStateCallback {
    void onPrepared(IMediaPlayer mp);

    void onCompletion(IMediaPlayer mp);

    void onBufferingUpdate(IMediaPlayer mp, int percent);

    void onSeekComplete(IMediaPlayer mp);

    void onVideoMediacodecChanged(IMediaPlayer mp, int newVideoMediacodec);

    void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                            int sar_num, int sar_den);

    boolean onInfo(IMediaPlayer mp, int what, int extra);
}
