/*
 * Binds a tip layout whose top-level view is a FrameLayout. It references an avatar image, a close
 * image, an SVGA animation view and two text views. Unlike the attach-into-parent bindings,
 * inflate builds a fresh root and adds it to the parent only if asked. It then binds that new
 * root, so getRoot returns the inflated FrameLayout itself. bind looks up the five children in a
 * fixed order and reports the first missing one.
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

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;

public final class LayoutCpTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MomoSVGAImageView svgaCpTip;

  @NonNull
  public final TextView tvCpTipContent;

  @NonNull
  public final TextView tvCpTipOk;

  private LayoutCpTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull MomoSVGAImageView svgaCpTip,
      @NonNull TextView tvCpTipContent, @NonNull TextView tvCpTipOk) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.svgaCpTip = svgaCpTip;
    this.tvCpTipContent = tvCpTipContent;
    this.tvCpTipOk = tvCpTipOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_cp_tip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpTipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.svga_cp_tip;
      MomoSVGAImageView svgaCpTip = rootView.findViewById(id);
      if (svgaCpTip == null) {
        break missingId;
      }

      id = R.id.tv_cp_tip_content;
      TextView tvCpTipContent = rootView.findViewById(id);
      if (tvCpTipContent == null) {
        break missingId;
      }

      id = R.id.tv_cp_tip_ok;
      TextView tvCpTipOk = rootView.findViewById(id);
      if (tvCpTipOk == null) {
        break missingId;
      }

      // The cast needs the bound view to be a FrameLayout; it runs only after all five children
      // are found, so a missing child is reported before any cast failure.
      return new LayoutCpTipBinding((FrameLayout) rootView, ivAvatar, ivClose, svgaCpTip,
          tvCpTipContent, tvCpTipOk);
    }
    // Builds the exception text from the resource name of the ID held in id when the lookup broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
