/*
 * Binds the tip layout into a caller-supplied parent and exposes the arrow ImageView and the
 * RoundTextView. inflate adds the layout's views to the parent and binds from it, so the parent
 * becomes the root that getRoot returns.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;

import java.util.Objects;

public final class LayoutChatRoomTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundTextView tvContent;

  private LayoutChatRoomTipBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull RoundTextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException carrying "parent". The two-argument
    // inflate attaches to a non-null parent, so no separate addView is needed.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_room_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatRoomTipBinding bind(@NonNull View rootView) {
    int id;
    // The arrow is checked before the content view, so when both are absent the message names
    // iv_arrow.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RoundTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutChatRoomTipBinding(rootView, ivArrow, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
