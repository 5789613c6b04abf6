/*
 * Gives typed access to the views of the item_chat_message_send_text row layout: a container, the
 * sender photo, a MsgBgLinearLayout holding the message, the message TextView and the nickname.
 * inflate builds the tree and defers to bind. bind checks the five ids in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first missing id. Fields are
 * assigned once, so a binding keeps pointing at the views it was bound to even if the tree is
 * later changed.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MsgBgLinearLayout;

public final class ItemChatMessageSendTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  /**
   * Typed as MsgBgLinearLayout, so the layout must declare that class or a subclass for this id;
   * any other view type fails the assignment from findViewById with ClassCastException.
   */
  @NonNull
  public final MsgBgLinearLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView messageTvLayouttextview;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgLinearLayout messageLayoutMessagecontainer,
      @NonNull TextView messageTvLayouttextview, @NonNull TextView tvNickName) {
    this.rootView = rootView;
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
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind never inflates; it only reads an existing tree, so it can wrap a root inflated elsewhere
   * as long as the ids and view types match.
   */
  @NonNull
  public static ItemChatMessageSendTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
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

      // The two TextView arguments share a type, so the compiler would not catch them swapped;
      // messageTvLayouttextview must come before tvNickName to match the constructor.
      return new ItemChatMessageSendTextBinding((ConstraintLayout) rootView,
          messageClContentContainer, messageIvUserphoto, messageLayoutMessagecontainer,
          messageTvLayouttextview, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
