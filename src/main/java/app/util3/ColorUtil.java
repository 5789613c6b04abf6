/*
 * Converts color text into Android color ints or "#RRGGBB" strings. It accepts "r,g,b", an
 * optional alpha fraction, or "#" forms passed to Color.parseColor. Input that fails to parse
 * yields the caller's default or white.
 */
package app.util3;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

public class ColorUtil {

    public static String toHexComponent(int c) {
        // Clamps to 0..255 before formatting as two upper-case hex digits: 300 gives "FF", -5
        // gives "00", 10 gives "0A".
        if (c < 0) {
            c = 0x00;
        }
        if (c > 0xff) {
            c = 0xff;
        }

        return String.format("%02X", c);
    }

    //rgb string 转换成int型color
    public static int getIntColorByRGBString(String rgb, @ColorInt int defaultColor) {
        if (TextUtils.isEmpty(rgb)) {
            return defaultColor;
        }
        String[] rgbs = rgb.split(",");
        // Fewer than three parts returns the default; extra parts are ignored.
        if (rgbs.length < 3) {
            return defaultColor;
        }
        try {
            int r = Integer.valueOf(rgbs[0]);
            int g = Integer.valueOf(rgbs[1]);
            int b = Integer.valueOf(rgbs[2]);
            // An out-of-range component becomes 255 rather than being clamped: "300,-1,10" gives
            // rgb(255,255,10). A non-numeric part or surrounding spaces throw and give the
            // default.
            if (r < 0 || r > 255) {
                r = 255;
            }
            if (g < 0 || g > 255) {
                g = 255;
            }
            if (b < 0 || b > 255) {
                b = 255;
            }
            return Color.rgb(r, g, b);
        } catch (Exception e) {
        }
        return defaultColor;
    }

    public static int parseAllColor(final String colorStr, @ColorInt int defaultColor) {
        try {
            // A null colorStr throws here, is caught, and parseColor then returns the default. An
            // unparsable "#" string falls through to comma parsing and also returns the default.
            if (colorStr.contains("#")) {
                return Color.parseColor(colorStr);
            }
        } catch (Exception e) {
        }
        return parseColor(colorStr, defaultColor);
    }

    public static int parseColor(final String colorStr, @ColorInt int defaultColor) {
        @ColorInt int res = defaultColor;
        if (!TextUtils.isEmpty(colorStr)) {
            String[] colors = colorStr.split(",");
            int[] array = new int[3];
            try {
                // Fewer than three parts throws an index exception, which is caught, so the
                // default is returned.
                array[0] = Integer.parseInt(colors[0]);
                array[1] = Integer.parseInt(colors[1]);
                array[2] = Integer.parseInt(colors[2]);
                if (colors.length == 4) {
                    float alpha = Float.parseFloat(colors[3]);
                    // Alpha is a 0..1 fraction: "255,0,0,0.5" gives argb(127,255,0,0).
                    res = Color.argb((int) (alpha * 255), array[0], array[1], array[2]);
                } else {
                    res = Color.rgb(array[0], array[1], array[2]);
                }
            } catch (Exception e) {
            }
        }
        return res;
    }

    public static String parseColor(final String colorStr) {
        String res = "#ffffff";
        // Requires a non-null colorStr; "#" strings are returned unchanged.
        if (colorStr.contains("#")) {
            return colorStr;
        }
        if (!TextUtils.isEmpty(colorStr)) {
            String[] colors = colorStr.split(",");
            int[] array = new int[3];
            try {
                array[0] = Integer.parseInt(colors[0]);
                array[1] = Integer.parseInt(colors[1]);
                array[2] = Integer.parseInt(colors[2]);
                // For example "255,0,16" gives "#FF0010".
                res = "#" + toHexComponent(array[0]) + toHexComponent(array[1]) + toHexComponent(array[2]);
            } catch (Exception e) {
            }
        }
        return res;
    }
}
