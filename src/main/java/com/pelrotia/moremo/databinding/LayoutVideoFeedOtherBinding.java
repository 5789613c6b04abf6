/*
 * Binds layout_video_feed_other to typed fields for its ConstraintLayout root and four child
 * views: a go-look button, an avatar, a follow icon and a strike-up view. Callers either inflate
 * the layout, optionally attaching it to a parent, or bind an already inflated view. Both paths
 * end in bind, which looks up each child by id and fails fast if any is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ImageTextButton;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;

public final class LayoutVideoFeedOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageTextButton btnGoLook;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final StrikeUpView tvStrikeUp;

  private LayoutVideoFeedOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTextButton btnGoLook, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull StrikeUpView tvStrikeUp) {
    this.rootView = rootView;
    this.btnGoLook = btnGoLook;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.tvStrikeUp = tvStrikeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFeedOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFeedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching; addView then attaches only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_feed_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFeedOtherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order inside a labeled block; the first null breaks out with id still
    // set to that view's id, and later views are not checked. For example, if iv_avatar is absent,
    // id is R.id.iv_avatar when the block exits and tv_strike_up is never looked up.
    missingId: {
      id = R.id.btn_go_look;
      ImageTextButton btnGoLook = rootView.findViewById(id);
      if (btnGoLook == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_strike_up;
      StrikeUpView tvStrikeUp = rootView.findViewById(id);
      if (tvStrikeUp == null) {
        break missingId;
      }

      return new LayoutVideoFeedOtherBinding((ConstraintLayout) rootView, btnGoLook, ivAvatar,
          ivFollow, tvStrikeUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
