/*
 * Binds this dialog layout, rooted in a FrameLayout, to typed fields for seven children: a
 * protocol box, two ShadowCornerButtons, two ImageViews, an agreement row and a protocol text. An
 * instance comes only from bind, either called directly with an existing view or reached through
 * the inflate overloads, which inflate the layout and pass its root on. bind checks the seven
 * children in a fixed order and fails on the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogMigrateDuiduiBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boxProtocol;

  @NonNull
  public final ShadowCornerButton btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvProtocol;

  private DialogMigrateDuiduiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout boxProtocol, @NonNull ShadowCornerButton btnDialogCancel,
      @NonNull ShadowCornerButton btnDialogConfirm, @NonNull ImageView ivClose,
      @NonNull ImageView ivProtocol, @NonNull LinearLayout llAgreement,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.boxProtocol = boxProtocol;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivClose = ivClose;
    this.ivProtocol = ivProtocol;
    this.llAgreement = llAgreement;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMigrateDuiduiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMigrateDuiduiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the inflater build layout params for the root;
    // attachToParent true then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_migrate_duidui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMigrateDuiduiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return with id still holding the ID of the lookup that failed; with
    // iv_close missing, the first three lookups succeed and id is R.id.iv_close.
    missingId: {
      id = R.id.box_protocol;
      FrameLayout boxProtocol = rootView.findViewById(id);
      if (boxProtocol == null) {
        break missingId;
      }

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

      id = R.id.iv_protocol;
      ImageView ivProtocol = rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given view is not a FrameLayout.
      return new DialogMigrateDuiduiBinding((FrameLayout) rootView, boxProtocol, btnDialogCancel,
          btnDialogConfirm, ivClose, ivProtocol, llAgreement, tvProtocol);
    }
    // Reached only through a break; the message names the missing child by its resource entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
