/*
 * Binds the two views of layout_chat_audio_record_panel after inflating that layout directly into
 * a caller's parent. inflate attaches the views to the parent and then calls bind on that parent,
 * so the parent becomes the binding's root. bind takes any view without a cast and needs only the
 * two ids to be found somewhere under it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioAnimateView;

import java.util.Objects;

public final class LayoutChatAudioRecordPanelBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate it is the caller's parent, not a view this class
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioAnimateView audioRecordingAnim;

  @NonNull
  public final TextView tvChatAudioReminder;

  private LayoutChatAudioRecordPanelBinding(@NonNull View rootView,
      @NonNull AudioAnimateView audioRecordingAnim, @NonNull TextView tvChatAudioReminder) {
    this.rootView = rootView;
    this.audioRecordingAnim = audioRecordingAnim;
    this.tvChatAudioReminder = tvChatAudioReminder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: parent is required, and requireNonNull throws NullPointerException
   * with the message parent before any inflation.
   */
  @NonNull
  public static LayoutChatAudioRecordPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null parent attaches the views there; the returned view is not used,
    // since bind searches the parent.
    inflater.inflate(R.layout.layout_chat_audio_record_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatAudioRecordPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // audio_recording_anim is searched first; if it is missing, that id is reported and
    // tv_chat_audio_reminder is never looked up.
    missingId: {
      id = R.id.audio_recording_anim;
      AudioAnimateView audioRecordingAnim = rootView.findViewById(id);
      if (audioRecordingAnim == null) {
        break missingId;
      }

      id = R.id.tv_chat_audio_reminder;
      TextView tvChatAudioReminder = rootView.findViewById(id);
      if (tvChatAudioReminder == null) {
        break missingId;
      }

      return new LayoutChatAudioRecordPanelBinding(rootView, audioRecordingAnim,
          tvChatAudioReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
