/*
 * Binds the item_friend_notice_like layout: a ConstraintLayout row with an avatar, a moment
 * picture, another image, and four TextViews for comment word, date, like tip and nick name. Its
 * fields match ItemFriendNoticeCommentBinding except that tvComment and tvReply are absent. bind
 * checks the IDs in field order and throws a NullPointerException naming the first one that is
 * absent. boxContent is the root view itself, not a looked-up child.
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

public final class ItemFriendNoticeLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  /**
   * Refers to the same object as rootView; bind takes it from the root.
   */
  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final RoundCornerImageView ivMomentPic;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final TextView tvCommentWord;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeTip;

  @NonNull
  public final TextView tvNickName;

  private ItemFriendNoticeLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull ConstraintLayout boxContent,
      @NonNull RoundCornerImageView ivMomentPic, @NonNull ImageView ivRealMan,
      @NonNull TextView tvCommentWord, @NonNull TextView tvDate, @NonNull TextView tvLikeTip,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boxContent = boxContent;
    this.ivMomentPic = ivMomentPic;
    this.ivRealMan = ivRealMan;
    this.tvCommentWord = tvCommentWord;
    this.tvDate = tvDate;
    this.tvLikeTip = tvLikeTip;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendNoticeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendNoticeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached until the optional addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_notice_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendNoticeLikeBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that just failed. If iv_real_man is missing, the
    // avatar and moment-picture lookups have already passed, and only that ID is reported.
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // boxContent is not found by ID: the cast root stands in as boxContent, so no break can come
      // from this step. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout boxContent = (ConstraintLayout) rootView;

      id = R.id.iv_moment_pic;
      RoundCornerImageView ivMomentPic = rootView.findViewById(id);
      if (ivMomentPic == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealMan = rootView.findViewById(id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.tv_comment_word;
      TextView tvCommentWord = rootView.findViewById(id);
      if (tvCommentWord == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_like_tip;
      TextView tvLikeTip = rootView.findViewById(id);
      if (tvLikeTip == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The second cast for rootView acts on the same root object as boxContent.
      return new ItemFriendNoticeLikeBinding((ConstraintLayout) rootView, avatar, boxContent,
          ivMomentPic, ivRealMan, tvCommentWord, tvDate, tvLikeTip, tvNickName);
    }
    // The integer id becomes a package:type/entry name, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
