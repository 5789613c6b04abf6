/*
 * Binds the dialog_intimacy_guide layout: a FrameLayout root with two ShadowCornerButton views,
 * four ImageViews and two TextViews. inflate produces the view tree and hands it to bind. bind
 * finds the eight children by ID in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it. A successful bind returns an object whose public fields
 * give direct access to those views.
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

public final class DialogIntimacyGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowCornerButton btnDialogCancel;

  @NonNull
  public final ShadowCornerButton btnDialogConfirm;

  @NonNull
  public final ImageView ivAvatarRemote;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogTop;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogIntimacyGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCornerButton btnDialogCancel, @NonNull ShadowCornerButton btnDialogConfirm,
      @NonNull ImageView ivAvatarRemote, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivDialogTop, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivAvatarRemote = ivAvatarRemote;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDialogTop = ivDialogTop;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent.
    // Adding it by hand afterwards keeps the returned view the one that bind expects to cast.
    View root = inflater.inflate(R.layout.dialog_intimacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so the shared error path after the block knows
    // which lookup failed. For example, if iv_bg is missing, the first three lookups succeed, id
    // equals R.id.iv_bg, and the message names iv_bg.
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

      id = R.id.iv_avatar_remote;
      ImageView ivAvatarRemote = rootView.findViewById(id);
      if (ivAvatarRemote == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_top;
      ImageView ivDialogTop = rootView.findViewById(id);
      if (ivDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The root must be a
      // FrameLayout, or the cast throws ClassCastException.
      return new DialogIntimacyGuideBinding((FrameLayout) rootView, btnDialogCancel,
          btnDialogConfirm, ivAvatarRemote, ivBg, ivClose, ivDialogTop, tvDialogContent,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
