package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Animated drawables of the face certification screens: the scan line and one blinking icon per
 * interactive step type (4, 8, 16, 32, 64, 128).
 */
public class AnimatedImages {
    public static final int scanLine = R.drawable.mn_scan_line;
    /** Icon of step type 4. */
    public static final int stepAnim4 = R.drawable.mn_step_anim_4;
    public static final int stepAnim8 = R.drawable.mn_step_anim_8;
    public static final int stepAnim16 = R.drawable.mn_step_anim_16;
    public static final int stepAnim32 = R.drawable.mn_step_anim_32;
    public static final int stepAnim64 = R.drawable.mn_step_anim_64;
    public static final int stepAnim128 = R.drawable.mn_step_anim_128;
}
