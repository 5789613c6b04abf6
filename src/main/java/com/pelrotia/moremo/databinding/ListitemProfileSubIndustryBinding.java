/*
 * Binds listitem_profile_sub_industry, whose LinearLayout root holds a RelativeLayout, a
 * HandyTextView and a plain View, to typed public fields. It uses the same ids
 * setting_layout_online, tv_industry and view_line as the industry list item, so the same field
 * names reach matching views in either layout. inflate creates the tree and delegates to bind,
 * which resolves the three ids in order.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class ListitemProfileSubIndustryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout settingLayoutOnline;

  @NonNull
  public final HandyTextView tvIndustry;

  @NonNull
  public final View viewLine;

  private ListitemProfileSubIndustryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout settingLayoutOnline, @NonNull HandyTextView tvIndustry,
      @NonNull View viewLine) {
    this.rootView = rootView;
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
  public static ListitemProfileSubIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemProfileSubIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_profile_sub_industry, parent, false);
    // Attaching after inflation means a null parent with attachToParent true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProfileSubIndustryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id naming the missing view; for example, if tv_industry
    // is absent the message names R.id.tv_industry, and view_line is never looked up.
    missingId: {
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
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new ListitemProfileSubIndustryBinding((LinearLayout) rootView, settingLayoutOnline,
          tvIndustry, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
