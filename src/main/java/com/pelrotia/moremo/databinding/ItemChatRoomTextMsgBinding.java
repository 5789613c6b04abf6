/*
 * Gives typed access to the views of the item_chat_room_text_msg layout: an info box, the avatar,
 * a gender icon, age, content, a RoundTextView for tv_new_man and the nickname. inflate builds the
 * tree from the layout and passes its root to bind. bind resolves all seven ids in a fixed order
 * and calls the private constructor only when each was found; otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout only
 * after the lookups succeed.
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

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;

public final class ItemChatRoomTextMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundCornerLinearLayout; the layout must declare that class or a subclass for
   * box_simple_info, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerLinearLayout boxSimpleInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as RoundTextView, so tv_new_man must be declared with that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final RoundTextView tvNewMan;

  @NonNull
  public final TextView tvNickName;

  private ItemChatRoomTextMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerLinearLayout boxSimpleInfo, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull TextView tvAge, @NonNull TextView tvContent,
      @NonNull RoundTextView tvNewMan, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.boxSimpleInfo = boxSimpleInfo;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvNewMan = tvNewMan;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView means parent affects the root's layout
    // parameters even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_chat_room_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Seven ids are checked from box_simple_info to tv_nick_name. If only tv_age is absent, the
    // first three lookups succeed and the message names tv_age.
    missingId: {
      id = R.id.box_simple_info;
      RoundCornerLinearLayout boxSimpleInfo = rootView.findViewById(id);
      if (boxSimpleInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_man;
      RoundTextView tvNewMan = rootView.findViewById(id);
      if (tvNewMan == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // tvAge, tvContent and tvNickName are all TextViews, so the compiler cannot catch them out
      // of order; they must match the constructor's sequence.
      return new ItemChatRoomTextMsgBinding((ConstraintLayout) rootView, boxSimpleInfo, ivAvatar,
          ivGender, tvAge, tvContent, tvNewMan, tvNickName);
    }
    // getResourceName gives the package:id/entry form, so the thrown message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
