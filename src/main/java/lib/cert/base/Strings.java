package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Texts of the face certification screens.
 */
public class Strings {
    public static final int loadingText = R.string.mn_loading;
}
