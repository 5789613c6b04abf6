/*
 * Declares one static native method that takes bytes and returns a String, implemented in native
 * code.
 */
package tv.danmaku.ijk.media.momoplayer.ffmpeg;

public class FFmpegApi {

    public static native String av_base64_encode(byte[] in);
}
