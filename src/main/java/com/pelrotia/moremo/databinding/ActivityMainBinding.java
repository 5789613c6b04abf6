/*
 * Holds typed references to the main screen's views in the activity_main layout. These include
 * five tab views, each wrapped in its own layout binding. inflate creates the layout and calls
 * bind. bind takes the root itself as clRoot and finds the rest by id. Each tab view is passed
 * straight to that tab layout's bind, so a missing view inside a tab fails there first. Any view
 * missing here throws a NullPointerException naming its id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.floatnotification.view.FloatNotificationBar;

/**
 * A view binding class for the layout activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, with no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FloatNotificationBar fnbMain;

  /**
   * Each tab field is a nested binding. Its views are reached through it rather than through
   * fields on this class.
   */
  @NonNull
  public final LayoutHomeMaintabChatBinding maintabLayoutChat;

  @NonNull
  public final LayoutHomeMaintabChatroomBinding maintabLayoutChatroom;

  @NonNull
  public final LayoutHomeMaintabFriendBinding maintabLayoutFriend;

  @NonNull
  public final LayoutHomeMaintabNearbyBinding maintabLayoutNearby;

  @NonNull
  public final LayoutHomeMaintabProfileBinding maintabLayoutProfile;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final View vBgTabbar;

  @NonNull
  public final View vDivTabbar;

  /**
   * Kept as a ViewStub reference. ViewStub removes itself from the hierarchy when inflated, so
   * this field still points at the stub after inflation.
   */
  @NonNull
  public final ViewStub vsHomeAdBanner;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FloatNotificationBar fnbMain,
      @NonNull LayoutHomeMaintabChatBinding maintabLayoutChat,
      @NonNull LayoutHomeMaintabChatroomBinding maintabLayoutChatroom,
      @NonNull LayoutHomeMaintabFriendBinding maintabLayoutFriend,
      @NonNull LayoutHomeMaintabNearbyBinding maintabLayoutNearby,
      @NonNull LayoutHomeMaintabProfileBinding maintabLayoutProfile,
      @NonNull FrameLayout tabcontent, @NonNull View vBgTabbar, @NonNull View vDivTabbar,
      @NonNull ViewStub vsHomeAdBanner) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fnbMain = fnbMain;
    this.maintabLayoutChat = maintabLayoutChat;
    this.maintabLayoutChatroom = maintabLayoutChatroom;
    this.maintabLayoutFriend = maintabLayoutFriend;
    this.maintabLayoutNearby = maintabLayoutNearby;
    this.maintabLayoutProfile = maintabLayoutProfile;
    this.tabcontent = tabcontent;
    this.vBgTabbar = vBgTabbar;
    this.vDivTabbar = vDivTabbar;
    this.vsHomeAdBanner = vsHomeAdBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned binding's root is the inflated layout, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clRoot. It is cast without a null check, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fnb_main;
      FloatNotificationBar fnbMain = (FloatNotificationBar) rootView.findViewById(id);
      if (fnbMain == null) {
        break missingId;
      }

      id = R.id.maintab_layout_chat;
      // Looked up as a plain View because the tab layout's own binding, not this one, decides the
      // type.
      View maintabLayoutChat = rootView.findViewById(id);
      if (maintabLayoutChat == null) {
        break missingId;
      }
      // The nested bind checks its own required views and can throw before the remaining tabs here
      // are looked up.
      LayoutHomeMaintabChatBinding binding_maintabLayoutChat = LayoutHomeMaintabChatBinding.bind(maintabLayoutChat);

      id = R.id.maintab_layout_chatroom;
      View maintabLayoutChatroom = rootView.findViewById(id);
      if (maintabLayoutChatroom == null) {
        break missingId;
      }
      LayoutHomeMaintabChatroomBinding binding_maintabLayoutChatroom = LayoutHomeMaintabChatroomBinding.bind(maintabLayoutChatroom);

      id = R.id.maintab_layout_friend;
      View maintabLayoutFriend = rootView.findViewById(id);
      if (maintabLayoutFriend == null) {
        break missingId;
      }
      LayoutHomeMaintabFriendBinding binding_maintabLayoutFriend = LayoutHomeMaintabFriendBinding.bind(maintabLayoutFriend);

      id = R.id.maintab_layout_nearby;
      View maintabLayoutNearby = rootView.findViewById(id);
      if (maintabLayoutNearby == null) {
        break missingId;
      }
      LayoutHomeMaintabNearbyBinding binding_maintabLayoutNearby = LayoutHomeMaintabNearbyBinding.bind(maintabLayoutNearby);

      id = R.id.maintab_layout_profile;
      View maintabLayoutProfile = rootView.findViewById(id);
      if (maintabLayoutProfile == null) {
        break missingId;
      }
      LayoutHomeMaintabProfileBinding binding_maintabLayoutProfile = LayoutHomeMaintabProfileBinding.bind(maintabLayoutProfile);

      id = R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.v_bg_tabbar;
      View vBgTabbar = rootView.findViewById(id);
      if (vBgTabbar == null) {
        break missingId;
      }

      id = R.id.v_div_tabbar;
      View vDivTabbar = rootView.findViewById(id);
      if (vDivTabbar == null) {
        break missingId;
      }

      // ViewStub leaves the hierarchy once inflated. This lookup therefore succeeds only while the
      // stub is still in place.
      id = R.id.vs_home_ad_banner;
      ViewStub vsHomeAdBanner = (ViewStub) rootView.findViewById(id);
      if (vsHomeAdBanner == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot.
      return new ActivityMainBinding((ConstraintLayout) rootView, clRoot, fnbMain,
          binding_maintabLayoutChat, binding_maintabLayoutChatroom, binding_maintabLayoutFriend,
          binding_maintabLayoutNearby, binding_maintabLayoutProfile, tabcontent, vBgTabbar,
          vDivTabbar, vsHomeAdBanner);
    }
    // Names the first missing id in top-level lookup order. A missing view inside a tab is
    // reported by that tab's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
