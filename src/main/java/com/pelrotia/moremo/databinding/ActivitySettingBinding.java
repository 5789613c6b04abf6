/*
 * Binds the activity_setting layout by finding seven required children of its LinearLayout root:
 * five ItemEditProfile rows, a switch container and a CustomToolbar. bind searches for them one by
 * one inside a labeled block, recording which id it is seeking. On the first miss it leaves the
 * block and throws with that id's resource name. When all seven are found, it builds a holder
 * whose getRoot returns the root layout.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEditProfile itemSettingAbout;

  @NonNull
  public final ItemEditProfile itemSettingBlacklist;

  @NonNull
  public final ItemEditProfile itemSettingClearCache;

  @NonNull
  public final ItemEditProfile itemSettingLogout;

  @NonNull
  public final ItemEditProfile itemSettingService;

  @NonNull
  public final LinearLayout llSwitchContainer;

  @NonNull
  public final CustomToolbar tvTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEditProfile itemSettingAbout, @NonNull ItemEditProfile itemSettingBlacklist,
      @NonNull ItemEditProfile itemSettingClearCache, @NonNull ItemEditProfile itemSettingLogout,
      @NonNull ItemEditProfile itemSettingService, @NonNull LinearLayout llSwitchContainer,
      @NonNull CustomToolbar tvTitle) {
    this.rootView = rootView;
    this.itemSettingAbout = itemSettingAbout;
    this.itemSettingBlacklist = itemSettingBlacklist;
    this.itemSettingClearCache = itemSettingClearCache;
    this.itemSettingLogout = itemSettingLogout;
    this.itemSettingService = itemSettingService;
    this.llSwitchContainer = llSwitchContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches explicitly. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so on a break the variable holds the view that was not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.item_setting_about;
      // findViewById searches the root and all of its descendants.
      ItemEditProfile itemSettingAbout = rootView.findViewById(R.id.item_setting_about);
      if (itemSettingAbout == null) {
        break missingId;
      }

      id = R.id.item_setting_blacklist;
      ItemEditProfile itemSettingBlacklist = rootView.findViewById(R.id.item_setting_blacklist);
      if (itemSettingBlacklist == null) {
        break missingId;
      }

      id = R.id.item_setting_clear_cache;
      ItemEditProfile itemSettingClearCache = rootView.findViewById(R.id.item_setting_clear_cache);
      if (itemSettingClearCache == null) {
        break missingId;
      }

      id = R.id.item_setting_logout;
      ItemEditProfile itemSettingLogout = rootView.findViewById(R.id.item_setting_logout);
      if (itemSettingLogout == null) {
        break missingId;
      }

      id = R.id.item_setting_service;
      ItemEditProfile itemSettingService = rootView.findViewById(R.id.item_setting_service);
      if (itemSettingService == null) {
        break missingId;
      }

      id = R.id.ll_switch_container;
      LinearLayout llSwitchContainer = rootView.findViewById(R.id.ll_switch_container);
      if (llSwitchContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomToolbar tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, itemSettingAbout,
          itemSettingBlacklist, itemSettingClearCache, itemSettingLogout, itemSettingService,
          llSwitchContainer, tvTitle);
    }
    // If only item_setting_clear_cache were absent, the first two lookups would pass and id would
    // still hold R.id.item_setting_clear_cache here. getResourceName turns that into the full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
