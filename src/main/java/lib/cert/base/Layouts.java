package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Layouts of the face certification screens.
 */
public class Layouts {
    public static final int scanOverlayView = R.layout.mn_scan_overlay_view;
    public static final int certificationLayout = R.layout.mn_certification_activity;
}
