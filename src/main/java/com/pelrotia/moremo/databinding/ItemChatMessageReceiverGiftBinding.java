/*
 * Holds typed references to the item_chat_message_receiver_gift layout's root and ten of its
 * children. Either inflate overload creates the row from the layout resource and delegates to
 * bind. bind finds each child by id in the declared order and stops at the first absent one,
 * turning its id into a resource name inside a NullPointerException. A binding is built through
 * the private constructor only after all ten lookups succeed. The root must be a ConstraintLayout,
 * because bind casts it when it constructs the binding.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

public final class ItemChatMessageReceiverGiftBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HandyImageView ivGiftMission;

  @NonNull
  public final LinearLayout layoutGiftContentText;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final RoundCornerRelativeLayout rlGiftCard;

  @NonNull
  public final Space space;

  @NonNull
  public final HandyTextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvNickName;

  /**
   * Receives only non-null views, because bind breaks out before this call whenever any lookup
   * returns null.
   */
  private ItemChatMessageReceiverGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandyImageView ivGiftMission, @NonNull LinearLayout layoutGiftContentText,
      @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull RoundCornerRelativeLayout rlGiftCard, @NonNull Space space,
      @NonNull HandyTextView tvAction, @NonNull TextView tvContent, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivGiftMission = ivGiftMission;
    this.layoutGiftContentText = layoutGiftContentText;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.rlGiftCard = rlGiftCard;
    this.space = space;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvGiftTitle = tvGiftTitle;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageReceiverGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without generated layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row root for bind to use; the
    // parent, when one is given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_chat_message_receiver_gift, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the result the same as in the detached case, with a single
      // addView when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverGiftBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // There are ten lookups, and the first one that fails decides the error. For example, if both
    // tv_action and tv_nick_name are absent, the message names tv_action, because it is checked
    // earlier.
    missingId: {
      id = R.id.iv_gift_mission;
      HandyImageView ivGiftMission = rootView.findViewById(id);
      if (ivGiftMission == null) {
        break missingId;
      }

      id = R.id.layout_gift_content_text;
      LinearLayout layoutGiftContentText = rootView.findViewById(id);
      if (layoutGiftContentText == null) {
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

      id = R.id.rl_gift_card;
      RoundCornerRelativeLayout rlGiftCard = rootView.findViewById(id);
      if (rlGiftCard == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_action;
      HandyTextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all ten
      // children have been found.
      return new ItemChatMessageReceiverGiftBinding((ConstraintLayout) rootView, ivGiftMission,
          layoutGiftContentText, messageClContentContainer, messageIvUserphoto, rlGiftCard, space,
          tvAction, tvContent, tvGiftTitle, tvNickName);
    }
    // The id was last set by the lookup that failed, so getResourceName gives that view's
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
