package lib.cert.base;

import com.pelrotia.moremo.R;

/**
 * Still images of the face certification screens.
 */
public class Images {
    public static final int stepDone = R.drawable.mn_step_done;
}
