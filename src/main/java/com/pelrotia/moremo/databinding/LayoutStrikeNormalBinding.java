/*
 * Gives typed access to the three text views inside layout_strike_normal, whose root is a
 * FrameLayout. The inflate overloads create the root detached, add it to a parent when asked, and
 * hand it to bind. bind requires every ID and otherwise throws a NullPointerException carrying the
 * missing ID's resource name.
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

public final class LayoutStrikeNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewGoChat;

  @NonNull
  public final TextView viewStrikeUp;

  @NonNull
  public final TextView viewStriking;

  private LayoutStrikeNormalBinding(@NonNull FrameLayout rootView, @NonNull TextView viewGoChat,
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
  public static LayoutStrikeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrikeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_strike_normal, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the new layout, which
    // is what bind must search.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrikeNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first miss. With view_go_chat absent, the
    // later two IDs are never searched and the error names view_go_chat.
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

      return new LayoutStrikeNormalBinding((FrameLayout) rootView, viewGoChat, viewStrikeUp,
          viewStriking);
    }
    // id still holds the ID of the lookup that broke out, which gives the message its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
