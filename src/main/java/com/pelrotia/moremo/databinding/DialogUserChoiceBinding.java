/*
 * Holds typed references into the dialog_user_choice layout: its ConstraintLayout root, a
 * CommonWheelPicker, two ShadowCornerButton views and a title TextView. inflate creates the tree
 * and bind resolves the four children by ID. It throws a NullPointerException naming the first
 * missing child; otherwise the private constructor stores all four.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.compoent.CommonWheelPicker;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogUserChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonWheelPicker commonPicker;

  /**
   * Declared as ShadowCornerButton, so the view with ID tv_cancel must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ShadowCornerButton tvCancel;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogUserChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWheelPicker commonPicker, @NonNull ShadowCornerButton tvCancel,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commonPicker = commonPicker;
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
  public static DialogUserChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller must place getRoot() into a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order common_picker, tv_cancel, tv_confirm, tv_title; with only
    // tv_confirm absent, the first two are found, id is left at R.id.tv_confirm and tv_title is
    // never searched.
    missingId: {
      id = R.id.common_picker;
      CommonWheelPicker commonPicker = rootView.findViewById(id);
      if (commonPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShadowCornerButton tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShadowCornerButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUserChoiceBinding((ConstraintLayout) rootView, commonPicker, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
