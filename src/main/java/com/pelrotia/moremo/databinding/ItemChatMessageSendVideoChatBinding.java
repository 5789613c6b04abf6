/*
 * Gives typed access to the views of the item_chat_message_send_video_chat row layout: a
 * video-chat icon, a container, the sender photo, a MsgBgLinearLayout, a message TextView and the
 * nickname. Either inflate overload turns the layout into a view tree and hands its root to bind.
 * bind resolves all six children by id before building anything, so callers get a complete binding
 * or an exception naming the first missing id. The root must be a ConstraintLayout, since bind
 * casts it after the lookups.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MsgBgLinearLayout;

public final class ItemChatMessageSendVideoChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when it and any later child are both absent, iv_video_chat is the
   * id reported.
   */
  @NonNull
  public final ImageView ivVideoChat;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final MsgBgLinearLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView messageTvLayouttextview;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendVideoChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoChat, @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgLinearLayout messageLayoutMessagecontainer,
      @NonNull TextView messageTvLayouttextview, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivVideoChat = ivVideoChat;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageLayoutMessagecontainer = messageLayoutMessagecontainer;
    this.messageTvLayouttextview = messageTvLayouttextview;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attaching are separate steps: the inflater never attaches, and the root is added
   * to parent only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ItemChatMessageSendVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_send_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendVideoChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The six lookups run in sequence. A missing message_tv_layouttextview, for example, is
    // reported only after the first four lookups succeed, and no binding is ever partly built.
    missingId: {
      id = R.id.iv_video_chat;
      ImageView ivVideoChat = rootView.findViewById(id);
      if (ivVideoChat == null) {
        break missingId;
      }

      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      RoundCornerImageView messageIvUserphoto = rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.message_layout_messagecontainer;
      MsgBgLinearLayout messageLayoutMessagecontainer = rootView.findViewById(id);
      if (messageLayoutMessagecontainer == null) {
        break missingId;
      }

      id = R.id.message_tv_layouttextview;
      TextView messageTvLayouttextview = rootView.findViewById(id);
      if (messageTvLayouttextview == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Only the two TextViews share a type,
      // so their order is the one the compiler cannot check.
      return new ItemChatMessageSendVideoChatBinding((ConstraintLayout) rootView, ivVideoChat,
          messageClContentContainer, messageIvUserphoto, messageLayoutMessagecontainer,
          messageTvLayouttextview, tvNickName);
    }
    // The message uses the qualified package:id/entry name from getResourceName, which tells the
    // missing view apart from same-named ids in other packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
