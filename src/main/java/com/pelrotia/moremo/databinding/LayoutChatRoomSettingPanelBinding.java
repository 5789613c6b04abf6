/*
 * Binds the settings panel layout, a FrameLayout root holding two ImageTextButton views with ids
 * ic_close_room and ic_mini_room. The inflate overloads produce the root, optionally add it to a
 * parent, and hand it to bind, which builds the holder only after both buttons are found.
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

public final class LayoutChatRoomSettingPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageTextButton icCloseRoom;

  @NonNull
  public final ImageTextButton icMiniRoom;

  private LayoutChatRoomSettingPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageTextButton icCloseRoom, @NonNull ImageTextButton icMiniRoom) {
    this.rootView = rootView;
    this.icCloseRoom = icCloseRoom;
    this.icMiniRoom = icMiniRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomSettingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomSettingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the step below is the only place the
    // root gets added. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_chat_room_setting_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomSettingPanelBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed; for example, it holds R.id.ic_mini_room if
    // only the close button was found.
    missingId: {
      id = R.id.ic_close_room;
      ImageTextButton icCloseRoom = rootView.findViewById(id);
      if (icCloseRoom == null) {
        break missingId;
      }

      id = R.id.ic_mini_room;
      ImageTextButton icMiniRoom = rootView.findViewById(id);
      if (icMiniRoom == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new LayoutChatRoomSettingPanelBinding((FrameLayout) rootView, icCloseRoom, icMiniRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
