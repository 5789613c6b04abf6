/*
 * Binds a content item whose ConstraintLayout root holds fourteen required views: LinearLayout and
 * FrameLayout containers, image views, text views and several custom widgets. Both inflate
 * overloads inflate the layout unattached, optionally add it to a parent and end in bind, which
 * looks the fourteen views up in a fixed order. The binding is built only when all of them are
 * found. Otherwise the first missing id, in lookup order, is reported in a NullPointerException.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.biz.common.widget.UserSimpleInfo;
import com.pelrotia.moremo.view.AvatarView;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class ItemDetailCommentContentBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot; the public fields below are descendants of
   * it, found during bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final FrameLayout boxMediaContent;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMomentMore;

  @NonNull
  public final StrikeUpView strikeUp;

  @NonNull
  public final MoreMoSVGAImageView svgaView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReleaseDateLocation;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvToComment;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final UserNameAndLabel userNameLabels;

  @NonNull
  public final UserSimpleInfo userSimpleInfo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemDetailCommentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxContent, @NonNull FrameLayout boxMediaContent,
      @NonNull ImageView ivLike, @NonNull ImageView ivMomentMore, @NonNull StrikeUpView strikeUp,
      @NonNull MoreMoSVGAImageView svgaView, @NonNull TextView tvContent,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReleaseDateLocation,
      @NonNull TextView tvShowDetail, @NonNull TextView tvToComment, @NonNull AvatarView userAvatar,
      @NonNull UserNameAndLabel userNameLabels, @NonNull UserSimpleInfo userSimpleInfo) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.boxMediaContent = boxMediaContent;
    this.ivLike = ivLike;
    this.ivMomentMore = ivMomentMore;
    this.strikeUp = strikeUp;
    this.svgaView = svgaView;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvReleaseDateLocation = tvReleaseDateLocation;
    this.tvShowDetail = tvShowDetail;
    this.tvToComment = tvToComment;
    this.userAvatar = userAvatar;
    this.userNameLabels = userNameLabels;
    this.userSimpleInfo = userSimpleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the root gets no parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCommentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root view, which bind needs;
    // attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_detail_comment_content, parent, false);
    if (attachToParent) {
      // If the flag is true and parent is null, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCommentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before its findViewById, so at any break id names exactly the view that
    // was absent. For example, if box_content and box_media_content resolve but iv_like does not,
    // the block exits with id equal to R.id.iv_like and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.box_content;
      LinearLayout boxContent = rootView.findViewById(id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.box_media_content;
      FrameLayout boxMediaContent = rootView.findViewById(id);
      if (boxMediaContent == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_moment_more;
      ImageView ivMomentMore = rootView.findViewById(id);
      if (ivMomentMore == null) {
        break missingId;
      }

      id = R.id.strike_up;
      // The generic findViewById result is cast to StrikeUpView on assignment, so a view of
      // another class under this id throws ClassCastException rather than reaching the null check.
      StrikeUpView strikeUp = rootView.findViewById(id);
      if (strikeUp == null) {
        break missingId;
      }

      id = R.id.svga_view;
      MoreMoSVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_release_date_location;
      TextView tvReleaseDateLocation = rootView.findViewById(id);
      if (tvReleaseDateLocation == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_to_comment;
      TextView tvToComment = rootView.findViewById(id);
      if (tvToComment == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name_labels;
      UserNameAndLabel userNameLabels = rootView.findViewById(id);
      if (userNameLabels == null) {
        break missingId;
      }

      id = R.id.user_simple_info;
      UserSimpleInfo userSimpleInfo = rootView.findViewById(id);
      if (userSimpleInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a ConstraintLayout.
      return new ItemDetailCommentContentBinding((ConstraintLayout) rootView, boxContent,
          boxMediaContent, ivLike, ivMomentMore, strikeUp, svgaView, tvContent, tvLikeCount,
          tvReleaseDateLocation, tvShowDetail, tvToComment, userAvatar, userNameLabels,
          userSimpleInfo);
    }
    // This line is reached only after a break; getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
