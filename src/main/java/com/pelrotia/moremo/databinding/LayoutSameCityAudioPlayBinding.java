/*
 * Gives typed access to the six child views of layout_same_city_audio_play. inflate adds the
 * layout's views into a parent supplied by the caller and then passes that parent to bind, so the
 * parent becomes the root that getRoot returns. bind looks up each required ID in a fixed order
 * and builds an instance only when all six exist; otherwise it throws.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import java.util.Objects;

public final class LayoutSameCityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audioPlayTime;

  @NonNull
  public final MoreMoSVGAImageView audioPlayingView;

  @NonNull
  public final RelativeLayout boxPlay;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivPlayIconBg;

  @NonNull
  public final TextView tvPauseStatus;

  private LayoutSameCityAudioPlayBinding(@NonNull View rootView, @NonNull TextView audioPlayTime,
      @NonNull MoreMoSVGAImageView audioPlayingView, @NonNull RelativeLayout boxPlay,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivPlayIconBg,
      @NonNull TextView tvPauseStatus) {
    this.rootView = rootView;
    this.audioPlayTime = audioPlayTime;
    this.audioPlayingView = audioPlayingView;
    this.boxPlay = boxPlay;
    this.ivPlayIcon = ivPlayIcon;
    this.ivPlayIconBg = ivPlayIconBg;
    this.tvPauseStatus = tvPauseStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSameCityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the views are always added into a parent; this class has no detached form.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent. Its return value is unused because
    // bind searches parent directly.
    inflater.inflate(R.layout.layout_same_city_audio_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSameCityAudioPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block, so a break leaves it naming the failed lookup.
    // For example, if audio_play_time exists but audio_playing_view does not, id ends as
    // R.id.audio_playing_view.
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

      id = R.id.box_play;
      RelativeLayout boxPlay = rootView.findViewById(id);
      if (boxPlay == null) {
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

      id = R.id.tv_pause_status;
      TextView tvPauseStatus = rootView.findViewById(id);
      if (tvPauseStatus == null) {
        break missingId;
      }

      return new LayoutSameCityAudioPlayBinding(rootView, audioPlayTime, audioPlayingView, boxPlay,
          ivPlayIcon, ivPlayIconBg, tvPauseStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
