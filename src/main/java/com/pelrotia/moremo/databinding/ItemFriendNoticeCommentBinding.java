/*
 * Binds the item_friend_notice_comment layout: a ConstraintLayout row with an avatar, a moment
 * picture, another image, and TextViews for the comment, comment word, date, like tip, nick name
 * and reply. Both inflate paths end in bind, which resolves the views in field order and turns the
 * first absent ID into a NullPointerException naming its resource. boxContent is not looked up by
 * ID; it is taken from the root itself. As a result, boxContent and getRoot return the same
 * object, and anything set on one, such as padding or a click listener, shows on the other.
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

public final class ItemFriendNoticeCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  /**
   * Same view instance as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final RoundCornerImageView ivMomentPic;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentWord;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeTip;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReply;

  private ItemFriendNoticeCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull ConstraintLayout boxContent,
      @NonNull RoundCornerImageView ivMomentPic, @NonNull ImageView ivRealMan,
      @NonNull TextView tvComment, @NonNull TextView tvCommentWord, @NonNull TextView tvDate,
      @NonNull TextView tvLikeTip, @NonNull TextView tvNickName, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boxContent = boxContent;
    this.ivMomentPic = ivMomentPic;
    this.ivRealMan = ivRealMan;
    this.tvComment = tvComment;
    this.tvCommentWord = tvCommentWord;
    this.tvDate = tvDate;
    this.tvLikeTip = tvLikeTip;
    this.tvNickName = tvNickName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendNoticeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendNoticeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_friend_notice_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendNoticeCommentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so the throw below reports exactly where
    // the search stopped. For example, a layout that lacks tv_date but has every view before it
    // reports tv_date.
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // boxContent is not found by ID: the root itself fills that role, so this step cannot break.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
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

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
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

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts act on the same object.
      return new ItemFriendNoticeCommentBinding((ConstraintLayout) rootView, avatar, boxContent,
          ivMomentPic, ivRealMan, tvComment, tvCommentWord, tvDate, tvLikeTip, tvNickName, tvReply);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
