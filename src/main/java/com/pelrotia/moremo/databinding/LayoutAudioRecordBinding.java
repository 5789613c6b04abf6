/*
 * Binds the eight views of layout_audio_record: two recording animations, a record button image, a
 * progress view, two RelativeLayout containers and two text views. inflate checks that parent is
 * non-null, adds the layout's views into it and binds parent, so parent is rootView. bind fetches
 * the views in a fixed order; the first one not found stops the search, and its resource name goes
 * into a NullPointerException. The private constructor only stores references, so every field is
 * non-null once bind returns.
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
import com.pelrotia.moremo.biz.audio.AudioAnimateView;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordProgress;

import java.util.Objects;

public final class LayoutAudioRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioAnimateView audioRecordingAnimLeft;

  @NonNull
  public final AudioAnimateView audioRecordingAnimRight;

  @NonNull
  public final ImageView ivChatAudioRecord;

  @NonNull
  public final RelativeLayout llChatAudioReminder;

  @NonNull
  public final AudioRecordProgress pvChatAudioRecord;

  @NonNull
  public final RelativeLayout rlChatAudioRecord;

  @NonNull
  public final TextView tvChatAudioReminder;

  @NonNull
  public final TextView tvSubTitle;

  private LayoutAudioRecordBinding(@NonNull View rootView,
      @NonNull AudioAnimateView audioRecordingAnimLeft,
      @NonNull AudioAnimateView audioRecordingAnimRight, @NonNull ImageView ivChatAudioRecord,
      @NonNull RelativeLayout llChatAudioReminder, @NonNull AudioRecordProgress pvChatAudioRecord,
      @NonNull RelativeLayout rlChatAudioRecord, @NonNull TextView tvChatAudioReminder,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.audioRecordingAnimLeft = audioRecordingAnimLeft;
    this.audioRecordingAnimRight = audioRecordingAnimRight;
    this.ivChatAudioRecord = ivChatAudioRecord;
    this.llChatAudioReminder = llChatAudioReminder;
    this.pvChatAudioRecord = pvChatAudioRecord;
    this.rlChatAudioRecord = rlChatAudioRecord;
    this.tvChatAudioReminder = tvChatAudioReminder;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with the name "parent" instead of deeper inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // This layout's root is not kept as a separate view; its children join parent, and rootView
    // ends up being parent.
    inflater.inflate(R.layout.layout_audio_record, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both animations were missing, the message names
    // audio_recording_anim_left because it is searched first.
    missingId: {
      id = R.id.audio_recording_anim_left;
      AudioAnimateView audioRecordingAnimLeft = (AudioAnimateView) rootView.findViewById(id);
      if (audioRecordingAnimLeft == null) {
        break missingId;
      }

      id = R.id.audio_recording_anim_right;
      // Left and right animations are separate views with distinct ids, and each must be present.
      AudioAnimateView audioRecordingAnimRight = (AudioAnimateView) rootView.findViewById(id);
      if (audioRecordingAnimRight == null) {
        break missingId;
      }

      id = R.id.iv_chat_audio_record;
      ImageView ivChatAudioRecord = (ImageView) rootView.findViewById(id);
      if (ivChatAudioRecord == null) {
        break missingId;
      }

      id = R.id.ll_chat_audio_reminder;
      // This id is cast to RelativeLayout, so the layout must declare a RelativeLayout (or
      // subclass) for it.
      RelativeLayout llChatAudioReminder = (RelativeLayout) rootView.findViewById(id);
      if (llChatAudioReminder == null) {
        break missingId;
      }

      id = R.id.pv_chat_audio_record;
      // The progress view must be an AudioRecordProgress or this cast fails with
      // ClassCastException before the null check runs.
      AudioRecordProgress pvChatAudioRecord = (AudioRecordProgress) rootView.findViewById(id);
      if (pvChatAudioRecord == null) {
        break missingId;
      }

      id = R.id.rl_chat_audio_record;
      RelativeLayout rlChatAudioRecord = (RelativeLayout) rootView.findViewById(id);
      if (rlChatAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_chat_audio_reminder;
      TextView tvChatAudioReminder = (TextView) rootView.findViewById(id);
      if (tvChatAudioReminder == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // Last lookup; if it succeeds, all eight views are known to exist and the constructor can be
      // called.
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several parameters share
      // a type and a swap would still compile.
      return new LayoutAudioRecordBinding((View) rootView, audioRecordingAnimLeft,
          audioRecordingAnimRight, ivChatAudioRecord, llChatAudioReminder, pvChatAudioRecord,
          rlChatAudioRecord, tvChatAudioReminder, tvSubTitle);
    }
    // Only this path throws; a successful bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
