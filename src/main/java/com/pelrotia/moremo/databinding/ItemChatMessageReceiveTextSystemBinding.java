/*
 * Binds the item_chat_message_receive_text_system layout, whose only bound view is its
 * ConstraintLayout root. bind does no id lookups, so it never throws for a missing child. It only
 * checks rootView for null and casts it.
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

public final class ItemChatMessageReceiveTextSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageRoot;

  private ItemChatMessageReceiveTextSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageRoot) {
    this.rootView = rootView;
    this.messageRoot = messageRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageReceiveTextSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiveTextSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_receive_text_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiveTextSystemBinding bind(@NonNull View rootView) {
    // This check is explicit because there is no findViewById call here. Without it, a null
    // rootView would pass through the casts, which accept null, and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // messageRoot and rootView are the same object. A root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout messageRoot = (ConstraintLayout) rootView;
    return new ItemChatMessageReceiveTextSystemBinding((ConstraintLayout) rootView, messageRoot);
  }
}
