/*
 * Wraps the item_profile_video layout by either inflating it or taking an already inflated view,
 * then finding the two child views it needs and holding them in final fields next to the root.
 * Callers use inflate when they need a new view tree and bind when the tree already exists. Both
 * paths end in bind, which throws if either child is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemProfileVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxVideoPic;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemProfileVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxVideoPic, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.boxVideoPic = boxVideoPic;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view. Adding happens below only when asked, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_profile_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileVideoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID looked up, so a break reports the first child that was not found.
    missingId: {
      id = R.id.box_video_pic;
      LinearLayout boxVideoPic = (LinearLayout) rootView.findViewById(id);
      if (boxVideoPic == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemProfileVideoBinding((ConstraintLayout) rootView, boxVideoPic, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
