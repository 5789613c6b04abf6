/*
 * Binds the microphone-management layout into a caller-supplied parent and exposes the rounded
 * container with id box_micro_setting_list. inflate adds the layout's views directly to the parent
 * and binds from that parent, so getRoot returns the parent rather than a separate root view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutChatRoomMicroManageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerLinearLayout boxMicroSettingList;

  private LayoutChatRoomMicroManageViewBinding(@NonNull View rootView,
      @NonNull RoundCornerLinearLayout boxMicroSettingList) {
    this.rootView = rootView;
    this.boxMicroSettingList = boxMicroSettingList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomMicroManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent". A non-null parent makes the two-argument
    // inflate attach the views itself, so no addView call follows.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_room_micro_manage_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatRoomMicroManageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_micro_setting_list;
      RoundCornerLinearLayout boxMicroSettingList = rootView.findViewById(id);
      if (boxMicroSettingList == null) {
        break missingId;
      }

      return new LayoutChatRoomMicroManageViewBinding(rootView, boxMicroSettingList);
    }
    // This is reached only when the container lookup returned null, and the resource name of
    // R.id.box_micro_setting_list goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
