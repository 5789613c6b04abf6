/*
 * Binds the activity_invite layout: a LinearLayout root holding a CustomToolbar, two TextViews, a
 * LinearLayout and a ViewPager. The two inflate methods create the tree and pass its root to bind.
 * bind resolves the five children by id in a fixed order and stops at the first one findViewById
 * cannot find, turning that id into a resource name for the thrown message. The root and
 * llInviteTools are both typed LinearLayout, but only llInviteTools is looked up by id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInviteTools;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final ViewPager vpInvite;

  private ActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInviteTools, @NonNull CustomToolbar toolBar,
      @NonNull TextView tvInviteDesc, @NonNull TextView tvInviteTitle,
      @NonNull ViewPager vpInvite) {
    this.rootView = rootView;
    this.llInviteTools = llInviteTools;
    this.toolBar = toolBar;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteTitle = tvInviteTitle;
    this.vpInvite = vpInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout itself; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the id whose lookup just returned null; e.g. a tree with the first
    // three views but no tv_invite_title reports tv_invite_title, and vp_invite is never searched.
    missingId: {
      id = R.id.ll_invite_tools;
      LinearLayout llInviteTools = rootView.findViewById(id);
      if (llInviteTools == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = rootView.findViewById(id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = rootView.findViewById(id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.vp_invite;
      ViewPager vpInvite = rootView.findViewById(id);
      if (vpInvite == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException for any other root type.
      return new ActivityInviteBinding((LinearLayout) rootView, llInviteTools, toolBar,
          tvInviteDesc, tvInviteTitle, vpInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
