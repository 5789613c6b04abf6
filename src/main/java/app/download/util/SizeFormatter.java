package app.download.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SizeFormatter {

    public static String formatDecimal(final double d) {
        if (String.valueOf(d).endsWith("")) {
            return String.valueOf((int) d);
        }
        DecimalFormat formater = new DecimalFormat("");
        formater.setRoundingMode(RoundingMode.HALF_UP);
        return formater.format(d);
    }

    public static String show(double by) {
        String suffix;
        double newSize;
        if (by <= 0) {
            return "";
        } else if (by >= 1024 * 1024) {
            newSize = (by / 1024 / 1024);
            suffix = "";
        } else if (by >= 1024) {
            newSize = (by / 1024);
            suffix = "";
        } else {
            newSize = by;
            suffix = "";
        }
        return formatDecimal(newSize) + suffix;
    }

}
