/*
 * Binds the layout_chat_gift_anim_view layout, whose root is a GiftPlayWholeView, with no child
 * references. inflate inflates the layout without attaching it, adds it to the parent when
 * attachToParent is true, and then calls bind, which checks for null and casts the root.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;

public final class LayoutChatGiftAnimViewBinding implements ViewBinding {
  @NonNull
  private final GiftPlayWholeView rootView;

  private LayoutChatGiftAnimViewBinding(@NonNull GiftPlayWholeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GiftPlayWholeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGiftAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_chat_gift_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGiftAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGiftAnimViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class causes a ClassCastException here.
    return new LayoutChatGiftAnimViewBinding((GiftPlayWholeView) rootView);
  }
}
