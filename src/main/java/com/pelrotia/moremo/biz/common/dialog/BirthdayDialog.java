/*
 * Lets the user pick a birth date on year, month and day wheels in a bottom sheet and hands the
 * result to a DateCallback. showBirthdayDialog parses an optional start date. onViewCreated fills
 * a default, positions the wheels from it and then attaches listeners. Picking a year recomputes
 * the month cap and then the day cap, and picking a month recomputes the day cap. Confirm builds a
 * Date from the wheels.
 */
package com.pelrotia.moremo.biz.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelDayPicker;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelMonthPicker;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelYearPicker;
import com.pelrotia.moremo.databinding.DialogBirthdayPickerBinding;

import app.util3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayDialog extends BottomSheetDialogFragment {

    public DialogBirthdayPickerBinding binding;
    public DateCallback confirmListener;
    /**
     * Holds the starting selection only; after initView the wheels hold the user's choice, and
     * getDate reads them, not this field.
     */
    public Date date;

    private void onConfirmClick(View src) {
        VdsAgent.lambdaOnClick(src);
        // With no listener the dialog still closes, only without reporting a date.
        if(confirmListener != null) {
            confirmListener.call(getDate());
        }
        dismiss();
    }

    private void onCancelClick(View src) {
        VdsAgent.lambdaOnClick(src);
        dismiss();
    }

    /**
     * Months are capped before days because updateDayPicker reads the month wheel's current month.
     */
    private void onYearSelected(WheelYearPicker picker, int position, String yearText, Date newYear) {
        updateMonthPicker();
        updateDayPicker();
    }

    public static void showBirthdayDialog(String initDate, FragmentManager fragmentManager, DateCallback callback) {
        BirthdayDialog dialog = new BirthdayDialog();
        // An empty or unparsable initDate leaves date null, so initData later supplies the
        // default; a parse failure only prints its stack trace.
        if(!StringUtils.isEmpty(initDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                dialog.setDate(sdf.parse(initDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dialog.setOnConfirmClickListener(callback);
        dialog.show(fragmentManager, null);
        VdsAgent.showDialogFragment(dialog, fragmentManager, null);
    }

    /**
     * Reads the three wheels. The month wheel counts 1 to 12 while Calendar months start at 0,
     * hence month - 1. The time of day is that of the call, since the Calendar starts from now,
     * and binding must already be inflated.
     */
    public Date getDate() {
        int year = binding.yearPicker.getCurrentYear();
        int month = binding.monthPicker.getCurrentMonth();
        int day = binding.dayPicker.getCurrentDay();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        return calendar.getTime();
    }

    public final void updateDayPicker() {
        Calendar nowCalendar = Calendar.getInstance();
        int year = binding.yearPicker.getCurrentYear();
        int month = binding.monthPicker.getCurrentMonth();
        // in the year and month that make the user exactly 18, days after today are not selectable
        if(year + 18 == nowCalendar.get(Calendar.YEAR) && month == nowCalendar.get(Calendar.MONTH) + 1) {
            // Example: with the current year Y, choosing year Y - 18 and month Calendar.MONTH + 1
            // passes today's day of month as the third argument; any other year or month passes -1
            // there.
            binding.dayPicker.refreshMaxDay(year, month, nowCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            binding.dayPicker.refreshMaxDay(year, month, -1);
        }
    }

    public final void initData() {
        if(date == null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar month 0 is January, so a missing date defaults to the first day of the
            // given year and keeps the current time of day.
            calendar.set(1980, 0, 1);
            date = calendar.getTime();
        }
    }

    public final void initListener() {
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);

        binding.yearPicker.setOnYearSelectedListener(this::onYearSelected);

        binding.monthPicker.setOnMonthSelectedListener(new WheelMonthPicker.MonthPickerListener() {
            @Override
            public void onMonthCurrentScrolled(WheelMonthPicker picker, int position, int month) {

            }

            @Override
            public void onMonthCurrentNewDay(WheelMonthPicker picker) {
                // A new-day signal from the month wheel moves the year wheel one position forward;
                // only onMonthSelected recomputes the day cap.
                binding.yearPicker.scrollTo(binding.yearPicker.getCurrentItemPosition() + 1);
            }

            @Override
            public void onMonthSelected(WheelMonthPicker picker, int position, int month) {
                updateDayPicker();
            }
        });

        binding.dayPicker.setOnDaySelectedListener(new WheelDayPicker.DayPickerListener() {
            @Override
            public void onDaySelected(WheelDayPicker picker, int position, int day) {

            }

            @Override
            public void onDayScrolledNewDay(WheelDayPicker picker) {
                // Mirrors the month listener one level down: the day wheel's new-day signal moves
                // the month wheel one position forward.
                binding.monthPicker.scrollTo(binding.monthPicker.getCurrentItemPosition() + 1);
            }

            @Override
            public void onDayCurrentScrolled(WheelDayPicker picker, int position, int day) {

            }
        });
    }

    public final void initView() {
        // Wheels are positioned top-down, so each cap is recomputed before the next wheel looks up
        // date. A wheel whose findIndexOfDate gives -1 keeps its position, and the later wheels
        // are still tried.
        int year = binding.yearPicker.findIndexOfDate(date);
        if(year != -1) {
            binding.yearPicker.setSelectedItemPosition(year);
            updateMonthPicker();
            updateDayPicker();
        }

        int month = binding.monthPicker.findIndexOfDate(date);
        if(month != -1) {
            binding.monthPicker.setSelectedItemPosition(month);
            updateDayPicker();
        }

        int day = binding.dayPicker.findIndexOfDate(date);
        if(day != -1) {
            binding.dayPicker.setSelectedItemPosition(day);
        }
    }

    public final void updateMonthPicker() {
        Calendar nowCalendar = Calendar.getInstance();
        int year = binding.yearPicker.getCurrentYear();
        // in the year that makes the user exactly 18, months after the current one are not selectable
        if(year + 18 == nowCalendar.get(Calendar.YEAR)) {
            // Example: when Calendar.MONTH is 5, the cap becomes 6; every year other than the one
            // 18 before now allows all 12 months.
            binding.monthPicker.setMaxMonth(nowCalendar.get(Calendar.MONTH) + 1);

        } else {
            binding.monthPicker.setMaxMonth(12);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogBirthdayPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must precede initView, which looks up date on each wheel. Listeners come last,
        // so none is registered while initView moves the wheels.
        initData();
        initView();
        initListener();
    }

    public void setDate(Date date) {
        // A null date is ignored, so an earlier value stays or the initData default applies later.
        if(date != null) {
            this.date = date;
        }
    }

    public void setOnConfirmClickListener(DateCallback callback) {
        this.confirmListener = callback;
    }

    @Override
    public int getTheme() {
        return R.style.TransBgDialogStyle;
    }

    public interface DateCallback {
        void call(Date date);
    }

}
