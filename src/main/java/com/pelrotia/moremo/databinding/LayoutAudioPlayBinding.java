/*
 * Binds the play time text, the playing animation and the downloading icon of layout_audio_play.
 * inflate requires a non-null parent and adds the layout's views into it directly, then binds
 * parent, so getRoot returns that parent. bind finds the three views in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioAnimateView;

import java.util.Objects;

public final class LayoutAudioPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audioPlayTime;

  @NonNull
  public final AudioAnimateView audioPlayingView;

  @NonNull
  public final ImageView ivAudioDownloading;

  private LayoutAudioPlayBinding(@NonNull View rootView, @NonNull TextView audioPlayTime,
      @NonNull AudioAnimateView audioPlayingView, @NonNull ImageView ivAudioDownloading) {
    this.rootView = rootView;
    this.audioPlayTime = audioPlayTime;
    this.audioPlayingView = audioPlayingView;
    this.ivAudioDownloading = ivAudioDownloading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With no attach flag the views always join parent; a second call on the same parent adds a
    // second copy, and findViewById returns whichever match it finds first.
    inflater.inflate(R.layout.layout_audio_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAudioPlayBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and reaches the error path with id still
    // naming the view just searched.
    missingId: {
      id = R.id.audio_play_time;
      TextView audioPlayTime = (TextView) rootView.findViewById(id);
      if (audioPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_playing_view;
      AudioAnimateView audioPlayingView = (AudioAnimateView) rootView.findViewById(id);
      // The cast assumes the view with this id is an AudioAnimateView; a view of another type
      // raises ClassCastException, not the missing-view error.
      if (audioPlayingView == null) {
        break missingId;
      }

      id = R.id.iv_audio_downloading;
      ImageView ivAudioDownloading = (ImageView) rootView.findViewById(id);
      if (ivAudioDownloading == null) {
        break missingId;
      }

      return new LayoutAudioPlayBinding((View) rootView, audioPlayTime, audioPlayingView,
          ivAudioDownloading);
    }
    // Reached only after a break, so id always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
