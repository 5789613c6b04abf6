package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


import com.pelrotia.moremo.R;

/**
 * Binds the views of layout item_profile_moment; bind throws if one of them is absent.
 */
public final class ItemProfileMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMomentTitle;

  @NonNull
  public final LinearLayout boxMomentPic;

  private ItemProfileMomentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMomentTitle, @NonNull LinearLayout boxMomentPic) {
    this.rootView = rootView;
    this.tvMomentTitle = tvMomentTitle;
    this.boxMomentPic = boxMomentPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMomentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_moment_title;
      TextView tvMomentTitle = (TextView) rootView.findViewById(id);
      if (tvMomentTitle == null) {
        break missingId;
      }

      id = R.id.box_moment_pic;
      LinearLayout boxMomentPic = (LinearLayout) rootView.findViewById(id);
      if (boxMomentPic == null) {
        break missingId;
      }

      return new ItemProfileMomentBinding((LinearLayout) rootView, tvMomentTitle, boxMomentPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
