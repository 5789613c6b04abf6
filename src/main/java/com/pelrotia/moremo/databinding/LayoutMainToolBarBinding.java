/*
 * Binds the main toolbar layout: a FrameLayout root with a right-hand icon, a container
 * LinearLayout and a title TextView. inflate builds R.layout.layout_main_tool_bar and defers to
 * bind. bind checks the three ids in a fixed order and keeps the views it finds in final public
 * fields.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutMainToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToolRight;

  @NonNull
  public final LinearLayout llToolContainer;

  @NonNull
  public final TextView tvTitle;

  private LayoutMainToolBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivToolRight,
      @NonNull LinearLayout llToolContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivToolRight = ivToolRight;
    this.llToolContainer = llToolContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned without a parent, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolBarBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Order decides the error message: if both iv_tool_right and tv_title are absent, only
    // iv_tool_right is reported, because the first break ends the block.
    missingId: {
      id = R.id.iv_tool_right;
      ImageView ivToolRight = rootView.findViewById(id);
      if (ivToolRight == null) {
        break missingId;
      }

      id = R.id.ll_tool_container;
      LinearLayout llToolContainer = rootView.findViewById(id);
      if (llToolContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMainToolBarBinding((FrameLayout) rootView, ivToolRight, llToolContainer,
          tvTitle);
    }
    // The exception carries the resource name of the last id assigned before the break, never a
    // list of every missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
