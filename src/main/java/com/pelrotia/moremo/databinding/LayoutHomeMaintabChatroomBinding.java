/*
 * Gives typed access to the views of the layout_home_maintab_chatroom layout: a tab icon, a label
 * container, a text view and a red-point view. The inflate overloads build the tree and pass it to
 * bind, which looks up the four views by id in order. The root is also published as rvRoot, so it
 * needs no lookup of its own. If any lookup returns null, an exception naming that id is thrown
 * instead of a binding.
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

public final class LayoutHomeMaintabChatroomBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llTabItemTvLabel;

  @NonNull
  public final RelativeLayout rvRoot;

  @NonNull
  public final HandyTextView tvTab;

  @NonNull
  public final View vChatroomRedpoint;

  private LayoutHomeMaintabChatroomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTab, @NonNull LinearLayout llTabItemTvLabel,
      @NonNull RelativeLayout rvRoot, @NonNull HandyTextView tvTab,
      @NonNull View vChatroomRedpoint) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llTabItemTvLabel = llTabItemTvLabel;
    this.rvRoot = rvRoot;
    this.tvTab = tvTab;
    this.vChatroomRedpoint = vChatroomRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMaintabChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMaintabChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind expects. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_maintab_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMaintabChatroomBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failing lookup. Because rvRoot is skipped, a missing
    // tv_tab leaves id at R.id.tv_tab, and a missing v_chatroom_redpoint leaves it at that id.
    int id;
    missingId: {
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

      // The root layout itself serves as rvRoot.
      RelativeLayout rvRoot = (RelativeLayout) rootView;

      id = R.id.tv_tab;
      HandyTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_chatroom_redpoint;
      View vChatroomRedpoint = rootView.findViewById(id);
      if (vChatroomRedpoint == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once earlier for rvRoot. A
      // non-RelativeLayout root therefore fails at the earlier cast, before tv_tab is looked up.
      return new LayoutHomeMaintabChatroomBinding((RelativeLayout) rootView, ivTab,
          llTabItemTvLabel, rvRoot, tvTab, vChatroomRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
