/*
 * Gives typed access to the views of the item_chat_message_send_image row layout. Either inflate
 * overload builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * finds each required child by id and feeds them to the private constructor. An instance therefore
 * exists only when all four children were found, and its fields keep those references for its
 * lifetime.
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

public final class ItemChatMessageSendImageBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final ImageView messageIvContent;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageClContentContainer, @NonNull ImageView messageIvContent,
      @NonNull RoundCornerImageView messageIvUserphoto, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvContent = messageIvContent;
    this.messageIvUserphoto = messageIvUserphoto;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. With
   * attachToParent true the root is added here, which needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChatMessageSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // If several ids are absent, only the first in this order is reported: with message_iv_content
    // and tv_nick_name both missing, the message names message_iv_content.
    missingId: {
      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_iv_content;
      ImageView messageIvContent = rootView.findViewById(id);
      if (messageIvContent == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      RoundCornerImageView messageIvUserphoto = rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemChatMessageSendImageBinding((ConstraintLayout) rootView,
          messageClContentContainer, messageIvContent, messageIvUserphoto, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
