/*
 * Gives typed access to the views of the layout_home_maintab_friend layout. Four children are
 * exposed as plain views. The one at fl_friend_unread is exposed as a nested
 * LayoutChatUnreadBinding. The inflate overloads produce the tree and pass it to bind. bind looks
 * up each id in a fixed order, builds the nested binding as soon as its container is found, and
 * casts the root to RelativeLayout. A null lookup stops construction with an exception naming the
 * missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class LayoutHomeMaintabFriendBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutChatUnreadBinding flFriendUnread;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llTabItemTvLabel;

  @NonNull
  public final HandyTextView tvTab;

  @NonNull
  public final View vFriendRedpoint;

  private LayoutHomeMaintabFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutChatUnreadBinding flFriendUnread, @NonNull ImageView ivTab,
      @NonNull LinearLayout llTabItemTvLabel, @NonNull HandyTextView tvTab,
      @NonNull View vFriendRedpoint) {
    this.rootView = rootView;
    this.flFriendUnread = flFriendUnread;
    this.ivTab = ivTab;
    this.llTabItemTvLabel = llTabItemTvLabel;
    this.tvTab = tvTab;
    this.vFriendRedpoint = vFriendRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMaintabFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMaintabFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching is done manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_maintab_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMaintabFriendBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the exception names the failing one. For example, if only
    // v_friend_redpoint is absent, the first four steps succeed and id is R.id.v_friend_redpoint
    // when the message is built.
    int id;
    missingId: {
      id = R.id.fl_friend_unread;
      // Fetched as a plain View because it is only passed to the nested binding's bind.
      View flFriendUnread = rootView.findViewById(id);
      if (flFriendUnread == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception it raises surfaces before iv_tab and
      // later ids are checked.
      LayoutChatUnreadBinding binding_flFriendUnread = LayoutChatUnreadBinding.bind(flFriendUnread);

      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_item_tv_label;
      LinearLayout llTabItemTvLabel = rootView.findViewById(id);
      if (llTabItemTvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      HandyTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_friend_redpoint;
      View vFriendRedpoint = rootView.findViewById(id);
      if (vFriendRedpoint == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws if the root is not a
      // RelativeLayout.
      return new LayoutHomeMaintabFriendBinding((RelativeLayout) rootView, binding_flFriendUnread,
          ivTab, llTabItemTvLabel, tvTab, vFriendRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
