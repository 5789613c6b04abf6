/*
 * Exposes the activity_friend_edit layout under a ScrollView root as typed fields: a text input,
 * two icons, a location row with its two labels, a picture list and the toolbar. inflate builds
 * the view tree and passes its root to bind, which fetches the eight children one by one by ID and
 * constructs the object only after all eight are found. Every field is final and set once in the
 * private constructor, so instances come only from bind.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityFriendEditBinding implements ViewBinding {

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RecyclerView ryPictures;

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTip;

  private ActivityFriendEditBinding(@NonNull ScrollView rootView, @NonNull EditText etContent,
      @NonNull ImageView ivArrow, @NonNull ImageView ivLocation,
      @NonNull RelativeLayout rlLocation, @NonNull RecyclerView ryPictures,
      @NonNull CustomToolbar toolBar, @NonNull TextView tvLocation, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.rlLocation = rlLocation;
    this.ryPictures = ryPictures;
    this.toolBar = toolBar;
    this.tvLocation = tvLocation;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Attaching is done below with addView only
    // when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_content, iv_arrow, iv_location, rl_location, ry_pictures,
    // tool_bar, tv_location, tv_tip. The first null breaks out of the block, and the later lookups
    // never run.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.ry_pictures;
      RecyclerView ryPictures = rootView.findViewById(id);
      if (ryPictures == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast to ScrollView without a check, so any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityFriendEditBinding((ScrollView) rootView, etContent, ivArrow, ivLocation,
          rlLocation, ryPictures, toolBar, tvLocation, tvTip);
    }
    // id still holds the ID of the view that was not found. For a layout lacking only tv_tip, the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
