/*
 * Connects the dialog_user_info_input layout, under its ConstraintLayout root, to typed fields: an
 * EditText, the views tmp and tmp4, a cancel TextView, a confirm ShadowCornerButton and a title
 * TextView. An instance comes from inflate or bind. bind checks all six children and returns a
 * holder only when every one exists, otherwise it throws with the first missing ID's resource
 * name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class DialogUserInfoInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout tmp;

  @NonNull
  public final QMUIFrameLayout tmp4;

  /**
   * tv_cancel is bound as a plain TextView while tv_confirm below is a ShadowCornerButton, so only
   * tvConfirm exposes that class's methods.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogUserInfoInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout tmp, @NonNull QMUIFrameLayout tmp4, @NonNull TextView tvCancel,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tmp = tmp;
    this.tmp4 = tmp4;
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
  public static DialogUserInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params of parent's type
    // from the root's XML attributes; the root is then attached by hand only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_info_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoInputBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order et_input, tmp, tmp4, tv_cancel, tv_confirm, tv_title, and
    // the first null breaks out with id naming it; an absent tmp4 is reported even if tv_title is
    // also absent.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tmp;
      FrameLayout tmp = rootView.findViewById(id);
      if (tmp == null) {
        break missingId;
      }

      id = R.id.tmp4;
      QMUIFrameLayout tmp4 = rootView.findViewById(id);
      if (tmp4 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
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

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogUserInfoInputBinding((ConstraintLayout) rootView, etInput, tmp, tmp4,
          tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
