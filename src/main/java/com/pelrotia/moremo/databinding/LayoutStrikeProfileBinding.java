/*
 * Gives typed access to the three FrameLayout containers in layout_strike_profile, whose root is a
 * RoundCornerFrameLayout. Instances come either from inflate, which creates the root unattached
 * and may add it to a parent, or from bind over an existing root. In both cases bind checks every
 * ID before building.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;

public final class LayoutStrikeProfileBinding implements ViewBinding {
  /**
   * Typed as RoundCornerFrameLayout to match the cast in bind, so getRoot returns it without a
   * cast by the caller.
   */
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final FrameLayout viewGoChat;

  @NonNull
  public final FrameLayout viewStrikeUp;

  @NonNull
  public final FrameLayout viewStriking;

  private LayoutStrikeProfileBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull FrameLayout viewGoChat, @NonNull FrameLayout viewStrikeUp,
      @NonNull FrameLayout viewStriking) {
    this.rootView = rootView;
    this.viewGoChat = viewGoChat;
    this.viewStrikeUp = viewStrikeUp;
    this.viewStriking = viewStriking;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrikeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrikeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_strike_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrikeProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_go_chat;
      // findViewById's generic result is cast at this assignment. A view with this ID but a type
      // other than FrameLayout throws ClassCastException instead of taking the break.
      FrameLayout viewGoChat = rootView.findViewById(id);
      if (viewGoChat == null) {
        break missingId;
      }

      id = R.id.view_strike_up;
      FrameLayout viewStrikeUp = rootView.findViewById(id);
      if (viewStrikeUp == null) {
        break missingId;
      }

      id = R.id.view_striking;
      FrameLayout viewStriking = rootView.findViewById(id);
      if (viewStriking == null) {
        break missingId;
      }

      return new LayoutStrikeProfileBinding((RoundCornerFrameLayout) rootView, viewGoChat,
          viewStrikeUp, viewStriking);
    }
    // Only a break reaches here, so id names the first of the three IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
