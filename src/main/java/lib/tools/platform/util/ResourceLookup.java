package lib.tools.platform.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resource look-ups by context for the face certification screens.
 */
public class ResourceLookup {

    /** Pixels of the given size in dp. */
    public static int getPixels(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }
}
