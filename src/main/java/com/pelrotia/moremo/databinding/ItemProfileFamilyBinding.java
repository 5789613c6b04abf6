package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


import com.pelrotia.moremo.R;

/**
 * Binds the views of layout item_profile_family; bind throws if one of them is absent.
 */
public final class ItemProfileFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivFamilyAvatar;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyManifest;

  @NonNull
  public final TextView tvFamilyDesc;

  private ItemProfileFamilyBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView ivFamilyAvatar, @NonNull TextView tvFamilyName, @NonNull TextView tvFamilyManifest, @NonNull TextView tvFamilyDesc) {
    this.rootView = rootView;
    this.title = title;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyManifest = tvFamilyManifest;
    this.tvFamilyDesc = tvFamilyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_family_avatar;
      ImageView ivFamilyAvatar = (ImageView) rootView.findViewById(id);
      if (ivFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = (TextView) rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_manifest;
      TextView tvFamilyManifest = (TextView) rootView.findViewById(id);
      if (tvFamilyManifest == null) {
        break missingId;
      }

      id = R.id.tv_family_desc;
      TextView tvFamilyDesc = (TextView) rootView.findViewById(id);
      if (tvFamilyDesc == null) {
        break missingId;
      }

      return new ItemProfileFamilyBinding((LinearLayout) rootView, title, ivFamilyAvatar, tvFamilyName, tvFamilyManifest, tvFamilyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
