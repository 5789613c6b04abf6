/*
 * Binds the activity_profile layout, a CoordinatorLayout tree with an app bar, a collapsing
 * toolbar and a nested scroll view, to one object of final fields. inflate creates the view tree
 * and passes its root to bind. bind resolves every id in a fixed order. For six of those ids, bind
 * wraps the found view in that sub-layout's own binding type instead of storing the raw view. Once
 * construction succeeds, none of the public fields is null, because bind throws on the first id it
 * cannot find and the private constructor has no other caller.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.user.profile.widget.GiftWallView;
import com.pelrotia.moremo.biz.user.profile.widget.ItemUserBigPhoto;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundCornerFrameLayout boxBottom;

  @NonNull
  public final LinearLayout boxContent;

  /**
   * This is the binding of the sub-layout found under box_family, so that layout's children are
   * reached through this object and not through a plain View.
   */
  @NonNull
  public final ItemProfileFamilyBinding boxFamily;

  @NonNull
  public final GiftWallView boxGift;

  /**
   * This is the sub-layout binding for box_guard_item, built from the view found under that id.
   */
  @NonNull
  public final ItemProfileGuardBinding boxGuardItem;

  /**
   * This is the sub-layout binding for box_main_status, built in bind before any later id is
   * checked.
   */
  @NonNull
  public final ItemProfileMainStatusBinding boxMainStatus;

  /**
   * This is the sub-layout binding for box_moment, built from the view found under that id.
   */
  @NonNull
  public final ItemProfileMomentBinding boxMoment;

  @NonNull
  public final LinearLayout boxStrikeAndChat;

  /**
   * This is the sub-layout binding for box_video, built from the view found under that id.
   */
  @NonNull
  public final ItemProfileVideoBinding boxVideo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the sub-layout binding for dialog_invite_video. Like the other wrapped fields, it
   * holds a binding object and not the view itself.
   */
  @NonNull
  public final LayoutProfileInviteVideoChatBinding dialogInviteVideo;

  @NonNull
  public final ItemUserBigPhoto itemUserStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final StrikeUpView strikeUp;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final View toolBarCover;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final RoundTextView tvMediaChat;

  @NonNull
  public final TextView tvMotto;

  @NonNull
  public final TextView tvMottoTitle;

  @NonNull
  public final TextView tvRemoveBlock;

  /**
   * The constructor is only reached from bind, which has already found every argument, so it does
   * no checks of its own.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RoundCornerFrameLayout boxBottom, @NonNull LinearLayout boxContent,
      @NonNull ItemProfileFamilyBinding boxFamily, @NonNull GiftWallView boxGift,
      @NonNull ItemProfileGuardBinding boxGuardItem,
      @NonNull ItemProfileMainStatusBinding boxMainStatus, @NonNull ItemProfileMomentBinding boxMoment,
      @NonNull LinearLayout boxStrikeAndChat, @NonNull ItemProfileVideoBinding boxVideo,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutProfileInviteVideoChatBinding dialogInviteVideo,
      @NonNull ItemUserBigPhoto itemUserStatus, @NonNull NestedScrollView nestedScrollView,
      @NonNull StrikeUpView strikeUp, @NonNull CustomToolbar toolBar, @NonNull View toolBarCover,
      @NonNull TextView tvEditProfile, @NonNull RoundTextView tvMediaChat,
      @NonNull TextView tvMotto, @NonNull TextView tvMottoTitle, @NonNull TextView tvRemoveBlock) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.boxBottom = boxBottom;
    this.boxContent = boxContent;
    this.boxFamily = boxFamily;
    this.boxGift = boxGift;
    this.boxGuardItem = boxGuardItem;
    this.boxMainStatus = boxMainStatus;
    this.boxMoment = boxMoment;
    this.boxStrikeAndChat = boxStrikeAndChat;
    this.boxVideo = boxVideo;
    this.collapsingToolbar = collapsingToolbar;
    this.dialogInviteVideo = dialogInviteVideo;
    this.itemUserStatus = itemUserStatus;
    this.nestedScrollView = nestedScrollView;
    this.strikeUp = strikeUp;
    this.toolBar = toolBar;
    this.toolBarCover = toolBarCover;
    this.tvEditProfile = tvEditProfile;
    this.tvMediaChat = tvMediaChat;
    this.tvMotto = tvMotto;
    this.tvMottoTitle = tvMottoTitle;
    this.tvRemoveBlock = tvRemoveBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own top-level view gets no layout parameters from a container.
    // The caller must add it somewhere, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here false means only "do not attach yet". The parent, if given, still shapes the layout
    // parameters, and the explicit addView below does the attaching. That addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. The first null breaks out of this labelled block with
    // id naming that view, and the lookups after it are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.box_bottom;
      RoundCornerFrameLayout boxBottom = rootView.findViewById(id);
      if (boxBottom == null) {
        break missingId;
      }

      id = R.id.box_content;
      LinearLayout boxContent = rootView.findViewById(id);
      if (boxContent == null) {
        break missingId;
      }

      // box_family marks an included layout, so the view found here is that layout's top-level
      // view. It is handed to ItemProfileFamilyBinding.bind right away, before box_gift is looked
      // up.
      id = R.id.box_family;
      View boxFamily = rootView.findViewById(id);
      if (boxFamily == null) {
        break missingId;
      }
      ItemProfileFamilyBinding boxFamilyBinding = ItemProfileFamilyBinding.bind(boxFamily);

      id = R.id.box_gift;
      GiftWallView boxGift = rootView.findViewById(id);
      if (boxGift == null) {
        break missingId;
      }

      id = R.id.box_guard_item;
      View boxGuardItem = rootView.findViewById(id);
      if (boxGuardItem == null) {
        break missingId;
      }
      // The included layouts are wrapped at the moment they are found. If a later id is missing,
      // the bindings already built are dropped along with the exception.
      ItemProfileGuardBinding boxGuardItemBinding = ItemProfileGuardBinding.bind(boxGuardItem);

      id = R.id.box_main_status;
      View boxMainStatus = rootView.findViewById(id);
      if (boxMainStatus == null) {
        break missingId;
      }
      ItemProfileMainStatusBinding boxMainStatusBinding = ItemProfileMainStatusBinding.bind(boxMainStatus);

      id = R.id.box_moment;
      View boxMoment = rootView.findViewById(id);
      if (boxMoment == null) {
        break missingId;
      }
      ItemProfileMomentBinding boxMomentBinding = ItemProfileMomentBinding.bind(boxMoment);

      id = R.id.box_strike_and_chat;
      LinearLayout boxStrikeAndChat = rootView.findViewById(id);
      if (boxStrikeAndChat == null) {
        break missingId;
      }

      id = R.id.box_video;
      View boxVideo = rootView.findViewById(id);
      if (boxVideo == null) {
        break missingId;
      }
      ItemProfileVideoBinding boxVideoBinding = ItemProfileVideoBinding.bind(boxVideo);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This is the last of the six included layouts. The same find-then-wrap step applies, using
      // LayoutProfileInviteVideoChatBinding.
      id = R.id.dialog_invite_video;
      View dialogInviteVideo = rootView.findViewById(id);
      if (dialogInviteVideo == null) {
        break missingId;
      }
      LayoutProfileInviteVideoChatBinding dialogInviteVideoBinding = LayoutProfileInviteVideoChatBinding.bind(dialogInviteVideo);

      id = R.id.item_user_status;
      ItemUserBigPhoto itemUserStatus = rootView.findViewById(id);
      if (itemUserStatus == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.strike_up;
      StrikeUpView strikeUp = rootView.findViewById(id);
      if (strikeUp == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_cover;
      View toolBarCover = rootView.findViewById(id);
      if (toolBarCover == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_media_chat;
      RoundTextView tvMediaChat = rootView.findViewById(id);
      if (tvMediaChat == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      TextView tvMotto = rootView.findViewById(id);
      if (tvMotto == null) {
        break missingId;
      }

      id = R.id.tv_motto_title;
      TextView tvMottoTitle = rootView.findViewById(id);
      if (tvMottoTitle == null) {
        break missingId;
      }

      id = R.id.tv_remove_block;
      TextView tvRemoveBlock = rootView.findViewById(id);
      if (tvRemoveBlock == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast needs the layout's
      // top-level view to be a CoordinatorLayout, or it throws ClassCastException.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, appBar, boxBottom, boxContent,
          boxFamilyBinding, boxGift, boxGuardItemBinding, boxMainStatusBinding, boxMomentBinding,
          boxStrikeAndChat, boxVideoBinding, collapsingToolbar, dialogInviteVideoBinding,
          itemUserStatus, nestedScrollView, strikeUp, toolBar, toolBarCover, tvEditProfile,
          tvMediaChat, tvMotto, tvMottoTitle, tvRemoveBlock);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // tv_motto is missing, the message ends with the full resource name of R.id.tv_motto, even
    // though every id before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
