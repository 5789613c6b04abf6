/*
 * Binds the first sent card message layout. inflate creates the view tree and optionally adds it
 * to a parent before calling bind. bind requires three child views by id and stores them. The
 * constructor is private, so every returned binding holds three found views and a ConstraintLayout
 * root.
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

public final class ItemChatMessageSendCardType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendCardType1Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatMessageSendCardType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendCardType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.item_chat_message_send_card_type1, parent, false);
    // Needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendCardType1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in the listed order; with message_iv_userphoto and tv_nick_name both absent, the
    // error names message_iv_userphoto.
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // lookups succeeded.
      return new ItemChatMessageSendCardType1Binding((ConstraintLayout) rootView,
          messageClContentContainer, messageIvUserphoto, tvNickName);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
