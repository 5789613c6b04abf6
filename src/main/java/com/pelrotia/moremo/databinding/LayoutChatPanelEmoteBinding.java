/*
 * Binds the layout_chat_panel_emote layout, whose sole view is a ResizableEmoteInputView root,
 * exposed both by getRoot and as messageEmoteview. inflate always builds the view detached and
 * attaches it with addView only when attachToParent is true. bind checks the root for null and
 * casts it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;

public final class LayoutChatPanelEmoteBinding implements ViewBinding {
  @NonNull
  private final ResizableEmoteInputView rootView;

  /**
   * Aliases rootView: the field and the root are one object, so changing either changes both.
   */
  @NonNull
  public final ResizableEmoteInputView messageEmoteview;

  private LayoutChatPanelEmoteBinding(@NonNull ResizableEmoteInputView rootView,
      @NonNull ResizableEmoteInputView messageEmoteview) {
    this.rootView = rootView;
    this.messageEmoteview = messageEmoteview;
  }

  @Override
  @NonNull
  public ResizableEmoteInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPanelEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPanelEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_panel_emote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPanelEmoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other class.
    ResizableEmoteInputView messageEmoteview = (ResizableEmoteInputView) rootView;

    return new LayoutChatPanelEmoteBinding((ResizableEmoteInputView) rootView, messageEmoteview);
  }
}
