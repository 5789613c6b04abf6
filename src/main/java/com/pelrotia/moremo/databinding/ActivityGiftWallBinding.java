/*
 * Wraps the views of the activity_gift_wall layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds the ten child views by id, throws on the first one it cannot find, and passes the
 * rest with the root to the private constructor. The fields are final and set once, so a binding
 * always describes one fixed tree; getRoot returns that tree's top view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityGiftWallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgUserInfo;

  @NonNull
  public final RoundCornerFrameLayout boxAvatar;

  @NonNull
  public final RelativeLayout boxUserInfo;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivGiftWallBlurred;

  @NonNull
  public final MomoTabLayout tabIndicator;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ViewPager vpGiftTabs;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityGiftWallBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView bgUserInfo,
      @NonNull RoundCornerFrameLayout boxAvatar, @NonNull RelativeLayout boxUserInfo,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivGiftWallBlurred,
      @NonNull MomoTabLayout tabIndicator, @NonNull CustomToolbar toolBar,
      @NonNull TextView tvGiftCount, @NonNull TextView tvNickName, @NonNull ViewPager vpGiftTabs) {
    this.rootView = rootView;
    this.bgUserInfo = bgUserInfo;
    this.boxAvatar = boxAvatar;
    this.boxUserInfo = boxUserInfo;
    this.ivAvatar = ivAvatar;
    this.ivGiftWallBlurred = ivGiftWallBlurred;
    this.tabIndicator = tabIndicator;
    this.toolBar = toolBar;
    this.tvGiftCount = tvGiftCount;
    this.tvNickName = tvNickName;
    this.vpGiftTabs = vpGiftTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root rather than the parent, so
    // bind searches and casts the right view; a given parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftWallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // view; e.g. if bg_user_info is found but box_avatar is not, later lookups are skipped and the
    // message names box_avatar.
    missingId: {
      id = R.id.bg_user_info;
      ImageView bgUserInfo = rootView.findViewById(id);
      if (bgUserInfo == null) {
        break missingId;
      }

      id = R.id.box_avatar;
      RoundCornerFrameLayout boxAvatar = rootView.findViewById(id);
      if (boxAvatar == null) {
        break missingId;
      }

      id = R.id.box_user_info;
      RelativeLayout boxUserInfo = rootView.findViewById(id);
      if (boxUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_wall_blurred;
      ImageView ivGiftWallBlurred = rootView.findViewById(id);
      if (ivGiftWallBlurred == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MomoTabLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.vp_gift_tabs;
      ViewPager vpGiftTabs = rootView.findViewById(id);
      if (vpGiftTabs == null) {
        break missingId;
      }

      // The cast needs the passed view to be a CoordinatorLayout; any other root throws
      // ClassCastException even when all ten children exist.
      return new ActivityGiftWallBinding((CoordinatorLayout) rootView, bgUserInfo, boxAvatar,
          boxUserInfo, ivAvatar, ivGiftWallBlurred, tabIndicator, toolBar, tvGiftCount,
          tvNickName, vpGiftTabs);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
