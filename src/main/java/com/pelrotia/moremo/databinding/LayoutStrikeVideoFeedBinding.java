/*
 * Gives typed access to the three ImageTextButton children of layout_strike_video_feed, whose root
 * is a FrameLayout. The inflate overloads produce a detached root, attach it only when asked, and
 * hand it to bind. bind requires all three IDs in order and throws with the missing ID's resource
 * name otherwise.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ImageTextButton;

public final class LayoutStrikeVideoFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageTextButton viewGoChat;

  @NonNull
  public final ImageTextButton viewStrikeUp;

  @NonNull
  public final ImageTextButton viewStriking;

  private LayoutStrikeVideoFeedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageTextButton viewGoChat, @NonNull ImageTextButton viewStrikeUp,
      @NonNull ImageTextButton viewStriking) {
    this.rootView = rootView;
    this.viewGoChat = viewGoChat;
    this.viewStrikeUp = viewStrikeUp;
    this.viewStriking = viewStriking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrikeVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrikeVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with attachToRoot false gives the root parent-based layout params while still
    // returning the new root itself, which bind then searches.
    View root = inflater.inflate(R.layout.layout_strike_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrikeVideoFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_go_chat;
      // Each assignment casts to ImageTextButton, so a view of another type under this ID throws
      // ClassCastException rather than being treated as missing.
      ImageTextButton viewGoChat = rootView.findViewById(id);
      if (viewGoChat == null) {
        break missingId;
      }

      id = R.id.view_strike_up;
      ImageTextButton viewStrikeUp = rootView.findViewById(id);
      if (viewStrikeUp == null) {
        break missingId;
      }

      id = R.id.view_striking;
      ImageTextButton viewStriking = rootView.findViewById(id);
      if (viewStriking == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast assumes the layout root is a
      // FrameLayout.
      return new LayoutStrikeVideoFeedBinding((FrameLayout) rootView, viewGoChat, viewStrikeUp,
          viewStriking);
    }
    // For example, if view_strike_up is missing, id was last set to R.id.view_strike_up before the
    // break, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
