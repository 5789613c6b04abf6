/*
 * Binds the layout_chat_reply_bubble_bar_vs layout, whose root is a ChatReplyBubbleBarLayout with
 * no child fields. inflate builds it detached and adds it to parent only when asked. bind
 * null-checks and casts the root.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.ChatReplyBubbleBarLayout;

public final class LayoutChatReplyBubbleBarVsBinding implements ViewBinding {
  @NonNull
  private final ChatReplyBubbleBarLayout rootView;

  private LayoutChatReplyBubbleBarVsBinding(@NonNull ChatReplyBubbleBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatReplyBubbleBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatReplyBubbleBarVsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatReplyBubbleBarVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_reply_bubble_bar_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatReplyBubbleBarVsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ChatReplyBubbleBarLayout.
    return new LayoutChatReplyBubbleBarVsBinding((ChatReplyBubbleBarLayout) rootView);
  }
}
