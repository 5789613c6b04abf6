/*
 * Gives typed access to the views of the item_say_hi_normal_card layout. Inflate builds the tree
 * and hands its root to bind, which finds twelve child views by ID, one after another, and keeps
 * them with the RoundCornerRelativeLayout root in final fields. If any view is absent, bind stops
 * at that one and throws, so every field of a built holder refers to a view found in the bound
 * tree.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class ItemSayHiNormalCardBinding implements ViewBinding {
  /**
   * The view this holder was bound from; getRoot returns it as a RoundCornerRelativeLayout.
   */
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  /**
   * Found under R.id.avatar; bind searches for it first.
   */
  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final RoundCornerFrameLayout boxAvatar;

  @NonNull
  public final LinearLayout boxInfo;

  @NonNull
  public final RoundCornerLinearLayout boxRealMan;

  @NonNull
  public final ImageView icLikeFlag;

  @NonNull
  public final ImageView icUnlikeFlag;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUnlike;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSexAndAge;

  /**
   * Private, so only bind can build an instance; its twelve child parameters come in the same
   * order as bind's lookups.
   */
  private ItemSayHiNormalCardBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull RoundCornerFrameLayout boxAvatar,
      @NonNull LinearLayout boxInfo, @NonNull RoundCornerLinearLayout boxRealMan,
      @NonNull ImageView icLikeFlag, @NonNull ImageView icUnlikeFlag, @NonNull ImageView ivLike,
      @NonNull ImageView ivUnlike, @NonNull TextView tvDesc, @NonNull TextView tvNickName,
      @NonNull TextView tvOnline, @NonNull TextView tvSexAndAge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boxAvatar = boxAvatar;
    this.boxInfo = boxInfo;
    this.boxRealMan = boxRealMan;
    this.icLikeFlag = icLikeFlag;
    this.icUnlikeFlag = icUnlikeFlag;
    this.ivLike = ivLike;
    this.ivUnlike = ivUnlike;
    this.tvDesc = tvDesc;
    this.tvNickName = tvNickName;
    this.tvOnline = tvOnline;
    this.tvSexAndAge = tvSexAndAge;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    // Returns the bound root itself, so adding it to a container moves every referenced child view
    // along with it.
    return rootView;
  }

  @NonNull
  public static ItemSayHiNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHiNormalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false lets the inflater take layout params from parent without
    // adding the view; the add happens only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_say_hi_normal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemSayHiNormalCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in a fixed order and id always holds the ID being searched, so when several views
    // are missing only the first is reported: with box_info and tv_online both absent, the message
    // names box_info.
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.box_avatar;
      RoundCornerFrameLayout boxAvatar = rootView.findViewById(id);
      if (boxAvatar == null) {
        break missingId;
      }

      id = R.id.box_info;
      LinearLayout boxInfo = rootView.findViewById(id);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.box_real_man;
      RoundCornerLinearLayout boxRealMan = rootView.findViewById(id);
      if (boxRealMan == null) {
        break missingId;
      }

      id = R.id.ic_like_flag;
      ImageView icLikeFlag = rootView.findViewById(id);
      if (icLikeFlag == null) {
        break missingId;
      }

      id = R.id.ic_unlike_flag;
      ImageView icUnlikeFlag = rootView.findViewById(id);
      if (icUnlikeFlag == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_unlike;
      ImageView ivUnlike = rootView.findViewById(id);
      if (ivUnlike == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_sex_and_age;
      TextView tvSexAndAge = rootView.findViewById(id);
      if (tvSexAndAge == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RoundCornerRelativeLayout.
      return new ItemSayHiNormalCardBinding((RoundCornerRelativeLayout) rootView, avatar, boxAvatar,
          boxInfo, boxRealMan, icLikeFlag, icUnlikeFlag, ivLike, ivUnlike, tvDesc, tvNickName,
          tvOnline, tvSexAndAge);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
