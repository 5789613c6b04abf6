/*
 * Binds the layout_chat_grop_mention_entry layout, whose root is a QMUIFrameLayout and which
 * exposes no child views. The inflate overloads create the layout detached, optionally add it to a
 * parent, and pass the new root to bind, which only checks it and casts it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class LayoutChatGropMentionEntryBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  private LayoutChatGropMentionEntryBinding(@NonNull QMUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGropMentionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGropMentionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_chat_grop_mention_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGropMentionEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a QMUIFrameLayout.
    return new LayoutChatGropMentionEntryBinding((QMUIFrameLayout) rootView);
  }
}
