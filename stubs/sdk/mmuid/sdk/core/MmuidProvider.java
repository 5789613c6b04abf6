package mmuid.sdk.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the device-id SDK (mmuid), which can't be had here: the id is the device's
 * ANDROID_ID.
 */
public class MmuidProvider {
    public static String getMmuid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
