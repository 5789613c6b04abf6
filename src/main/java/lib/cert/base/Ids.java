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
}
