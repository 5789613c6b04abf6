/*
 * Binds a heart-count TextView and a WaveView2 from layout_media_chat_heart. Its single inflate
 * overload adds the layout's views straight into a required parent and binds against that parent,
 * so the parent itself becomes the binding's root.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.WaveView2;

import java.util.Objects;

public final class LayoutMediaChatHeartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvHeartCount;

  @NonNull
  public final WaveView2 wvIntimateProgress;

  private LayoutMediaChatHeartBinding(@NonNull View rootView, @NonNull TextView tvHeartCount,
      @NonNull WaveView2 wvIntimateProgress) {
    this.rootView = rootView;
    this.tvHeartCount = tvHeartCount;
    this.wvIntimateProgress = wvIntimateProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChatHeartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with a NullPointerException whose message is
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_media_chat_heart, parent);
    // With a non-null parent the two-argument inflate attaches the content and returns parent, so
    // bind searches parent and getRoot later returns it.
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaChatHeartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.tv_heart_count;
      TextView tvHeartCount = (TextView) rootView.findViewById(id);
      if (tvHeartCount == null) {
        break missingId;
      }

      id = R.id.wv_intimate_progress;
      WaveView2 wvIntimateProgress = (WaveView2) rootView.findViewById(id);
      if (wvIntimateProgress == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type passes as long as both children are found
      // beneath it.
      return new LayoutMediaChatHeartBinding(rootView, tvHeartCount, wvIntimateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
