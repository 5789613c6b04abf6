/*
 * Keeps one typed reference to each of the sixteen views in the activity_record_audio_short
 * layout, plus its ConstraintLayout root, so callers reach views through fields instead of
 * repeated findViewById calls. Both inflate overloads end in bind, which searches the inflated
 * tree for every id and only when all are found calls the private constructor that stores them. A
 * missing view makes bind throw instead of returning a partly filled object, so every public field
 * is non-null once an instance exists.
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

public final class ActivityRecordAudioShortBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; typed as ConstraintLayout because bind casts
   * the root view to that type before storing it.
   */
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

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ImageView ivRecordAudioAgain;

  @NonNull
  public final ImageView ivRecordDone;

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
   * Private so instances come only from bind, which has already checked every argument for null;
   * the body just stores them.
   */
  private ActivityRecordAudioShortBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityRecordAudioShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // yet and the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than the parent and bind receives the right view; parent, when given, only
    // supplies layout params here. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_audio_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the sixteen ids is absent from rootView's tree, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityRecordAudioShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw with id still holding the id that failed. Lookups run in the order below, so
    // only the first missing view is reported: if both tmp and tv_word are absent, the message
    // names tmp.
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

      // Reached only when all sixteen lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityRecordAudioShortBinding((ConstraintLayout) rootView, boxAudioAgain,
          boxAudioPlay, boxAudioRecord, boxRecordDone, centerLine, ivRecordAudioAgain,
          ivRecordDone, tmp, tmp2, tmp3, tmp4, toolBar, tvChangeWord, tvRecordAudioAgain,
          tvRecordDone, tvWord);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
