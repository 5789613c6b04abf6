/*
 * Binds the dialog_city_select layout, whose ConstraintLayout root holds a RelativeLayout box, two
 * CommonWheelPicker wheels, a plain View and three TextViews. inflate creates the tree and hands
 * its root to bind. bind resolves all seven children by id in a fixed order and builds the
 * instance only when every lookup succeeds. getRoot returns the same ConstraintLayout that bind
 * received.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.compoent.CommonWheelPicker;

public final class DialogCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout boxPicker;

  @NonNull
  public final CommonWheelPicker cityWheel;

  /**
   * line is typed as a plain View, so any view class with this id in the layout is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CommonWheelPicker provinceWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout boxPicker, @NonNull CommonWheelPicker cityWheel, @NonNull View line,
      @NonNull CommonWheelPicker provinceWheel, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxPicker = boxPicker;
    this.cityWheel = cityWheel;
    this.line = line;
    this.provinceWheel = provinceWheel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view the layout
    // root. When attachToParent is false, the root is never added to parent; parent is used only
    // for its layout params.
    View root = inflater.inflate(R.layout.dialog_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitySelectBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    // The seven lookups run top to bottom, and the first null leaves id at that view. For example,
    // a layout lacking city_wheel fails on the second check with city_wheel's resource name in the
    // message, and the later views are not looked up.
    missingId: {
      id = R.id.box_picker;
      RelativeLayout boxPicker = rootView.findViewById(id);
      if (boxPicker == null) {
        break missingId;
      }

      id = R.id.city_wheel;
      // findViewById takes its return type from this variable, so a view with this id but of
      // another class fails here with ClassCastException instead of reaching the missing-view
      // message.
      CommonWheelPicker cityWheel = rootView.findViewById(id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.province_wheel;
      CommonWheelPicker provinceWheel = rootView.findViewById(id);
      if (provinceWheel == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCitySelectBinding((ConstraintLayout) rootView, boxPicker, cityWheel, line,
          provinceWheel, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
