/*
 * Holds typed references to the splash layout's root, icon image and title text, so callers avoid
 * repeated view lookups. Both inflate overloads end in bind, which finds each child by id and
 * builds the holder. A missing child stops the build with an exception naming its resource id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashIcon;

  @NonNull
  public final TextView tvSplashTitle;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashIcon,
      @NonNull TextView tvSplashTitle) {
    this.rootView = rootView;
    this.ivSplashIcon = ivSplashIcon;
    this.tvSplashTitle = tvSplashTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params without the view
    // being attached; attaching is done by hand below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = rootView.findViewById(id);
      if (ivSplashIcon == null) {
        break missingId;
      }

      id = R.id.tv_splash_title;
      TextView tvSplashTitle = rootView.findViewById(id);
      if (tvSplashTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplashIcon, tvSplashTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
