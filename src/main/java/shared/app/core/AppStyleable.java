package shared.app.core;

import com.pelrotia.moremo.R;

/**
 * The styleable attribute arrays of the profile item views.
 */
public class AppStyleable {
    public static final int[] ItemUserInfo = R.styleable.ItemUserInfo;
    public static final int[] ItemEditProfile = R.styleable.ItemEditProfile;
}
