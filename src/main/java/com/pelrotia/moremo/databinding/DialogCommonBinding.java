/*
 * Binds the dialog_common layout: a FrameLayout root holding cancel and confirm
 * ShadowCornerButtons and an ImageView close icon. Callers get an instance from inflate, which
 * builds the tree and delegates to bind, or from bind directly with a tree already inflated.
 * Either way, the three children are resolved once by id and kept in final fields.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowCornerButton btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final ImageView ivClose;

  private DialogCommonBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCornerButton btnDialogCancel, @NonNull ShadowCornerButton btnDialogConfirm,
      @NonNull ImageView ivClose) {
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
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind needs. When
    // attachToParent is true, addView then adds the root to parent as its last child.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    // If btn_dialog_cancel is missing, the block exits at once and the message names it, even when
    // the other two views are also absent.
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

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogCommonBinding((FrameLayout) rootView, btnDialogCancel, btnDialogConfirm,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
