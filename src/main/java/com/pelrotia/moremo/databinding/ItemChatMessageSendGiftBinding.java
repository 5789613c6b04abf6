/*
 * Binds the sent gift message row, which has a gift card with title, content, action and mission
 * views beside the sender's photo and nickname. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and calls bind. bind resolves ten required child
 * views by id, in a fixed order, and stores them in final fields. Because the constructor is
 * private, bind is the only way to create an instance, and each field is a view that was found.
 * The first id with no matching view stops the search and raises NullPointerException naming it.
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

public final class ItemChatMessageSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom image view type; the view under iv_gift_mission must be assignable to it, otherwise
   * the lookup fails with ClassCastException.
   */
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

  /**
   * A Space view is required by id like the others, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space space;

  /**
   * A custom text view type and a different class from the plain TextView fields below.
   */
  @NonNull
  public final HandyTextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendGiftBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatMessageSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done explicitly below, never by the
    // inflater.
    View root = inflater.inflate(R.layout.item_chat_message_send_gift, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ten lookups run in order and stop at the first null; for example, if space and tv_content
    // are both missing, the exception names space, and tv_action, tv_content and the rest are
    // never searched.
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

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is some other
      // type, even after all ten views were found.
      return new ItemChatMessageSendGiftBinding((ConstraintLayout) rootView, ivGiftMission,
          layoutGiftContentText, messageClContentContainer, messageIvUserphoto, rlGiftCard, space,
          tvAction, tvContent, tvGiftTitle, tvNickName);
    }
    // id holds the id whose lookup failed; its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
