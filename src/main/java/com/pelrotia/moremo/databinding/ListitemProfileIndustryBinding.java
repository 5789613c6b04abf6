/*
 * Binds the listitem_profile_industry layout, a LinearLayout root holding two RelativeLayouts, two
 * ImageViews, a HandyTextView and a plain View, to final public fields. The inflate overloads
 * build the view tree and hand its root to bind. bind resolves all six children by id in one pass
 * and either returns a fully populated binding or throws, so every field is non-null once the
 * constructor runs.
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

public final class ListitemProfileIndustryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final ImageView rightDevideImg;

  @NonNull
  public final RelativeLayout settingLayoutOnline;

  @NonNull
  public final HandyTextView tvIndustry;

  @NonNull
  public final View viewLine;

  private ListitemProfileIndustryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout iconContainer, @NonNull ImageView imageviewIcon,
      @NonNull ImageView rightDevideImg, @NonNull RelativeLayout settingLayoutOnline,
      @NonNull HandyTextView tvIndustry, @NonNull View viewLine) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.imageviewIcon = imageviewIcon;
    this.rightDevideImg = rightDevideImg;
    this.settingLayoutOnline = settingLayoutOnline;
    this.tvIndustry = tvIndustry;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemProfileIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemProfileIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null here, so the layout's root gets no parent-derived layout
    // params.
    View root = inflater.inflate(R.layout.listitem_profile_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProfileIndustryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_container;
      // findViewById infers its return type from the assignment, so a view with this id that is
      // not a RelativeLayout throws ClassCastException here rather than reaching the null check.
      RelativeLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.imageview_icon;
      ImageView imageviewIcon = rootView.findViewById(id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.right_devide_img;
      ImageView rightDevideImg = rootView.findViewById(id);
      if (rightDevideImg == null) {
        break missingId;
      }

      id = R.id.setting_layout_online;
      RelativeLayout settingLayoutOnline = rootView.findViewById(id);
      if (settingLayoutOnline == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      HandyTextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is kept as a plain View, so any view class with this id is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the passed root is a LinearLayout; any other type throws
      // ClassCastException after all lookups succeed.
      return new ListitemProfileIndustryBinding((LinearLayout) rootView, iconContainer, imageviewIcon,
          rightDevideImg, settingLayoutOnline, tvIndustry, viewLine);
    }
    // Reached only through a break; getResourceName turns the saved int id into its
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
