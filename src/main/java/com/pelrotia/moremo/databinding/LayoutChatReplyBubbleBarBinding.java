/*
 * Binds the layout_chat_reply_bubble_bar layout by inflating its views straight into a required
 * parent and then looking up its one LinearLayout child there. The parent becomes the binding's
 * root. bind throws with the resource name when ll_container is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutChatReplyBubbleBarBinding implements ViewBinding {
  /**
   * The view bind searched. When the binding comes from inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContainer;

  private LayoutChatReplyBubbleBarBinding(@NonNull View rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatReplyBubbleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent may not be null, because the layout's views are attached to it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_reply_bubble_bar, parent);
    // Binds parent, because the inflate call attached the views to it and findViewById on parent
    // reaches them.
    return bind(parent);
  }

  @NonNull
  public static LayoutChatReplyBubbleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_container;
      // A view of another class under this ID throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      return new LayoutChatReplyBubbleBarBinding(rootView, llContainer);
    }
    // Reached only when ll_container was not found, so the message then ends in id/ll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
