package com.pelrotia.moremo.biz.gift.anim.view;

import android.graphics.Canvas;
import android.os.Build;

/**
 * What a canvas can do for the gift effects' drawing.
 */
public class LottieCompat {

    /**
     * Canvas.clipPath on a hardware-accelerated canvas works from API 18 on; a software canvas
     * always has it.
     */
    public static boolean isSupportClippath(Canvas canvas) {
        return canvas != null && (!canvas.isHardwareAccelerated()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2);
    }
}
