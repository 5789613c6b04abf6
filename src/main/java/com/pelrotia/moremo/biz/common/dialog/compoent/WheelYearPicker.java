package com.pelrotia.moremo.biz.common.dialog.compoent;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年，从一百年前到十八年前（生日选择只允许成年）
 */
public class WheelYearPicker extends WheelPicker {
    private static final int MIN_AGE = 18;
    private static final int YEAR_SPAN = 100;

    public Adapter adapter;
    public OnYearSelectedListener listener;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataFormat = "%d";
        populateYears();
    }

    public final int toInt(Object object) {
        return Integer.valueOf(String.valueOf(object));
    }

    /** Years in ascending order; the latest one is selected. */
    public final void populateYears() {
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) - MIN_AGE;
        List<String> years = new ArrayList<>();
        for (int year = maxYear - YEAR_SPAN; year <= maxYear; year++) {
            years.add(formatItem(year));
        }
        adapter = new Adapter(years);
        setAdapter(adapter);
        setSelectedItemPosition(years.size() - 1);
    }

    public int getCurrentYear() {
        return toInt(adapter.getItem(getCurrentItemPosition()));
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String formatItem(Object data) {
        if (data instanceof Date) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) data);
            data = calendar.get(Calendar.YEAR);
        }
        return String.format(getCurrentLocale(), dataFormat, data);
    }

    @Override
    public void onItemCurrentScroll(int position, Object data) {
    }

    @Override
    public void onItemSelected(int position, Object data) {
        if (listener != null) {
            int year = toInt(data);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            listener.onYearSelected(this, position, String.valueOf(data), calendar.getTime());
        }
    }

    public interface OnYearSelectedListener {
        void onYearSelected(WheelYearPicker picker, int position, String yearText, Date year);
    }
}
