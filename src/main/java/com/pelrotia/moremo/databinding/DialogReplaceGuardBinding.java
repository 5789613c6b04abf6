/*
 * Binds the dialog_replace_guard layout to a holder of typed references: its RelativeLayout root
 * and eight child views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by ID and calls the private constructor only once all eight are found. The
 * first missing child stops the lookups with an exception that names its resource.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class DialogReplaceGuardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower RelativeLayout type, rather than the
   * plain View the interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxAvatar;

  @NonNull
  public final FrameLayout boxConfirm;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final RoundCornerImageView ivGuard;

  @NonNull
  public final RoundCornerImageView ivMaster;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickName;

  /**
   * Called only from bind, after every argument has passed its null check, so each public field is
   * non-null in any instance.
   */
  private DialogReplaceGuardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxAvatar, @NonNull FrameLayout boxConfirm, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull RoundCornerImageView ivGuard,
      @NonNull RoundCornerImageView ivMaster, @NonNull TextView tvDesc,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.boxAvatar = boxAvatar;
    this.boxConfirm = boxConfirm;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ivGuard = ivGuard;
    this.ivMaster = ivMaster;
    this.tvDesc = tvDesc;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for it, but attaching is left to
    // the next step; when attachToParent is true, parent must not be null or the addView call
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_replace_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplaceGuardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the absent view; if
    // box_avatar and box_confirm exist but btn1 does not, id stays R.id.btn1 and the later five
    // IDs are never searched.
    missingId: {
      id = R.id.box_avatar;
      LinearLayout boxAvatar = rootView.findViewById(id);
      if (boxAvatar == null) {
        break missingId;
      }

      id = R.id.box_confirm;
      FrameLayout boxConfirm = rootView.findViewById(id);
      if (boxConfirm == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      RoundCornerImageView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_master;
      RoundCornerImageView ivMaster = rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast expects rootView to be the layout's RelativeLayout root; any other type fails
      // here with a ClassCastException.
      return new DialogReplaceGuardBinding((RelativeLayout) rootView, boxAvatar, boxConfirm, btn1,
          btn2, ivGuard, ivMaster, tvDesc, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
