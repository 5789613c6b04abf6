/*
 * Binds the dialog_birthday_picker layout under a ConstraintLayout root. Its seven named children
 * are a LinearLayout, three TextViews and three wheel picker views typed as WheelDayPicker,
 * WheelMonthPicker and WheelYearPicker. inflate builds the tree and hands the root to bind. bind
 * looks up the seven ids in alphabetical order, from common_picker to year_picker. It returns a
 * holder only when all are found, and otherwise throws a NullPointerException naming the first id
 * that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelDayPicker;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelMonthPicker;
import com.pelrotia.moremo.biz.common.dialog.compoent.WheelYearPicker;

public final class DialogBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonPicker;

  @NonNull
  public final WheelDayPicker dayPicker;

  @NonNull
  public final WheelMonthPicker monthPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelYearPicker yearPicker;

  private DialogBirthdayPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonPicker, @NonNull WheelDayPicker dayPicker,
      @NonNull WheelMonthPicker monthPicker, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelYearPicker yearPicker) {
    this.rootView = rootView;
    this.commonPicker = commonPicker;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params generated by the parent while leaving
    // it detached. addView below attaches it only when the flag is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayPickerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name. If only year_picker is absent, the six earlier
    // views are still looked up before the block is left with id set to year_picker.
    missingId: {
      id = R.id.common_picker;
      LinearLayout commonPicker = rootView.findViewById(id);
      if (commonPicker == null) {
        break missingId;
      }

      id = R.id.day_picker;
      // findViewById is generic, so the assignment casts implicitly. If day_picker exists but is
      // not a WheelDayPicker, this line throws a ClassCastException instead of reaching the
      // missing-view exception.
      WheelDayPicker dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.month_picker;
      WheelMonthPicker monthPicker = rootView.findViewById(id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year_picker;
      WheelYearPicker yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot. A different root class fails here
      // even when all seven children were found.
      return new DialogBirthdayPickerBinding((ConstraintLayout) rootView, commonPicker, dayPicker,
          monthPicker, tvCancel, tvConfirm, tvTitle, yearPicker);
    }
    // Reached only through a break. id holds the last id tried, and getResourceName expands it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
