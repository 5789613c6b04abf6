/*
 * Binds layout_pop_fate_recommend, a RelativeLayout root holding an AudioRecordLayout and a plain
 * View with id v_div. inflate returns a detached tree or adds it to a parent on request. bind
 * resolves both children once and fails with the first missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;

public final class LayoutPopFateRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioRecordLayout audioRecorder;

  /**
   * Kept as plain View: bind does no cast, so any view class with id v_div is accepted.
   */
  @NonNull
  public final View vDiv;

  private LayoutPopFateRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordLayout audioRecorder, @NonNull View vDiv) {
    this.rootView = rootView;
    this.audioRecorder = audioRecorder;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopFateRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopFateRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; adding it to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.layout_pop_fate_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopFateRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      // Cast to AudioRecordLayout: a view with this id of another class throws ClassCastException
      // instead of the missing-id error.
      id = R.id.audioRecorder;
      AudioRecordLayout audioRecorder = (AudioRecordLayout) rootView.findViewById(id);
      if (audioRecorder == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = rootView.findViewById(id);
      if (vDiv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, after both children were
      // found.
      return new LayoutPopFateRecommendBinding((RelativeLayout) rootView, audioRecorder, vDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
