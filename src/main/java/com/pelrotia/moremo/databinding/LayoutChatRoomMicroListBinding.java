/*
 * Binds the microphone list layout, a ConstraintLayout holding eight ChatRoomMicroView slots
 * exposed as microNum1 to microNum8. Either inflate overload produces a detached or attached root
 * and passes it to bind, which resolves all eight slots in numeric order before calling the
 * private constructor, so a binding never holds a partial set. Each field number matches its id
 * suffix; for example, microNum3 comes from R.id.micro_num3.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomMicroView;

public final class LayoutChatRoomMicroListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomMicroView microNum1;

  @NonNull
  public final ChatRoomMicroView microNum2;

  @NonNull
  public final ChatRoomMicroView microNum3;

  @NonNull
  public final ChatRoomMicroView microNum4;

  @NonNull
  public final ChatRoomMicroView microNum5;

  @NonNull
  public final ChatRoomMicroView microNum6;

  @NonNull
  public final ChatRoomMicroView microNum7;

  @NonNull
  public final ChatRoomMicroView microNum8;

  private LayoutChatRoomMicroListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomMicroView microNum1, @NonNull ChatRoomMicroView microNum2,
      @NonNull ChatRoomMicroView microNum3, @NonNull ChatRoomMicroView microNum4,
      @NonNull ChatRoomMicroView microNum5, @NonNull ChatRoomMicroView microNum6,
      @NonNull ChatRoomMicroView microNum7, @NonNull ChatRoomMicroView microNum8) {
    this.rootView = rootView;
    this.microNum1 = microNum1;
    this.microNum2 = microNum2;
    this.microNum3 = microNum3;
    this.microNum4 = microNum4;
    this.microNum5 = microNum5;
    this.microNum6 = microNum6;
    this.microNum7 = microNum7;
    this.microNum8 = microNum8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomMicroListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root, so the caller
    // supplies them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomMicroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent for layout parameters. The
    // adding happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_room_micro_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomMicroListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break reports the first absent slot. If
    // micro_num5 is missing, slots 1 to 4 succeed, the exception names micro_num5, and slots 6 to
    // 8 are never searched.
    missingId: {
      id = R.id.micro_num1;
      ChatRoomMicroView microNum1 = rootView.findViewById(id);
      if (microNum1 == null) {
        break missingId;
      }

      id = R.id.micro_num2;
      ChatRoomMicroView microNum2 = rootView.findViewById(id);
      if (microNum2 == null) {
        break missingId;
      }

      id = R.id.micro_num3;
      ChatRoomMicroView microNum3 = rootView.findViewById(id);
      if (microNum3 == null) {
        break missingId;
      }

      id = R.id.micro_num4;
      ChatRoomMicroView microNum4 = rootView.findViewById(id);
      if (microNum4 == null) {
        break missingId;
      }

      id = R.id.micro_num5;
      ChatRoomMicroView microNum5 = rootView.findViewById(id);
      if (microNum5 == null) {
        break missingId;
      }

      id = R.id.micro_num6;
      ChatRoomMicroView microNum6 = rootView.findViewById(id);
      if (microNum6 == null) {
        break missingId;
      }

      id = R.id.micro_num7;
      ChatRoomMicroView microNum7 = rootView.findViewById(id);
      if (microNum7 == null) {
        break missingId;
      }

      id = R.id.micro_num8;
      ChatRoomMicroView microNum8 = rootView.findViewById(id);
      if (microNum8 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutChatRoomMicroListBinding((ConstraintLayout) rootView, microNum1, microNum2,
          microNum3, microNum4, microNum5, microNum6, microNum7, microNum8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
