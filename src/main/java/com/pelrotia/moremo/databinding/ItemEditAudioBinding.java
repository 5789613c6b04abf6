/*
 * Binds a layout whose RelativeLayout root holds three LinearLayout boxes, two plain View areas, a
 * TextView and a SameCityAudioPlayLayout. Both inflate overloads inflate without attaching,
 * optionally call addView on the parent and hand the root to bind. bind resolves the seven
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * for the first missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.SameCityAudioPlayLayout;

public final class ItemEditAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxInvalidAudio;

  /**
   * This field is typed as a plain View, so any view class with this id satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View boxLeftArea;

  @NonNull
  public final LinearLayout boxNoAudio;

  @NonNull
  public final View boxRightArea;

  @NonNull
  public final LinearLayout boxSuccessAudio;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final SameCityAudioPlayLayout tvPlayOrPause;

  private ItemEditAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxInvalidAudio, @NonNull View boxLeftArea,
      @NonNull LinearLayout boxNoAudio, @NonNull View boxRightArea,
      @NonNull LinearLayout boxSuccessAudio, @NonNull TextView tvAudit,
      @NonNull SameCityAudioPlayLayout tvPlayOrPause) {
    this.rootView = rootView;
    this.boxInvalidAudio = boxInvalidAudio;
    this.boxLeftArea = boxLeftArea;
    this.boxNoAudio = boxNoAudio;
    this.boxRightArea = boxRightArea;
    this.boxSuccessAudio = boxSuccessAudio;
    this.tvAudit = tvAudit;
    this.tvPlayOrPause = tvPlayOrPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If box_invalid_audio, box_left_area and box_no_audio resolve but box_right_area does not, id
    // is R.id.box_right_area at the break, the last three lookups never run and the message names
    // box_right_area.
    missingId: {
      id = R.id.box_invalid_audio;
      LinearLayout boxInvalidAudio = rootView.findViewById(id);
      if (boxInvalidAudio == null) {
        break missingId;
      }

      id = R.id.box_left_area;
      View boxLeftArea = rootView.findViewById(id);
      if (boxLeftArea == null) {
        break missingId;
      }

      id = R.id.box_no_audio;
      LinearLayout boxNoAudio = rootView.findViewById(id);
      if (boxNoAudio == null) {
        break missingId;
      }

      id = R.id.box_right_area;
      View boxRightArea = rootView.findViewById(id);
      if (boxRightArea == null) {
        break missingId;
      }

      id = R.id.box_success_audio;
      LinearLayout boxSuccessAudio = rootView.findViewById(id);
      if (boxSuccessAudio == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_play_or_pause;
      // The lookup result is cast to SameCityAudioPlayLayout on assignment, so a view of another
      // class under tv_play_or_pause throws ClassCastException instead of breaking out.
      SameCityAudioPlayLayout tvPlayOrPause = rootView.findViewById(id);
      if (tvPlayOrPause == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's top view has that type; otherwise it throws
      // ClassCastException.
      return new ItemEditAudioBinding((RelativeLayout) rootView, boxInvalidAudio, boxLeftArea,
          boxNoAudio, boxRightArea, boxSuccessAudio, tvAudit, tvPlayOrPause);
    }
    // This line is reachable only through a break, so id here is always the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
