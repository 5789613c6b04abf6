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

/**
 * Binding for layout_chat_unread, the chat tab's unread holder; root is a FrameLayout holding the
 * count (tv_unread).
 */
public final class LayoutChatUnreadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvUnread;

  private LayoutChatUnreadBinding(@NonNull FrameLayout rootView, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUnreadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView tvUnread = rootView.findViewById(R.id.tv_unread);
    if (tvUnread == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_unread)));
    }
    return new LayoutChatUnreadBinding((FrameLayout) rootView, tvUnread);
  }
}
