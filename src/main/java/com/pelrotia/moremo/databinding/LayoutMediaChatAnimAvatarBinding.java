/*
 * Binds the animated avatar of the media chat screen, whose views go directly into a
 * caller-supplied parent. That parent then serves as the root returned by getRoot. bind finds the
 * circular avatar image first and then the calling animation view, and throws if either is
 * missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class LayoutMediaChatAnimAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MoreMoSVGAImageView svgCalling;

  private LayoutMediaChatAnimAvatarBinding(@NonNull View rootView,
      @NonNull CircleImageView avatar, @NonNull MoreMoSVGAImageView svgCalling) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.svgCalling = svgCalling;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChatAnimAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the NonNull annotation, so a null parent fails with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_media_chat_anim_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaChatAnimAvatarBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.svg_calling;
      MoreMoSVGAImageView svgCalling = rootView.findViewById(id);
      if (svgCalling == null) {
        break missingId;
      }

      // The root is kept as a plain View, so bind accepts whatever container holds the two
      // children.
      return new LayoutMediaChatAnimAvatarBinding(rootView, avatar, svgCalling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
