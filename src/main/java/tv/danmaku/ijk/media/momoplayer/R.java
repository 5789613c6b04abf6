package tv.danmaku.ijk.media.momoplayer;

public final class R {
    private R() {
    }
}
