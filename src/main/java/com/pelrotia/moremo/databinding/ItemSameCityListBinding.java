/*
 * Wraps the item_same_city_list layout, a RelativeLayout root with nine child views, several of
 * them app widgets such as AvatarView, UserNameAndLabel, StrikeUpView, SameCityAudioPlayView and
 * UserSimpleInfo. inflate creates the tree, optionally adds it to a parent and passes it to bind.
 * bind finds every child by ID, casts each to its declared type and returns a holder whose fields
 * are all non-null. A missing child stops binding with a NullPointerException that names its
 * resource, and a child of the wrong class stops it with ClassCastException.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.SameCityAudioPlayView;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.biz.common.widget.UserSimpleInfo;
import com.pelrotia.moremo.view.AvatarView;

public final class ItemSameCityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView ivSameCityItemAvatar;

  @NonNull
  public final LinearLayout llSameCityItemRight;

  @NonNull
  public final UserNameAndLabel nameLabel;

  @NonNull
  public final StrikeUpView strikeUp;

  @NonNull
  public final TextView tvInChatroom;

  /**
   * The cast in bind requires the view under tv_same_city_item_audio_play to be a
   * SameCityAudioPlayView or a subclass.
   */
  @NonNull
  public final SameCityAudioPlayView tvSameCityItemAudioPlay;

  @NonNull
  public final TextView tvSameCityItemDesc;

  @NonNull
  public final TextView tvSameCityItemLocation;

  @NonNull
  public final UserSimpleInfo userSimpleInfo;

  /**
   * Takes ten references in a fixed order, and bind passes them in that same order. Adding a view
   * means changing the fields, this signature and the call in bind together.
   */
  private ItemSameCityListBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView ivSameCityItemAvatar, @NonNull LinearLayout llSameCityItemRight,
      @NonNull UserNameAndLabel nameLabel, @NonNull StrikeUpView strikeUp,
      @NonNull TextView tvInChatroom, @NonNull SameCityAudioPlayView tvSameCityItemAudioPlay,
      @NonNull TextView tvSameCityItemDesc, @NonNull TextView tvSameCityItemLocation,
      @NonNull UserSimpleInfo userSimpleInfo) {
    this.rootView = rootView;
    this.ivSameCityItemAvatar = ivSameCityItemAvatar;
    this.llSameCityItemRight = llSameCityItemRight;
    this.nameLabel = nameLabel;
    this.strikeUp = strikeUp;
    this.tvInChatroom = tvInChatroom;
    this.tvSameCityItemAudioPlay = tvSameCityItemAudioPlay;
    this.tvSameCityItemDesc = tvSameCityItemDesc;
    this.tvSameCityItemLocation = tvSameCityItemLocation;
    this.userSimpleInfo = userSimpleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSameCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_same_city_list, parent, false);
    // attachToParent true needs a non-null parent, and the returned binding still wraps the item
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameCityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups run in field order. For example, if only user_simple_info is missing, the
      // eight views before it are found first and the error names user_simple_info.
      id = R.id.iv_same_city_item_avatar;
      AvatarView ivSameCityItemAvatar = (AvatarView) rootView.findViewById(id);
      if (ivSameCityItemAvatar == null) {
        break missingId;
      }

      id = R.id.ll_same_city_item_right;
      LinearLayout llSameCityItemRight = (LinearLayout) rootView.findViewById(id);
      if (llSameCityItemRight == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      UserNameAndLabel nameLabel = (UserNameAndLabel) rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.strike_up;
      StrikeUpView strikeUp = (StrikeUpView) rootView.findViewById(id);
      if (strikeUp == null) {
        break missingId;
      }

      id = R.id.tv_in_chatroom;
      TextView tvInChatroom = (TextView) rootView.findViewById(id);
      if (tvInChatroom == null) {
        break missingId;
      }

      id = R.id.tv_same_city_item_audio_play;
      SameCityAudioPlayView tvSameCityItemAudioPlay = (SameCityAudioPlayView) rootView.findViewById(id);
      if (tvSameCityItemAudioPlay == null) {
        break missingId;
      }

      id = R.id.tv_same_city_item_desc;
      TextView tvSameCityItemDesc = (TextView) rootView.findViewById(id);
      if (tvSameCityItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_same_city_item_location;
      TextView tvSameCityItemLocation = (TextView) rootView.findViewById(id);
      if (tvSameCityItemLocation == null) {
        break missingId;
      }

      id = R.id.user_simple_info;
      UserSimpleInfo userSimpleInfo = (UserSimpleInfo) rootView.findViewById(id);
      if (userSimpleInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a wrong root type
      // shows up as ClassCastException only when every child was found.
      return new ItemSameCityListBinding((RelativeLayout) rootView, ivSameCityItemAvatar,
          llSameCityItemRight, nameLabel, strikeUp, tvInChatroom, tvSameCityItemAudioPlay,
          tvSameCityItemDesc, tvSameCityItemLocation, userSimpleInfo);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the ID
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
