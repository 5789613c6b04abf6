/*
 * Holds typed references to the children of the beauty-panel layout, whose root is a LinearLayout:
 * one RangeSeekBar, a divider view, four ToggleImageButtons and two TextViews. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks each child up once and builds
 * the instance through the private constructor, so every public field is set and final afterwards.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ToggleImageButton;
import com.pelrotia.moremo.view.RangeSeekBar;

public final class DialogMediaVideoBeautyPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar beautySeekBar;

  @NonNull
  public final View line;

  @NonNull
  public final ToggleImageButton seekBarEye;

  @NonNull
  public final ToggleImageButton seekBarFace;

  @NonNull
  public final ToggleImageButton seekBarLight;

  @NonNull
  public final ToggleImageButton seekBarSmooth;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every child has been found non-null.
   */
  private DialogMediaVideoBeautyPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar beautySeekBar, @NonNull View line, @NonNull ToggleImageButton seekBarEye,
      @NonNull ToggleImageButton seekBarFace, @NonNull ToggleImageButton seekBarLight,
      @NonNull ToggleImageButton seekBarSmooth, @NonNull TextView tvReset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.beautySeekBar = beautySeekBar;
    this.line = line;
    this.seekBarEye = seekBarEye;
    this.seekBarFace = seekBarFace;
    this.seekBarLight = seekBarLight;
    this.seekBarSmooth = seekBarSmooth;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaVideoBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached, so the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaVideoBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // addView attaches afterwards; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_video_beauty_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaVideoBeautyPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before findViewById, so a break leaves id at the first missing child in
    // this order; if only tv_reset is absent, six lookups pass and id ends as R.id.tv_reset.
    missingId: {
      id = R.id.beauty_seek_bar;
      RangeSeekBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.seekBar_eye;
      ToggleImageButton seekBarEye = rootView.findViewById(id);
      if (seekBarEye == null) {
        break missingId;
      }

      id = R.id.seekBar_face;
      ToggleImageButton seekBarFace = rootView.findViewById(id);
      if (seekBarFace == null) {
        break missingId;
      }

      id = R.id.seekBar_light;
      ToggleImageButton seekBarLight = rootView.findViewById(id);
      if (seekBarLight == null) {
        break missingId;
      }

      id = R.id.seekBar_smooth;
      ToggleImageButton seekBarSmooth = rootView.findViewById(id);
      if (seekBarSmooth == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new DialogMediaVideoBeautyPanelBinding((LinearLayout) rootView, beautySeekBar, line,
          seekBarEye, seekBarFace, seekBarLight, seekBarSmooth, tvReset, tvTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
