/*
 * Binds the layout_chat_message_timestamp layout, whose single view is a MiddleLineTextView root.
 * inflate creates it detached and optionally adds it to a parent. bind casts the root, which is
 * then exposed both through getRoot and as messageTvTimestamp.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MiddleLineTextView;

public final class LayoutChatMessageTimestampBinding implements ViewBinding {
  @NonNull
  private final MiddleLineTextView rootView;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final MiddleLineTextView messageTvTimestamp;

  private LayoutChatMessageTimestampBinding(@NonNull MiddleLineTextView rootView,
      @NonNull MiddleLineTextView messageTvTimestamp) {
    this.rootView = rootView;
    this.messageTvTimestamp = messageTvTimestamp;
  }

  @Override
  @NonNull
  public MiddleLineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added by addView below.
    View root = inflater.inflate(R.layout.layout_chat_message_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageTimestampBinding bind(@NonNull View rootView) {
    // Checked explicitly, because without it no findViewById call would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    MiddleLineTextView messageTvTimestamp = (MiddleLineTextView) rootView;

    return new LayoutChatMessageTimestampBinding((MiddleLineTextView) rootView, messageTvTimestamp);
  }
}
