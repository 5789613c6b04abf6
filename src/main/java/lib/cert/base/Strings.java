package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Texts of the face certification screens.
 */
public class Strings {
    public static final int loadingText = R.string.mn_loading;
    public static final int prepareTip = R.string.mn_prepare_tip;
    public static final int exitTitle = R.string.mn_exit_title;
    public static final int exitSure = R.string.mn_exit_sure;
    public static final int exitCancel = R.string.mn_exit_cancel;
}
