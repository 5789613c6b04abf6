/*
 * Binds the seven child views of layout_play_audio: an ImageView, a LinearLayout, an
 * AudioRecordProgress, a RelativeLayout, two MomoSVGAImageView instances and a TextView. The only
 * inflate overload adds the layout's content into a required parent and binds that parent, so the
 * parent becomes the root and getRoot returns it. bind checks the children in field order and
 * stops at the first one not found, throwing with that id's resource name. No binding object is
 * created unless all seven are found.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordProgress;

import java.util.Objects;

public final class LayoutPlayAudioBinding implements ViewBinding {
  /**
   * Declared as plain View because bind never casts it; when created through inflate it is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChatAudioRecord;

  @NonNull
  public final LinearLayout llChatAudioReminder;

  @NonNull
  public final AudioRecordProgress pvChatAudioRecord;

  @NonNull
  public final RelativeLayout rlChatAudioRecord;

  @NonNull
  public final MomoSVGAImageView svgaChatAudioAnimLeft;

  @NonNull
  public final MomoSVGAImageView svgaChatAudioAnimRight;

  @NonNull
  public final TextView tvChatAudioReminder;

  private LayoutPlayAudioBinding(@NonNull View rootView, @NonNull ImageView ivChatAudioRecord,
      @NonNull LinearLayout llChatAudioReminder, @NonNull AudioRecordProgress pvChatAudioRecord,
      @NonNull RelativeLayout rlChatAudioRecord, @NonNull MomoSVGAImageView svgaChatAudioAnimLeft,
      @NonNull MomoSVGAImageView svgaChatAudioAnimRight, @NonNull TextView tvChatAudioReminder) {
    this.rootView = rootView;
    this.ivChatAudioRecord = ivChatAudioRecord;
    this.llChatAudioReminder = llChatAudioReminder;
    this.pvChatAudioRecord = pvChatAudioRecord;
    this.rlChatAudioRecord = rlChatAudioRecord;
    this.svgaChatAudioAnimLeft = svgaChatAudioAnimLeft;
    this.svgaChatAudioAnimRight = svgaChatAudioAnimRight;
    this.tvChatAudioReminder = tvChatAudioReminder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message parent rather than later inside bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_play_audio, parent);
    // The two-argument inflate returns parent itself once the content is attached, so binding
    // against parent finds the new children beneath it.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.iv_chat_audio_record;
      ImageView ivChatAudioRecord = (ImageView) rootView.findViewById(id);
      if (ivChatAudioRecord == null) {
        break missingId;
      }

      id = R.id.ll_chat_audio_reminder;
      LinearLayout llChatAudioReminder = (LinearLayout) rootView.findViewById(id);
      if (llChatAudioReminder == null) {
        break missingId;
      }

      // Cast to AudioRecordProgress: a view with this id of another class throws
      // ClassCastException, not the missing-view error.
      id = R.id.pv_chat_audio_record;
      AudioRecordProgress pvChatAudioRecord = (AudioRecordProgress) rootView.findViewById(id);
      if (pvChatAudioRecord == null) {
        break missingId;
      }

      id = R.id.rl_chat_audio_record;
      RelativeLayout rlChatAudioRecord = (RelativeLayout) rootView.findViewById(id);
      if (rlChatAudioRecord == null) {
        break missingId;
      }

      // Left and right animations use separate ids but the same class. Each is checked on its own,
      // so one of them missing still fails the whole bind.
      id = R.id.svga_chat_audio_anim_left;
      MomoSVGAImageView svgaChatAudioAnimLeft = (MomoSVGAImageView) rootView.findViewById(id);
      if (svgaChatAudioAnimLeft == null) {
        break missingId;
      }

      id = R.id.svga_chat_audio_anim_right;
      MomoSVGAImageView svgaChatAudioAnimRight = (MomoSVGAImageView) rootView.findViewById(id);
      if (svgaChatAudioAnimRight == null) {
        break missingId;
      }

      id = R.id.tv_chat_audio_reminder;
      TextView tvChatAudioReminder = (TextView) rootView.findViewById(id);
      if (tvChatAudioReminder == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the binding is non-null.
      return new LayoutPlayAudioBinding(rootView, ivChatAudioRecord, llChatAudioReminder,
          pvChatAudioRecord, rlChatAudioRecord, svgaChatAudioAnimLeft, svgaChatAudioAnimRight,
          tvChatAudioReminder);
    }
    // For example, if both rl_chat_audio_record and tv_chat_audio_reminder are absent, the message
    // names only rl_chat_audio_record, since it is looked up fourth and the text view last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
