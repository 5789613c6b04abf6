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

/**
 * Binding for layout_chat_top_single_invite_video_vs, the single chat's top tip inviting to a video call (two avatars, text, button, icon); root is a FrameLayout.
 */
public final class LayoutChatTopSingleInviteVideoVsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInviteLeft;

  @NonNull
  public final ImageView ivInviteRight;

  @NonNull
  public final TextView topTipBtnRight;

  @NonNull
  public final ImageView topTipIconRight;

  @NonNull
  public final TextView topTipText;

  private LayoutChatTopSingleInviteVideoVsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivInviteLeft,
      @NonNull ImageView ivInviteRight,
      @NonNull TextView topTipBtnRight,
      @NonNull ImageView topTipIconRight,
      @NonNull TextView topTipText) {
    this.rootView = rootView;
    this.ivInviteLeft = ivInviteLeft;
    this.ivInviteRight = ivInviteRight;
    this.topTipBtnRight = topTipBtnRight;
    this.topTipIconRight = topTipIconRight;
    this.topTipText = topTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTopSingleInviteVideoVsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTopSingleInviteVideoVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_top_single_invite_video_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTopSingleInviteVideoVsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_invite_left;
      ImageView ivInviteLeft = rootView.findViewById(id);
      if (ivInviteLeft == null) {
        break missingId;
      }

      id = R.id.iv_invite_right;
      ImageView ivInviteRight = rootView.findViewById(id);
      if (ivInviteRight == null) {
        break missingId;
      }

      id = R.id.top_tip_btn_right;
      TextView topTipBtnRight = rootView.findViewById(id);
      if (topTipBtnRight == null) {
        break missingId;
      }

      id = R.id.top_tip_icon_right;
      ImageView topTipIconRight = rootView.findViewById(id);
      if (topTipIconRight == null) {
        break missingId;
      }

      id = R.id.top_tip_text;
      TextView topTipText = rootView.findViewById(id);
      if (topTipText == null) {
        break missingId;
      }

      return new LayoutChatTopSingleInviteVideoVsBinding((FrameLayout) rootView, ivInviteLeft, ivInviteRight, topTipBtnRight, topTipIconRight, topTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
