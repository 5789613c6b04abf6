/*
 * Binds the dialog_chat_group_cp layout: two ShadowCornerButtons, an ImageView and a TextView
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves
 * btn_dialog_cancel, btn_dialog_confirm, iv_top and tv_timedown in that order. It builds the
 * holder only after all four are found, so its public fields are non-null. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogChatGroupCpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowCornerButton btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvTimedown;

  private DialogChatGroupCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowCornerButton btnDialogCancel, @NonNull ShadowCornerButton btnDialogConfirm,
      @NonNull ImageView ivTop, @NonNull TextView tvTimedown) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivTop = ivTop;
    this.tvTimedown = tvTimedown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatGroupCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatGroupCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching happens through addView when
    // requested, and with a null parent that step would throw.
    View root = inflater.inflate(R.layout.dialog_chat_group_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatGroupCpBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out of this block with id still set, so later ids are
    // skipped. For example, a missing btn_dialog_confirm stops the search before iv_top is tried.
    missingId: {
      id = R.id.btn_dialog_cancel;
      // findViewById is generic, so a btn_dialog_cancel of a class other than ShadowCornerButton
      // throws a ClassCastException here rather than being treated as missing.
      ShadowCornerButton btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      ShadowCornerButton btnDialogConfirm = rootView.findViewById(id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_timedown;
      TextView tvTimedown = rootView.findViewById(id);
      if (tvTimedown == null) {
        break missingId;
      }

      // The cast requires that the given view is the ConstraintLayout root of this layout. Any
      // other root class fails here with a ClassCastException.
      return new DialogChatGroupCpBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogConfirm, ivTop, tvTimedown);
    }
    // getResourceName converts the stored id into its package:type/entry name. If tv_timedown is
    // the missing one, the message ends in id/tv_timedown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
