/*
 * Gives typed access to three text views in layout_strike_preview, under a FrameLayout root. The
 * same IDs appear in the other strike bindings, but each lookup searches only this root's subtree.
 * inflate creates the root detached, adds it to a parent on request, and passes it to bind, which
 * needs every ID present.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutStrikePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewGoChat;

  @NonNull
  public final TextView viewStrikeUp;

  @NonNull
  public final TextView viewStriking;

  private LayoutStrikePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView viewGoChat,
      @NonNull TextView viewStrikeUp, @NonNull TextView viewStriking) {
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
  public static LayoutStrikePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container; the caller can attach the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrikePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params here. addView below performs the attach, so bind
    // searches the new root, not parent.
    View root = inflater.inflate(R.layout.layout_strike_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrikePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_go_chat;
      TextView viewGoChat = rootView.findViewById(id);
      if (viewGoChat == null) {
        break missingId;
      }

      id = R.id.view_strike_up;
      TextView viewStrikeUp = rootView.findViewById(id);
      if (viewStrikeUp == null) {
        break missingId;
      }

      id = R.id.view_striking;
      TextView viewStriking = rootView.findViewById(id);
      if (viewStriking == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new LayoutStrikePreviewBinding((FrameLayout) rootView, viewGoChat, viewStrikeUp,
          viewStriking);
    }
    // Example: if view_striking is the only absent view, id holds R.id.view_striking here and the
    // message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
