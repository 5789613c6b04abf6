package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * View ids of the face certification layouts.
 */
public class Ids {
    public static final int scanMaskView = R.id.mn_scan_mask_view;
    public static final int scanAnimView = R.id.mn_scan_anim_view;
    public static final int scanStatusCircleView = R.id.mn_scan_status_circle_view;
    public static final int scanStatusProgressView = R.id.mn_scan_status_progress_view;
    public static final int normalProgressView = R.id.mn_normal_progress_view;
    public static final int titleId = R.id.mn_title;
    public static final int backId = R.id.mn_back;
    public static final int scanOverlayId = R.id.mn_scan_overlay;
    public static final int tipsId = R.id.mn_tips;
    public static final int surfaceViewId = R.id.mn_surface_view;
}
