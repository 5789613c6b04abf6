/*
 * Binds the layout_chat_message_status layout, whose root is a MessageStatusView holding a
 * HandyImageView child. The inflate overloads create the root detached, optionally add it to a
 * parent, and call bind. bind looks up the one child ID and casts the root. The root is exposed
 * twice, through getRoot and as messageStatusView, and both are the same object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MessageStatusView;
import com.pelrotia.moremo.view.HandyImageView;

public final class LayoutChatMessageStatusBinding implements ViewBinding {
  @NonNull
  private final MessageStatusView rootView;

  @NonNull
  public final HandyImageView ivMessageStatus;

  /**
   * The same object as rootView: the root itself is the view exposed under this name.
   */
  @NonNull
  public final MessageStatusView messageStatusView;

  private LayoutChatMessageStatusBinding(@NonNull MessageStatusView rootView,
      @NonNull HandyImageView ivMessageStatus, @NonNull MessageStatusView messageStatusView) {
    this.rootView = rootView;
    this.ivMessageStatus = ivMessageStatus;
    this.messageStatusView = messageStatusView;
  }

  @Override
  @NonNull
  public MessageStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. attachToParent true also needs it to be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_message_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_message_status;
      // Throws ClassCastException if the view under this ID is not a HandyImageView.
      HandyImageView ivMessageStatus = (HandyImageView) rootView.findViewById(id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      // rootView must be a MessageStatusView, or this cast throws.
      MessageStatusView messageStatusView = (MessageStatusView) rootView;

      return new LayoutChatMessageStatusBinding((MessageStatusView) rootView, ivMessageStatus,
          messageStatusView);
    }
    // Reached only after the one lookup returned null. id still holds iv_message_status, so that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
