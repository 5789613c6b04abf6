/*
 * Gives typed access to the views of the layout_home_maintab_chat layout. Four children are
 * exposed as plain views. The one at fl_unread is exposed as a nested LayoutChatUnreadBinding. The
 * inflate overloads build the tree and hand it to bind. bind runs the lookups in a fixed order,
 * builds the nested binding as soon as its container is found, then casts the root to
 * RelativeLayout. If any lookup returns null, no binding is built and an exception naming that id
 * is thrown.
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

public final class LayoutHomeMaintabChatBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutChatUnreadBinding flUnread;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llTabItemTvLabel;

  @NonNull
  public final HandyTextView tvTab;

  @NonNull
  public final View vChatRedpoint;

  private LayoutHomeMaintabChatBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutChatUnreadBinding flUnread, @NonNull ImageView ivTab,
      @NonNull LinearLayout llTabItemTvLabel, @NonNull HandyTextView tvTab,
      @NonNull View vChatRedpoint) {
    this.rootView = rootView;
    this.flUnread = flUnread;
    this.ivTab = ivTab;
    this.llTabItemTvLabel = llTabItemTvLabel;
    this.tvTab = tvTab;
    this.vChatRedpoint = vChatRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMaintabChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMaintabChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_maintab_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMaintabChatBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name the one that failed. For
    // example, if only v_chat_redpoint is missing, id is R.id.v_chat_redpoint at the break.
    int id;
    missingId: {
      id = R.id.fl_unread;
      // Looked up as a plain View because it is only handed on to the nested binding's bind.
      View flUnread = rootView.findViewById(id);
      if (flUnread == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind escapes before
      // iv_tab and later ids are checked.
      LayoutChatUnreadBinding binding_flUnread = LayoutChatUnreadBinding.bind(flUnread);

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

      id = R.id.v_chat_redpoint;
      View vChatRedpoint = rootView.findViewById(id);
      if (vChatRedpoint == null) {
        break missingId;
      }

      // The cast throws if the root is not a RelativeLayout.
      return new LayoutHomeMaintabChatBinding((RelativeLayout) rootView, binding_flUnread, ivTab,
          llTabItemTvLabel, tvTab, vChatRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
