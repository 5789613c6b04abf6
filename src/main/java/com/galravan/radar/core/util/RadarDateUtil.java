/*
 * Decides whether two instants fall on the same calendar day in the default time zone, by
 * comparing era, year and day of year.
 */
package com.galravan.radar.core.util;

import java.util.Calendar;

public class RadarDateUtil {
    public static boolean isSameDate(long millis1, long millis2) {
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTimeInMillis(millis1);
            cal2.setTimeInMillis(millis2);
            return isSameDay(cal1, cal2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // A null calendar never matches, not even another null.
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
