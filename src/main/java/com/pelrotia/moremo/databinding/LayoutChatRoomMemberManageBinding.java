/*
 * Binds the member-management layout, which is inflated straight into a caller-supplied parent
 * rather than under a root of its own, and exposes only the QMUILinearLayout container. The parent
 * serves as the binding's root: inflate adds the layout's views to it and bind searches from it,
 * so getRoot returns that same parent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUILinearLayout;

import java.util.Objects;

public final class LayoutChatRoomMemberManageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUILinearLayout containerMemeberSettingList;

  private LayoutChatRoomMemberManageBinding(@NonNull View rootView,
      @NonNull QMUILinearLayout containerMemeberSettingList) {
    this.rootView = rootView;
    this.containerMemeberSettingList = containerMemeberSettingList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation. A two-argument inflate with a non-null root attaches by default, so calling this
    // twice on one parent adds the views twice.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_room_member_manage, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatRoomMemberManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_memeber_setting_list;
      QMUILinearLayout containerMemeberSettingList = rootView.findViewById(id);
      if (containerMemeberSettingList == null) {
        break missingId;
      }

      return new LayoutChatRoomMemberManageBinding(rootView, containerMemeberSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
