package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Colours of the face certification screens.
 */
public class Colors {
    public static final int circleColor = R.color.mn_circle_color;
    public static final int progressColor = R.color.mn_progress_color;
}
