/*
 * View binding for the about-screen layout: inflate loads the layout and hands the root to bind,
 * which looks up each required view by id and builds the binding through the private constructor.
 * bind checks the views in a fixed order. At the first missing one it leaves the labeled block and
 * throws with that view's resource name, so a returned binding always has every field set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemEditProfile itemAboutLogoff;

  @NonNull
  public final ItemEditProfile itemAboutSecret;

  @NonNull
  public final ItemEditProfile itemAboutSpecification;

  @NonNull
  public final ItemEditProfile itemAboutUser;

  @NonNull
  public final TextView tvAboutAppinfo;

  @NonNull
  public final TextView tvAboutVersion;

  @NonNull
  public final CustomToolbar tvTitle;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemEditProfile itemAboutLogoff, @NonNull ItemEditProfile itemAboutSecret,
      @NonNull ItemEditProfile itemAboutSpecification, @NonNull ItemEditProfile itemAboutUser,
      @NonNull TextView tvAboutAppinfo, @NonNull TextView tvAboutVersion,
      @NonNull CustomToolbar tvTitle) {
    this.rootView = rootView;
    this.itemAboutLogoff = itemAboutLogoff;
    this.itemAboutSecret = itemAboutSecret;
    this.itemAboutSpecification = itemAboutSpecification;
    this.itemAboutUser = itemAboutUser;
    this.tvAboutAppinfo = tvAboutAppinfo;
    this.tvAboutVersion = tvAboutVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root. When attachToParent
    // is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the missing view. For
    // example, a layout without item_about_secret breaks with id set to R.id.item_about_secret,
    // and the message reports that name.
    int id;
    missingId: {
      id = R.id.item_about_logoff;
      ItemEditProfile itemAboutLogoff = rootView.findViewById(id);
      if (itemAboutLogoff == null) {
        break missingId;
      }

      id = R.id.item_about_secret;
      ItemEditProfile itemAboutSecret = rootView.findViewById(id);
      if (itemAboutSecret == null) {
        break missingId;
      }

      id = R.id.item_about_specification;
      ItemEditProfile itemAboutSpecification = rootView.findViewById(id);
      if (itemAboutSpecification == null) {
        break missingId;
      }

      id = R.id.item_about_user;
      ItemEditProfile itemAboutUser = rootView.findViewById(id);
      if (itemAboutUser == null) {
        break missingId;
      }

      id = R.id.tv_about_appinfo;
      TextView tvAboutAppinfo = rootView.findViewById(id);
      if (tvAboutAppinfo == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      TextView tvAboutVersion = rootView.findViewById(id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomToolbar tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, itemAboutLogoff, itemAboutSecret,
          itemAboutSpecification, itemAboutUser, tvAboutAppinfo, tvAboutVersion, tvTitle);
    }
    // getResourceName gives a package:type/entry name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
