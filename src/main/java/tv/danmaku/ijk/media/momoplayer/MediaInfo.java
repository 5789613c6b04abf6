/*
 * Plain holder naming the player, its audio and video decoders, and the stream's metadata.
 */
package tv.danmaku.ijk.media.momoplayer;

public class MediaInfo {
    public String mMediaPlayerName;

    public String mVideoDecoder;
    public String mVideoDecoderImpl;

    public String mAudioDecoder;
    public String mAudioDecoderImpl;

    public IjkMediaMeta mMeta;
}
