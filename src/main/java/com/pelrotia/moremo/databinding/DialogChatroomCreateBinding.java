/*
 * Holds typed references to the views of the dialog_chatroom_create layout: a FrameLayout root
 * with two ShadowCornerButton buttons, an EditText, an ImageView and a TextView. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child once by id and
 * hands them all to the private constructor, so callers read fields instead of calling
 * findViewById. A missing id stops binding with a NullPointerException, so every instance has all
 * five fields set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogChatroomCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowCornerButton btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogChatroomCreateBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCornerButton btnDialogCancel, @NonNull ShadowCornerButton btnDialogConfirm,
      @NonNull EditText etTitle, @NonNull ImageView ivClose, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.etTitle = etTitle;
    this.ivClose = ivClose;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatroomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatroomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so its layout params apply to the root. Attaching here with true would
    // make inflate return parent instead of the layout root, so attaching is done by hand below
    // and bind gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_chatroom_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatroomCreateBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    // Each lookup sets id before calling findViewById, which searches rootView and its
    // descendants. The first null breaks out with id naming that view: a layout lacking et_title
    // stops at the third check, and the later ones never run.
    missingId: {
      id = R.id.btn_dialog_cancel;
      ShadowCornerButton btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      ShadowCornerButton btnDialogConfirm = rootView.findViewById(id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogChatroomCreateBinding((FrameLayout) rootView, btnDialogCancel,
          btnDialogConfirm, etTitle, ivClose, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
