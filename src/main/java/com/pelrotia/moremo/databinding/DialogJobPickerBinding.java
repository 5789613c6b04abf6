/*
 * Binds the dialog_job_picker layout: a ConstraintLayout root holding a RelativeLayout, two
 * CommonWheelPicker views, a plain View with ID line, and cancel, confirm and title TextViews.
 * inflate builds the tree and hands it to bind. bind resolves the seven children by ID in order
 * and throws a NullPointerException naming the first ID it cannot find.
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

public final class DialogJobPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout boxPicker;

  @NonNull
  public final CommonWheelPicker jobWheel;

  /**
   * Typed only as View, so bind accepts a view of any class that carries the ID line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CommonWheelPicker subJobWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogJobPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout boxPicker, @NonNull CommonWheelPicker jobWheel, @NonNull View line,
      @NonNull CommonWheelPicker subJobWheel, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxPicker = boxPicker;
    this.jobWheel = jobWheel;
    this.line = line;
    this.subJobWheel = subJobWheel;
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
  public static DialogJobPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the layout parameters declared on
    // the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_picker;
      RelativeLayout boxPicker = rootView.findViewById(id);
      if (boxPicker == null) {
        break missingId;
      }

      id = R.id.job_wheel;
      CommonWheelPicker jobWheel = rootView.findViewById(id);
      if (jobWheel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sub_job_wheel;
      CommonWheelPicker subJobWheel = rootView.findViewById(id);
      if (subJobWheel == null) {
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

      // jobWheel and subJobWheel are two distinct CommonWheelPicker views found by separate IDs.
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogJobPickerBinding((ConstraintLayout) rootView, boxPicker, jobWheel, line,
          subJobWheel, tvCancel, tvConfirm, tvTitle);
    }
    // id keeps the last ID assigned before the break, which is exactly the lookup that returned
    // null. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
