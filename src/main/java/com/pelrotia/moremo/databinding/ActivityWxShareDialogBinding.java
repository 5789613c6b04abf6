/*
 * Binds the activity_wx_share_dialog layout, a LinearLayout root holding two ImageViews. Both
 * inflate overloads create the view tree and pass its root to bind. bind can also be called alone
 * on a tree inflated elsewhere. bind looks up iv_close and then iv_scene_pic under that root and
 * returns a holder only when both are found; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ActivityWxShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScenePic;

  private ActivityWxShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivScenePic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivScenePic = ivScenePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching is done only when asked, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_wx_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxShareDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scene_pic;
      ImageView ivScenePic = rootView.findViewById(id);
      if (ivScenePic == null) {
        break missingId;
      }

      return new ActivityWxShareDialogBinding((LinearLayout) rootView, ivClose, ivScenePic);
    }
    // getResourceName gives the package:type/entry form. If iv_close is found but iv_scene_pic is
    // not, the message ends in id/iv_scene_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
