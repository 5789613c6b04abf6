/*
 * Binds the floating video chat view layout, whose root is a RoundCornerRelativeLayout holding an
 * icon and a description text. inflate builds the layout and passes it to bind, which looks up
 * both children by id and fails on the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class LayoutVideoChatFloatViewBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  private LayoutVideoChatFloatViewBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoChatFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; when attachToParent is true, addView does
    // the attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_chat_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoChatFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is missing, tv_desc is never searched and the error names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RoundCornerRelativeLayout; getRoot returns it with that type so callers
      // can use its own methods without a cast.
      return new LayoutVideoChatFloatViewBinding((RoundCornerRelativeLayout) rootView, ivIcon,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
