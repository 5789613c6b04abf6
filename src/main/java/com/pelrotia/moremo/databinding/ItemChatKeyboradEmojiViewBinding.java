/*
 * Binds the item_chat_keyborad_emoji_view layout: a LinearLayout root holding one ImageView.
 * Inflation goes through the three-argument inflate, which inflates detached, attaches only on
 * request and then calls bind. bind finds the ImageView by id and wraps it with the root, or
 * throws when it is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatKeyboradEmojiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItemEmoji;

  private ItemChatKeyboradEmojiViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageItemEmoji) {
    this.rootView = rootView;
    this.imageItemEmoji = imageItemEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatKeyboradEmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view is not attached anywhere; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatKeyboradEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_keyborad_emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatKeyboradEmojiViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.image_item_emoji;
      ImageView imageItemEmoji = rootView.findViewById(id);
      if (imageItemEmoji == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is another type.
      // image_item_emoji may be any descendant of rootView.
      return new ItemChatKeyboradEmojiViewBinding((LinearLayout) rootView, imageItemEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
