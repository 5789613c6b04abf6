/*
 * Binds the dialog_invite_code layout: a ConstraintLayout root containing a LinearLayout, an
 * EditText with ID et_invite, six TextViews tv_code1 to tv_code6, and cancel, confirm and title
 * TextViews. inflate builds the tree and passes it to bind, which resolves all eleven children by
 * ID in declaration order. bind throws a NullPointerException naming the first one missing. Here
 * boxContent is a separate child found by its own ID, not the root.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCode1 to tvCode6 are six separate TextViews with their own IDs; bind requires all six, so a
   * layout with fewer of them fails.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxContent, @NonNull EditText etInvite, @NonNull TextView tvCancel,
      @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3,
      @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.etInvite = etInvite;
    this.tvCancel = tvCancel;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attachToRoot stays false, so the
    // returned view is the layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; inflate(inflater) passes false, so that overload never
      // reaches this line with null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_content;
      LinearLayout boxContent = rootView.findViewById(id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.et_invite;
      EditText etInvite = rootView.findViewById(id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // If, for example, tv_code4 is absent, the lookups for box_content through tv_code3 succeed.
      // Control then breaks with id equal to R.id.tv_code4, and the message names tv_code4.
      id = R.id.tv_code1;
      TextView tvCode1 = rootView.findViewById(id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      TextView tvCode2 = rootView.findViewById(id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      TextView tvCode3 = rootView.findViewById(id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      TextView tvCode4 = rootView.findViewById(id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_code5;
      TextView tvCode5 = rootView.findViewById(id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tv_code6;
      TextView tvCode6 = rootView.findViewById(id);
      if (tvCode6 == null) {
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

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // after all lookups have passed.
      return new DialogInviteCodeBinding((ConstraintLayout) rootView, boxContent, etInvite,
          tvCancel, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
