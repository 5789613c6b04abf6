/*
 * Binds the video feed home red packet layout, a FrameLayout root holding a single circular
 * progress view. inflate builds the view from resources, optionally attaches it by hand, and
 * passes it to bind, which finds the progress child by id or throws with its resource name.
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
import com.pelrotia.moremo.image.widget.CircleProgressView;

public final class LayoutVideoFeedHomeRedPacketViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressView redPacketProgress;

  private LayoutVideoFeedHomeRedPacketViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressView redPacketProgress) {
    this.rootView = rootView;
    this.redPacketProgress = redPacketProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFeedHomeRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFeedHomeRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, addView below needs it
    // non-null.
    View root = inflater.inflate(R.layout.layout_video_feed_home_red_packet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFeedHomeRedPacketViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_packet_progress;
      CircleProgressView redPacketProgress = rootView.findViewById(id);
      if (redPacketProgress == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout top element; it runs only after the child lookup succeeds,
      // so a missing child is reported before a wrong root type.
      return new LayoutVideoFeedHomeRedPacketViewBinding((FrameLayout) rootView,
          redPacketProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
