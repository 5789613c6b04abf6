/*
 * Binds the activity_friend_picture_preview layout, whose root is a SwipExitLayout, to fields for
 * a bottom bar, a StrikeUpView, the toolbar and a ViewPager2 of pictures. The bottom bar holds an
 * avatar, nickname, manifesto, status text and online marker. Either inflate overload builds the
 * tree and calls bind, which resolves the nine child views by ID in a set order. The private
 * constructor runs only when all nine are found; otherwise bind throws, naming the first absent
 * ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.friend.widget.SwipExitLayout;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityFriendPicturePreviewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout boxBottom;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * Kept private and exposed through getRoot, which returns it with its SwipExitLayout type rather
   * than as a plain View.
   */
  @NonNull
  private final SwipExitLayout rootView;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvManifesto;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final StrikeUpView tvStrikeUp;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final View viewOnline;

  @NonNull
  public final ViewPager2 vpPicture;

  private ActivityFriendPicturePreviewBinding(@NonNull SwipExitLayout rootView,
      @NonNull ConstraintLayout boxBottom, @NonNull RoundCornerImageView ivAvatar,
      @NonNull CustomToolbar toolBar, @NonNull TextView tvManifesto, @NonNull TextView tvNickName,
      @NonNull StrikeUpView tvStrikeUp, @NonNull TextView tvUserStatus, @NonNull View viewOnline,
      @NonNull ViewPager2 vpPicture) {
    this.rootView = rootView;
    this.boxBottom = boxBottom;
    this.ivAvatar = ivAvatar;
    this.toolBar = toolBar;
    this.tvManifesto = tvManifesto;
    this.tvNickName = tvNickName;
    this.tvStrikeUp = tvStrikeUp;
    this.tvUserStatus = tvUserStatus;
    this.viewOnline = viewOnline;
    this.vpPicture = vpPicture;
  }

  @Override
  @NonNull
  public SwipExitLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attachment to the addView call below. That call runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup exit to the same error path while id records
    // which view was missing. For example, if view_online is absent, the seven earlier lookups
    // succeed and vp_picture is never searched.
    missingId: {
      id = R.id.box_bottom;
      ConstraintLayout boxBottom = rootView.findViewById(id);
      if (boxBottom == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_manifesto;
      TextView tvManifesto = rootView.findViewById(id);
      if (tvManifesto == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_strike_up;
      StrikeUpView tvStrikeUp = rootView.findViewById(id);
      if (tvStrikeUp == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = rootView.findViewById(id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = rootView.findViewById(id);
      if (viewOnline == null) {
        break missingId;
      }

      id = R.id.vp_picture;
      ViewPager2 vpPicture = rootView.findViewById(id);
      if (vpPicture == null) {
        break missingId;
      }

      // The unchecked cast means a root of any other type throws ClassCastException rather than
      // the NullPointerException used for missing children.
      return new ActivityFriendPicturePreviewBinding((SwipExitLayout) rootView, boxBottom, ivAvatar,
          toolBar, tvManifesto, tvNickName, tvStrikeUp, tvUserStatus, viewOnline, vpPicture);
    }
    // getResourceName maps the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
