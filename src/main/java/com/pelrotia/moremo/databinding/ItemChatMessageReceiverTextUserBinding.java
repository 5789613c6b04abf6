package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

/**
 * A view binding for item_chat_message_receiver_text_user.xml.
 */
public final class ItemChatMessageReceiverTextUserBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind stores the cast root in both fields without looking
   * up any child.
   */
  @NonNull
  public final ConstraintLayout messageRoot;

  private ItemChatMessageReceiverTextUserBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatMessageReceiverTextUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverTextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_receiver_text_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverTextUserBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from being stored in
    // both fields; it fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ConstraintLayout messageRoot = (ConstraintLayout) rootView;

    return new ItemChatMessageReceiverTextUserBinding((ConstraintLayout) rootView, messageRoot);
  }
}
