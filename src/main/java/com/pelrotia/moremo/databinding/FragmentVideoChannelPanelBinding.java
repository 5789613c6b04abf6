/*
 * Binds the video-channel panel layout: a FrameLayout root with audio and video rows, each with a
 * title and description text, plus a cancel text. Both inflate overloads inflate the layout
 * unattached, attach it only on request, then call bind. bind resolves all seven children by id
 * and either returns a fully populated binding or throws naming the first missing one.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class FragmentVideoChannelPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescAudio;

  @NonNull
  public final TextView tvDescVideo;

  @NonNull
  public final TextView tvTitleAudio;

  @NonNull
  public final TextView tvTitleVideo;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * public field is non-null.
   */
  private FragmentVideoChannelPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llVideo, @NonNull TextView tvCancel,
      @NonNull TextView tvDescAudio, @NonNull TextView tvDescVideo, @NonNull TextView tvTitleAudio,
      @NonNull TextView tvTitleVideo) {
    this.rootView = rootView;
    this.llAudio = llAudio;
    this.llVideo = llVideo;
    this.tvCancel = tvCancel;
    this.tvDescAudio = tvDescAudio;
    this.tvDescVideo = tvDescVideo;
    this.tvTitleAudio = tvTitleAudio;
    this.tvTitleVideo = tvTitleVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChannelPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoChannelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params. attachToParent true with a null
    // parent makes the following addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_channel_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChannelPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run top to bottom, and each overwrites id before its check. For example, if
    // ll_audio and ll_video exist but tv_cancel does not, the block exits with id equal to
    // R.id.tv_cancel, and the later lookups are skipped.
    missingId: {
      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc_audio;
      TextView tvDescAudio = rootView.findViewById(id);
      if (tvDescAudio == null) {
        break missingId;
      }

      id = R.id.tv_desc_video;
      TextView tvDescVideo = rootView.findViewById(id);
      if (tvDescVideo == null) {
        break missingId;
      }

      id = R.id.tv_title_audio;
      TextView tvTitleAudio = rootView.findViewById(id);
      if (tvTitleAudio == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = rootView.findViewById(id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root of this layout, or the cast throws
      // ClassCastException.
      return new FragmentVideoChannelPanelBinding((FrameLayout) rootView, llAudio, llVideo,
          tvCancel, tvDescAudio, tvDescVideo, tvTitleAudio, tvTitleVideo);
    }
    // The numeric id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
