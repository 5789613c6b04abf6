/*
 * Wraps the floating chat-room layout, whose root is a RoundCornerRelativeLayout, and exposes its
 * background image, close image and circular avatar as typed fields. Both inflate overloads end in
 * bind, which looks up each child by id and only then calls the private constructor, so a binding
 * exists only when all three views were found.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class LayoutChatRoomFloatViewBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  @NonNull
  public final ImageView ivBgAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivFloatChatRoomAvatar;

  private LayoutChatRoomFloatViewBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull ImageView ivBgAvatar, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivFloatChatRoomAvatar) {
    this.rootView = rootView;
    this.ivBgAvatar = ivBgAvatar;
    this.ivClose = ivClose;
    this.ivFloatChatRoomAvatar = ivFloatChatRoomAvatar;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout parameters
    // without adding the view, and the step below does the attaching by hand. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_chat_room_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id not
    // found. For example, a missing close image puts the name of R.id.iv_close, in
    // package:id/iv_close form, into the message.
    missingId: {
      id = R.id.iv_bg_avatar;
      ImageView ivBgAvatar = rootView.findViewById(id);
      if (ivBgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float_chat_room_avatar;
      CircleImageView ivFloatChatRoomAvatar = rootView.findViewById(id);
      if (ivFloatChatRoomAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RoundCornerRelativeLayout.
      return new LayoutChatRoomFloatViewBinding((RoundCornerRelativeLayout) rootView, ivBgAvatar,
          ivClose, ivFloatChatRoomAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
