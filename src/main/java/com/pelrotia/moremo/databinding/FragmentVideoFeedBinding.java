/*
 * Binds the video feed layout, a LinearLayoutCompat root holding a pull-to-refresh container and
 * the video recycler view. Inflation inflates unattached, optionally adds the root to the parent,
 * then delegates to bind. bind finds the two children by id and throws if either is missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.videofeed.feed.recyclerview.VideoPlayRecyclerView;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

public final class FragmentVideoFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MomoPullRefreshLayout refreshLayout;

  @NonNull
  public final VideoPlayRecyclerView ryVideo;

  private FragmentVideoFeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MomoPullRefreshLayout refreshLayout, @NonNull VideoPlayRecyclerView ryVideo) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.ryVideo = ryVideo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding below means a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // refresh_layout is checked before ry_video, so if both are missing only refresh_layout is
    // reported.
    missingId: {
      id = R.id.refresh_layout;
      MomoPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ry_video;
      VideoPlayRecyclerView ryVideo = rootView.findViewById(id);
      if (ryVideo == null) {
        break missingId;
      }

      // The cast holds only when the given view is the layout's LinearLayoutCompat root.
      return new FragmentVideoFeedBinding((LinearLayoutCompat) rootView, refreshLayout, ryVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
