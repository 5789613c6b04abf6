/*
 * Binds the item_chat_message_notice layout: a FrameLayout root holding an ImageView and a
 * TextView. Callers inflate through either inflate overload, and both end in bind. bind finds both
 * children by id and returns a new instance, or throws a NullPointerException naming whichever id
 * it failed to find first.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChatNotice;

  @NonNull
  public final TextView tvChatNotice;

  private ItemChatMessageNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChatNotice, @NonNull TextView tvChatNotice) {
    this.rootView = rootView;
    this.ivChatNotice = ivChatNotice;
    this.tvChatNotice = tvChatNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView below is the only attachment. Calling with
    // attachToParent true and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_chat_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // iv_chat_notice is checked before tv_chat_notice, so when both are missing the message
      // names iv_chat_notice.
      id = R.id.iv_chat_notice;
      ImageView ivChatNotice = rootView.findViewById(id);
      if (ivChatNotice == null) {
        break missingId;
      }

      id = R.id.tv_chat_notice;
      TextView tvChatNotice = rootView.findViewById(id);
      if (tvChatNotice == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new ItemChatMessageNoticeBinding((FrameLayout) rootView, ivChatNotice, tvChatNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
