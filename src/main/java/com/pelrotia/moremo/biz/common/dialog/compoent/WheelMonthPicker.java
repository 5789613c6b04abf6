/*
 * Month wheel whose rows are 1 to maxMonth, kept as formatted strings and parsed back with toInt.
 * setMaxMonth shortens or lengthens the list and keeps the chosen row where it still exists.
 * Listeners receive the row position and the parsed month on scroll and on selection.
 */
package com.pelrotia.moremo.biz.common.dialog.compoent;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月，假定月是从 1～12
 */
public class WheelMonthPicker extends WheelPicker {

    public Adapter adapter;
    public MonthPickerListener listener;

    public int maxMonth = 12;
    /**
     * Row to restore after the rows are rebuilt; populateMonths clamps it to the last row.
     */
    public int savedPosition = 0;

    public int lastPosition;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        populateMonths();
    }

    public final int toInt(Object object) {
        return Integer.valueOf(String.valueOf(object));
    }

    /**
     * Rebuilds the adapter from 1 to maxMonth and reselects savedPosition, clamped to the last
     * index.
     */
    public final void populateMonths() {

        List<String> months = new ArrayList<>();
        for (int i = 1; i <= maxMonth; i ++) {
            months.add(formatItem(i));
        }

        adapter = new Adapter(months);
        setAdapter(adapter);
        setSelectedItemPosition(Math.min(savedPosition, maxMonth - 1));
    }

    /**
     * With row 11 (month 12) selected, setMaxMonth(6) saves 11 and selects min(11, 5) = 5. Raising
     * the limit back to 12 later saves 5, so row 5 stays selected.
     */
    public void setMaxMonth(int maxMonth) {
        if (this.maxMonth == maxMonth) {
            return;
        }
        savedPosition = getCurrentItemPosition();
        this.maxMonth = maxMonth;
        populateMonths();
    }

    public void setOnMonthSelectedListener(final MonthPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the selected row's text parsed as an int.
     */
    public int getCurrentMonth() {
        return toInt(adapter.getItem(getCurrentItemPosition()));
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to match the 1-based rows; a March date yields
     * 3.
     */
    @Override
    public String formatItem(Object data) {
        if (data instanceof java.util.Date) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime((java.util.Date) data);
            data = calendar.get(Calendar.MONTH) + 1;
        }
        return String.format(getCurrentLocale(), dataFormat, data);
    }

    @Override
    public void onItemCurrentScroll(int newPosition, Object item) {
        // When the row is unchanged this branch fires instead of the next one. Every scroll event
        // therefore reaches onMonthCurrentScrolled exactly once while a listener is set.
        if (this.listener != null && this.lastPosition == newPosition) {
            this.listener.onMonthCurrentScrolled(this, newPosition, toInt(item));
        }
        // The position check runs separately from the call above, so when the row
        // changes the scroll callback fires once from here.
        if (this.lastPosition != newPosition) {
            if (this.listener != null) {
                this.listener.onMonthCurrentScrolled(this, newPosition, toInt(item));
            }

            if ((lastPosition == maxMonth) && (newPosition == 0)) {
                if (listener != null) {
                    this.listener.onMonthCurrentNewDay(this);
                }
            }
            // The recorded row decides which of the two branches the next event takes.
            this.lastPosition = newPosition;
        }
    }

    /**
     * Passes the position together with the row's text parsed as an int.
     */
    @Override
    public void onItemSelected(int newStatus, Object item) {
        if (this.listener != null) {
            this.listener.onMonthSelected(this, newStatus, toInt(item));
        }
    }

    public interface MonthPickerListener {
        void onMonthCurrentScrolled(WheelMonthPicker picker, int newVal, int month);

        void onMonthCurrentNewDay(WheelMonthPicker widget);

        void onMonthSelected(WheelMonthPicker picker, int newVal, int month);
    }
}
