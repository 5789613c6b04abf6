/*
 * Day-of-month wheel whose rows are the days 1 to maxDay, stored as formatted strings and parsed
 * back to integers with toInt. It starts on today's day of the month. refreshMaxDay rebuilds the
 * rows when the month length changes, using either a given day count or the month and year.
 * Listeners get the row position and the parsed day on scroll and on selection.
 */
package com.pelrotia.moremo.biz.common.dialog.compoent;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    /**
     * Month numbers from 1 to 12 that have 31 days; the next array holds those with 30.
     */
    public static final Integer[] LONG_MONTH_DAYS = {1, 3, 5, 7, 8, 10, 12};
    public static final Integer[] SHORT_MONTH_DAYS = {4, 6, 9, 11};

    public final List<Integer> longMonths = Arrays.asList(LONG_MONTH_DAYS);
    public final List<Integer> shortMonths = Arrays.asList(SHORT_MONTH_DAYS);

    public Adapter adapter;
    public DayPickerListener dayListener;

    public int lastPosition;

    public int defaultDay = 0;
    public int maxDay = 31;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        populateDays(true);
    }

    /**
     * The item text must parse as an integer, or Integer.valueOf throws NumberFormatException.
     */
    public final int toInt(Object object) {
        return Integer.valueOf(String.valueOf(object));
    }

    public int getCurrentDay() {
        return toInt(adapter.getItem(getCurrentItemPosition()));
    }

    /**
     * A non-negative totalDay is used as the row count directly. A negative one makes the count
     * come from month and year. The early return skips a rebuild when the count is unchanged.
     */
    public void refreshMaxDay(int year, int month, int totalDay) {
        if (maxDay == totalDay) {
            return;
        }
        maxDay = totalDay;
        if (totalDay < 0) {
            if (longMonths.contains(month)) {
                maxDay = 31;
            } else if (shortMonths.contains(month)) {
                maxDay = 30;
            } else {
                // 计算闰年
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    // February 2024 gets 29 days and February 1900 gets 28, since a century year
                    // must divide by 400; 2000 gets 29.
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
            }
        }
        populateDays(false);
    }

    /**
     * Scans the ascending items: an exact match records its index, and the first item above day
     * stops the scan at the index before it. For day 15 over rows 1..31, index 14 matches and item
     * 16 ends the loop, so 14 is returned.
     */
    public final int findItemPosition(int day) {
        int position = 0;
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i ++) {
            int itemDay = toInt(adapter.getItem(i));
            if (day == itemDay) {
                position = i;
            }
            if (day < itemDay) {
                position = i - 1;
                break;
            }
        }
        return position;
    }

    /**
     * Selects the day among the rows present at the time of the call.
     */
    public void setDefaultDay(int day) {
        this.defaultDay = day;
        selectDefaultDay();
    }

    public void setOnDaySelectedListener(DayPickerListener dayListener) {
        this.dayListener = dayListener;
    }

    /**
     * Replaces the adapter on every call. Only the constructor passes true, which sets defaultDay
     * to today and selects it.
     */
    public final void populateDays(boolean selectInstance) {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= maxDay; i ++) {
            days.add(formatItem(i));
        }

        adapter = new Adapter(days);
        setAdapter(adapter);
        if (selectInstance) {
            defaultDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            selectDefaultDay();
        }
    }

    public final void selectDefaultDay() {
        setSelectedItemPosition(findItemPosition(defaultDay));
    }

    /**
     * A Date is reduced to its 1-based day of month before being formatted with dataFormat.
     */
    @Override
    public String formatItem(Object data) {
        if (data instanceof java.util.Date) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime((java.util.Date) data);
            data = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return String.format(getCurrentLocale(), dataFormat, data);
    }

    /**
     * Reports a scroll only when the row differs from the last one recorded. lastPosition starts
     * at 0, so a first scroll event for row 0 is not reported.
     */
    @Override
    public void onItemCurrentScroll(int newPosition, Object item) {
        if (this.lastPosition != newPosition) {
            if (this.dayListener != null) {
                this.dayListener.onDayCurrentScrolled(this, newPosition, toInt(item));
            }

            // 从位置 11 滑回位置 0 时通知

            if ((lastPosition == 11) && (newPosition == 0)) {
                if (dayListener != null) {
                    this.dayListener.onDayScrolledNewDay(this);
                }
            }
            // Recording the row keeps repeated events for the same row silent.
            this.lastPosition = newPosition;
        }
    }

    /**
     * Passes the position together with the row's text parsed as an int.
     */
    @Override
    public void onItemSelected(int newStatus, Object item) {
        if (this.dayListener != null) {
            this.dayListener.onDaySelected(this, newStatus, toInt(item));
        }
    }

    public interface DayPickerListener {

        void onDayCurrentScrolled(WheelDayPicker picker, int newVal, int date);

        void onDayScrolledNewDay(WheelDayPicker widget);

        void onDaySelected(WheelDayPicker widget, int position, int date);
    }
}
