/*
 * Binds the item_chat_message_card_type3 layout: a ConstraintLayout root with an icon, a card
 * container and three text views. The inflate overloads build the layout and pass its root to
 * bind. bind looks up the five children by id one after another and builds the instance only when
 * every lookup succeeds. On the first failed lookup it leaves the block and throws a
 * NullPointerException naming that id, so a layout edit that drops or renames a view shows up at
 * bind time rather than at a later field access.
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

import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

public final class ItemChatMessageCardType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HandyImageView ivIcon;

  @NonNull
  public final RoundCornerRelativeLayout rlCard;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final HandyTextView tvTitle;

  @NonNull
  public final HandyTextView tvTitleSub;

  private ItemChatMessageCardType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull HandyImageView ivIcon, @NonNull RoundCornerRelativeLayout rlCard,
      @NonNull TextView tvDesc, @NonNull HandyTextView tvTitle, @NonNull HandyTextView tvTitleSub) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlCard = rlCard;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageCardType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageCardType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens in the next step. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_card_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageCardType3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Checks run in field order: iv_icon, rl_card, tv_desc, tv_title, tv_title_sub. For example,
    // if only tv_desc is missing, the first two checks pass, id becomes tv_desc, the third check
    // breaks out and the message names tv_desc; the last two views are never looked up.
    missingId: {
      id = R.id.iv_icon;
      HandyImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RoundCornerRelativeLayout rlCard = rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandyTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      HandyTextView tvTitleSub = rootView.findViewById(id);
      if (tvTitleSub == null) {
        break missingId;
      }

      return new ItemChatMessageCardType3Binding((ConstraintLayout) rootView, ivIcon, rlCard,
          tvDesc, tvTitle, tvTitleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
