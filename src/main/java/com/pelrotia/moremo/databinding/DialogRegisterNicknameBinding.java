/*
 * Binds the register-nickname dialog layout and keeps its ConstraintLayout root and the child
 * views the dialog code uses. Callers get an instance from one of the inflate overloads, which
 * finish by calling bind, or by calling bind on a root they already have. bind looks up each id in
 * turn and throws an exception naming the first one absent, so every field of a returned instance
 * is non-null.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class DialogRegisterNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivChangeNickname;

  /**
   * tmp and tmp4 are required like every other field: bind fails if either id is absent from the
   * layout.
   */
  @NonNull
  public final LinearLayout tmp;

  @NonNull
  public final QMUIFrameLayout tmp4;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and called only from bind after all lookups succeed, so no instance
   * can hold a null view.
   */
  private DialogRegisterNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivChangeNickname, @NonNull LinearLayout tmp,
      @NonNull QMUIFrameLayout tmp4, @NonNull TextView tvCancel,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivChangeNickname = ivChangeNickname;
    this.tmp = tmp;
    this.tmp4 = tmp4;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root to install as the dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogRegisterNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the caller is responsible for adding the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Passing false keeps the return value as the layout
    // root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_register_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterNicknameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block and reaches the error path with id
    // still set to that view's id.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_change_nickname;
      ImageView ivChangeNickname = rootView.findViewById(id);
      if (ivChangeNickname == null) {
        break missingId;
      }

      id = R.id.tmp;
      LinearLayout tmp = rootView.findViewById(id);
      if (tmp == null) {
        break missingId;
      }

      id = R.id.tmp4;
      // tmp4 must be a QMUIFrameLayout. A view of another class with this id throws
      // ClassCastException rather than being reported as missing.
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

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // only at this point.
      return new DialogRegisterNicknameBinding((ConstraintLayout) rootView, etInput, ivChangeNickname,
          tmp, tmp4, tvCancel, tvConfirm, tvTitle);
    }
    // The message names the id entry, such as tv_confirm, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
