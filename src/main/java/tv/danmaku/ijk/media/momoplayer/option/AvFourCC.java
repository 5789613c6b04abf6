package tv.danmaku.ijk.media.momoplayer.option;

/**
 * Each code packs four ASCII characters with the first in the lowest byte, so the low byte of YV12
 * is 'Y', 0x59.
 */
@Deprecated
public class AvFourCC {
    /**
     * Planar YUV 12bpp (Y plane followed by Cr and Cb planes)
     */
    public static int SDL_FCC_YV12 = ('Y') | ('V' << 8) | ('1' << 16) | ('2' << 24);
    /**
     * 16-bit 5-6-5 RGB (RGB565)
     */
    public static int SDL_FCC_RV16 = ('R') | ('V' << 8) | ('1' << 16) | ('6' << 24);
    /**
     * 32-bit RGBA pixel format, 8 bits per channel (RGBA8888)
     */
    public static int SDL_FCC_RV32 = ('R') | ('V' << 8) | ('3' << 16) | ('2' << 24);
}
