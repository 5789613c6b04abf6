/*
 * Gives typed access to the views of the item_chat_message_send_red_envelope row layout, which
 * needs three children: the content container, the user photo and the nickname text. Inflation
 * creates the tree and delegates to bind. bind resolves each child by id and builds the binding,
 * or throws naming the first absent id.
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

public final class ItemChatMessageSendRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until
    // something adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from it without adding
    // the view; addView below does the attaching.
    View root = inflater.inflate(R.layout.item_chat_message_send_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendRedEnvelopeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // View.findViewById also matches the view it is called on, so an id placed on the root itself
    // would satisfy one of these lookups.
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

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemChatMessageSendRedEnvelopeBinding((ConstraintLayout) rootView,
          messageClContentContainer, messageIvUserphoto, tvNickName);
    }
    // getResourceName returns the package:id/entry form; for example, a layout lacking
    // tv_nick_name yields a message ending in id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
