/*
 * Binds the profile-edit audio play layout, which is inflated directly into a caller's parent. It
 * finds the play-time text, an animated SVGA view, and the play icon with its background under
 * that parent. getRoot() returns the parent itself, so the binding has no separate root view of
 * its own.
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
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class LayoutEditProfileAudioPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audioPlayTime;

  @NonNull
  public final MoreMoSVGAImageView audioPlayingView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivPlayIconBg;

  private LayoutEditProfileAudioPlayBinding(@NonNull View rootView,
      @NonNull TextView audioPlayTime, @NonNull MoreMoSVGAImageView audioPlayingView,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivPlayIconBg) {
    this.rootView = rootView;
    this.audioPlayTime = audioPlayTime;
    this.audioPlayingView = audioPlayingView;
    this.ivPlayIcon = ivPlayIcon;
    this.ivPlayIconBg = ivPlayIconBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditProfileAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be added into an existing container, so a null parent is rejected at
    // once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the content and returns parent, so parent is then
    // searched for the children.
    inflater.inflate(R.layout.layout_edit_profile_audio_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEditProfileAudioPlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step records its id first so that the break reports which of the four views is missing.
    // A view with a matching id anywhere under parent satisfies the lookup.
    missingId: {
      id = R.id.audio_play_time;
      TextView audioPlayTime = rootView.findViewById(id);
      if (audioPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_playing_view;
      MoreMoSVGAImageView audioPlayingView = rootView.findViewById(id);
      if (audioPlayingView == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_icon_bg;
      ImageView ivPlayIconBg = rootView.findViewById(id);
      if (ivPlayIconBg == null) {
        break missingId;
      }

      return new LayoutEditProfileAudioPlayBinding(rootView, audioPlayTime, audioPlayingView,
          ivPlayIcon, ivPlayIconBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
