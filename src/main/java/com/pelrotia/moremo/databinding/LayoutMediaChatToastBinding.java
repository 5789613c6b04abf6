/*
 * Collects the close icon, left icon and content text of layout_media_chat_toast into one binding.
 * inflate requires a parent, adds the layout's views into it, and binds against that parent; bind
 * alone can wrap an existing tree. A missing child stops binding with an error naming the first
 * absent id.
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

public final class LayoutMediaChatToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvContent;

  private LayoutMediaChatToastBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeftIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeftIcon = ivLeftIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChatToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would reach bind and fail there on findViewById; here it
    // fails first with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_media_chat_toast, parent);
    // Because the views were attached to parent, getRoot on the result returns parent, not a
    // separate inflated root.
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaChatToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = (ImageView) rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Lookup order is close icon, left icon, content, so a tree missing both icons reports
      // iv_close.
      return new LayoutMediaChatToastBinding(rootView, ivClose, ivLeftIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
