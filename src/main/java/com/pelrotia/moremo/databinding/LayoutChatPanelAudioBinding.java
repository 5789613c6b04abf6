/*
 * Binds the layout_chat_panel_audio layout, whose only view is an AudioRecordLayout root;
 * messageEmoteview refers to that same root. The inflate overloads create it without attaching and
 * add it to parent only when asked. They then call bind, which null-checks and casts the root.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;

public final class LayoutChatPanelAudioBinding implements ViewBinding {
  @NonNull
  private final AudioRecordLayout rootView;

  /**
   * The same object as rootView; despite its name, it does not point to a separate child.
   */
  @NonNull
  public final AudioRecordLayout messageEmoteview;

  private LayoutChatPanelAudioBinding(@NonNull AudioRecordLayout rootView,
      @NonNull AudioRecordLayout messageEmoteview) {
    this.rootView = rootView;
    this.messageEmoteview = messageEmoteview;
  }

  @Override
  @NonNull
  public AudioRecordLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPanelAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPanelAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_panel_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPanelAudioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AudioRecordLayout.
    AudioRecordLayout messageEmoteview = (AudioRecordLayout) rootView;

    return new LayoutChatPanelAudioBinding((AudioRecordLayout) rootView, messageEmoteview);
  }
}
