/*
 * Binds the activity_record_audio layout, a ConstraintLayout tree, to one object whose final
 * fields hold its seventeen child views. These are the toolbar, the audio record and play widgets,
 * the layouts and icons for recording again or finishing, a guideline, word text views, and four
 * views named tmp to tmp4. inflate creates the tree and passes its root to bind. bind checks every
 * id in a fixed order and either returns a complete binding or throws naming the first id it could
 * not find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;
import com.pelrotia.moremo.biz.chat.widget.PlayAudioLayout;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxAudioAgain;

  @NonNull
  public final PlayAudioLayout boxAudioPlay;

  @NonNull
  public final AudioRecordLayout boxAudioRecord;

  @NonNull
  public final LinearLayout boxRecordDone;

  /**
   * A ConstraintLayout Guideline is a View too, so it is found by id and required just like the
   * visible children.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ImageView ivRecordAudioAgain;

  @NonNull
  public final ImageView ivRecordDone;

  /**
   * The tmp views are bound and required like every other field. Removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayout tmp;

  @NonNull
  public final ImageView tmp2;

  @NonNull
  public final TextView tmp3;

  @NonNull
  public final TextView tmp4;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvChangeWord;

  @NonNull
  public final TextView tvRecordAudioAgain;

  @NonNull
  public final TextView tvRecordDone;

  @NonNull
  public final TextView tvWord;

  /**
   * The constructor is private, so a binding can only come from bind, after all seventeen lookups
   * have succeeded.
   */
  private ActivityRecordAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxAudioAgain, @NonNull PlayAudioLayout boxAudioPlay,
      @NonNull AudioRecordLayout boxAudioRecord, @NonNull LinearLayout boxRecordDone,
      @NonNull Guideline centerLine, @NonNull ImageView ivRecordAudioAgain,
      @NonNull ImageView ivRecordDone, @NonNull LinearLayout tmp, @NonNull ImageView tmp2,
      @NonNull TextView tmp3, @NonNull TextView tmp4, @NonNull CustomToolbar toolBar,
      @NonNull TextView tvChangeWord, @NonNull TextView tvRecordAudioAgain,
      @NonNull TextView tvRecordDone, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.boxAudioAgain = boxAudioAgain;
    this.boxAudioPlay = boxAudioPlay;
    this.boxAudioRecord = boxAudioRecord;
    this.boxRecordDone = boxRecordDone;
    this.centerLine = centerLine;
    this.ivRecordAudioAgain = ivRecordAudioAgain;
    this.ivRecordDone = ivRecordDone;
    this.tmp = tmp;
    this.tmp2 = tmp2;
    this.tmp3 = tmp3;
    this.tmp4 = tmp4;
    this.toolBar = toolBar;
    this.tvChangeWord = tvChangeWord;
    this.tvRecordAudioAgain = tvRecordAudioAgain;
    this.tvRecordDone = tvRecordDone;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the top-level view gets no layout parameters and is not attached. The
    // caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. When attachToParent is true, the addView below does
    // it instead, which means a null parent then fails.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently tried view id. A break leaves this block with that value,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.box_audio_again;
      LinearLayout boxAudioAgain = rootView.findViewById(id);
      if (boxAudioAgain == null) {
        break missingId;
      }

      id = R.id.box_audio_play;
      PlayAudioLayout boxAudioPlay = rootView.findViewById(id);
      if (boxAudioPlay == null) {
        break missingId;
      }

      id = R.id.box_audio_record;
      AudioRecordLayout boxAudioRecord = rootView.findViewById(id);
      if (boxAudioRecord == null) {
        break missingId;
      }

      id = R.id.box_record_done;
      LinearLayout boxRecordDone = rootView.findViewById(id);
      if (boxRecordDone == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.iv_record_audio_again;
      ImageView ivRecordAudioAgain = rootView.findViewById(id);
      if (ivRecordAudioAgain == null) {
        break missingId;
      }

      id = R.id.iv_record_done;
      ImageView ivRecordDone = rootView.findViewById(id);
      if (ivRecordDone == null) {
        break missingId;
      }

      id = R.id.tmp;
      LinearLayout tmp = rootView.findViewById(id);
      if (tmp == null) {
        break missingId;
      }

      id = R.id.tmp2;
      ImageView tmp2 = rootView.findViewById(id);
      if (tmp2 == null) {
        break missingId;
      }

      id = R.id.tmp3;
      TextView tmp3 = rootView.findViewById(id);
      if (tmp3 == null) {
        break missingId;
      }

      id = R.id.tmp4;
      TextView tmp4 = rootView.findViewById(id);
      if (tmp4 == null) {
        break missingId;
      }

      // tool_bar is also looked up by the other activity bindings. Each binding searches only
      // within its own root, so the same id does not clash.
      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_change_word;
      TextView tvChangeWord = rootView.findViewById(id);
      if (tvChangeWord == null) {
        break missingId;
      }

      id = R.id.tv_record_audio_again;
      TextView tvRecordAudioAgain = rootView.findViewById(id);
      if (tvRecordAudioAgain == null) {
        break missingId;
      }

      id = R.id.tv_record_done;
      TextView tvRecordDone = rootView.findViewById(id);
      if (tvRecordDone == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityRecordAudioBinding((ConstraintLayout) rootView, boxAudioAgain,
          boxAudioPlay, boxAudioRecord, boxRecordDone, centerLine, ivRecordAudioAgain, ivRecordDone,
          tmp, tmp2, tmp3, tmp4, toolBar, tvChangeWord, tvRecordAudioAgain, tvRecordDone, tvWord);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing tv_word, for
    // instance, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
