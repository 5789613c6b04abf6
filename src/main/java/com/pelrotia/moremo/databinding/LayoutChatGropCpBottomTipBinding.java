/*
 * Binds the layout_chat_grop_cp_bottom_tip layout, which has a FrameLayout root holding an avatar
 * image, a close image, an SVGA image view and two text views. inflate inflates the layout
 * unattached, adds it to the parent when asked, and then calls bind. bind looks up the five
 * children by id in a fixed order and builds the binding only when all five are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class LayoutChatGropCpBottomTipBinding implements ViewBinding {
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

  private LayoutChatGropCpBottomTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull MomoSVGAImageView svgaCpTip, @NonNull TextView tvCpTipContent,
      @NonNull TextView tvCpTipOk) {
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
  public static LayoutChatGropCpBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root itself is returned; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_chat_grop_cp_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGropCpBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGropCpBottomTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A break jumps straight to the error code with id still holding the id that failed. For
    // example, if iv_avatar and iv_close are found but svga_cp_tip is not, id is R.id.svga_cp_tip
    // and the exception names that resource.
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

      // This is reached only after all five lookups succeed. A root that is not a FrameLayout
      // causes a ClassCastException.
      return new LayoutChatGropCpBottomTipBinding((FrameLayout) rootView, ivAvatar, ivClose,
          svgaCpTip, tvCpTipContent, tvCpTipOk);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
