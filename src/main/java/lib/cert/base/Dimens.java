package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Sizes of the face certification screens.
 */
public class Dimens {
    public static final int stepIconSize = R.dimen.mn_step_icon_size;
    public static final int circleStrokeWidth = R.dimen.mn_circle_stroke_width;
    public static final int progressStrokeWidth = R.dimen.mn_progress_stroke_width;
    /** Size of the camera frame the face box is laid out in, and half the width of the box. */
    public static final int frameSize = R.dimen.mn_frame_size;
    public static final int markerWidth = R.dimen.mn_marker_width;
}
