/*
 * Binds the dialog_common2 layout: a FrameLayout root with a TextView cancel control, a
 * ShadowCornerButton confirm button and an ImageView close icon. inflate produces the tree and
 * passes its root to bind. bind finds the three children by id and throws a NullPointerException
 * naming the first one absent, so every returned instance has all three fields set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogCommon2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike btnDialogConfirm, this field is a TextView, so bind accepts any TextView under
   * btn_dialog_cancel.
   */
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final ImageView ivClose;

  private DialogCommon2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnDialogCancel,
      @NonNull ShadowCornerButton btnDialogConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so the view handed to bind is the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_common2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommon2Binding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      // findViewById infers its type from this variable, so a view with this id whose class is not
      // a TextView fails with ClassCastException here instead of reaching the missing-view
      // message.
      TextView btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      ShadowCornerButton btnDialogConfirm = rootView.findViewById(id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogCommon2Binding((FrameLayout) rootView, btnDialogCancel, btnDialogConfirm,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
