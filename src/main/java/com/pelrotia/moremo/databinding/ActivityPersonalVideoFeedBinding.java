/*
 * Holds typed references to the views of the activity_personal_video_feed layout. inflate builds
 * the layout and hands its root to bind, which looks up the background cover, the fragment
 * container and the toolbar by id and keeps them in final fields. If the root lacks any of the
 * three ids, bind throws rather than returning a partly filled object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityPersonalVideoFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgCover;

  @NonNull
  public final FrameLayout boxFragment;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityPersonalVideoFeedBinding(@NonNull FrameLayout rootView, @NonNull View bgCover,
      @NonNull FrameLayout boxFragment, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.boxFragment = boxFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only supplies layout
    // parameters. Attaching happens just below when asked, and asking with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.activity_personal_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalVideoFeedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of this block with id still holding the view that was not found,
    // so the message after the block names exactly that one.
    missingId: {
      id = R.id.bg_cover;
      View bgCover = rootView.findViewById(id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.box_fragment;
      FrameLayout boxFragment = rootView.findViewById(id);
      if (boxFragment == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view itself to be a FrameLayout.
      return new ActivityPersonalVideoFeedBinding((FrameLayout) rootView, bgCover, boxFragment,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
