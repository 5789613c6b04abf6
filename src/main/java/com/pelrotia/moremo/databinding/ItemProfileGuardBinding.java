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
 * Binds the views of layout item_profile_guard; bind throws if one of them is absent.
 */
public final class ItemProfileGuardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShowGuard;

  @NonNull
  public final LinearLayout boxGuard;

  private ItemProfileGuardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShowGuard, @NonNull LinearLayout boxGuard) {
    this.rootView = rootView;
    this.tvShowGuard = tvShowGuard;
    this.boxGuard = boxGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGuardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_show_guard;
      TextView tvShowGuard = (TextView) rootView.findViewById(id);
      if (tvShowGuard == null) {
        break missingId;
      }

      id = R.id.box_guard;
      LinearLayout boxGuard = (LinearLayout) rootView.findViewById(id);
      if (boxGuard == null) {
        break missingId;
      }

      return new ItemProfileGuardBinding((LinearLayout) rootView, tvShowGuard, boxGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
