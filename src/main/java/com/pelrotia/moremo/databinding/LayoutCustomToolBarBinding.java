/*
 * Wraps the custom tool bar layout: it keeps the root RelativeLayout and seven child views so
 * callers can use them without their own lookups. Both inflate overloads expand the layout and
 * pass its root to bind. bind finds each required child in a fixed order and builds the binding
 * only when all seven are present. The fields are set once in the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutCustomToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fyRightBox;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvCenterDesc;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  private LayoutCustomToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fyRightBox, @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvCenterDesc,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.fyRightBox = fyRightBox;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.tvCenterDesc = tvCenterDesc;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still lets the XML
    // layout params be built against it. Attaching happens below instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToolBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // id is set before each search, so a break leaves it holding the first child that was not
    // found. Reaching the return means every child was found.
    missingId: {
      id = R.id.fy_right_box;
      FrameLayout fyRightBox = rootView.findViewById(id);
      if (fyRightBox == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_center_desc;
      TextView tvCenterDesc = rootView.findViewById(id);
      if (tvCenterDesc == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new LayoutCustomToolBarBinding((RelativeLayout) rootView, fyRightBox, ivLeftIcon,
          ivRightIcon, tvCenterDesc, tvCenterTitle, tvLeftTitle, tvRightTitle);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
