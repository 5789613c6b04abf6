/*
 * Binds the two views of layout_chat_audio_input_touch_bar after inflating that layout straight
 * into a caller's parent. inflate adds the layout's views to the parent and then binds against the
 * parent, so the binding's root is that parent, not a view created here. bind can also be called
 * on any view that already holds both ids.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutChatAudioInputTouchBarBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ivContent;

  @NonNull
  public final ImageView ivIcon;

  private LayoutChatAudioInputTouchBarBinding(@NonNull View rootView, @NonNull TextView ivContent,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only an attaching form exists: the parent is required, and requireNonNull throws
   * NullPointerException with the message parent before anything is inflated.
   */
  @NonNull
  public static LayoutChatAudioInputTouchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent; its return value is not used
    // because the lookups then search the parent.
    inflater.inflate(R.layout.layout_chat_audio_input_touch_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatAudioInputTouchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Searches iv_content, then iv_icon; if iv_content is missing, the exception names it and
    // iv_icon is never searched.
    missingId: {
      id = R.id.iv_content;
      TextView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new LayoutChatAudioInputTouchBarBinding(rootView, ivContent, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
