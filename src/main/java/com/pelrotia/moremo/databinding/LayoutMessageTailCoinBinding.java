/*
 * Binds layout_message_tail_coin, whose LinearLayout root holds an ImageView and a TextView. The
 * root is exposed twice, through getRoot and through messageLayoutTail, and both refer to one
 * object, so padding or visibility set through either affects the same layout. The inflate
 * overloads return a detached root unless asked to add it to a parent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutMessageTailCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageIvTail;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field is non-null whenever bind
   * returns.
   */
  @NonNull
  public final LinearLayout messageLayoutTail;

  @NonNull
  public final TextView tvMessageTail;

  private LayoutMessageTailCoinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageIvTail, @NonNull LinearLayout messageLayoutTail,
      @NonNull TextView tvMessageTail) {
    this.rootView = rootView;
    this.messageIvTail = messageIvTail;
    this.messageLayoutTail = messageLayoutTail;
    this.tvMessageTail = tvMessageTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageTailCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageTailCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root; parent only contributes
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_message_tail_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageTailCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.message_iv_tail;
      ImageView messageIvTail = (ImageView) rootView.findViewById(id);
      if (messageIvTail == null) {
        break missingId;
      }

      // The root layout itself is the tail layout.
      LinearLayout messageLayoutTail = (LinearLayout) rootView;

      id = R.id.tv_message_tail;
      TextView tvMessageTail = (TextView) rootView.findViewById(id);
      if (tvMessageTail == null) {
        break missingId;
      }

      // The root is cast twice, once for messageLayoutTail after the icon lookup and once here. A
      // non-LinearLayout root with no message_iv_tail therefore reports the missing id, not a
      // ClassCastException.
      return new LayoutMessageTailCoinBinding((LinearLayout) rootView, messageIvTail,
          messageLayoutTail, tvMessageTail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
