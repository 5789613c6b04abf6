/*
 * Binds the top console layout, a ConstraintLayout root whose six required children are looked up
 * by ID and exposed as final fields. Callers either use inflate, which builds the tree and
 * delegates to bind, or call bind directly on a tree inflated elsewhere. bind checks the children
 * in declaration order and either returns a complete binding or throws a NullPointerException
 * naming the missing ID.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.EmoteTextView;
import com.pelrotia.moremo.R;

public final class LayoutGiftDefaultTopConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final CircleImageView ivReceiverAvatar;

  @NonNull
  public final ImageView ivReceiverSel;

  @NonNull
  public final LinearLayout llGiftView;

  @NonNull
  public final MomoTabLayout tablayout;

  @NonNull
  public final EmoteTextView tvSendDesc;

  private LayoutGiftDefaultTopConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull CircleImageView ivReceiverAvatar,
      @NonNull ImageView ivReceiverSel, @NonNull LinearLayout llGiftView,
      @NonNull MomoTabLayout tablayout, @NonNull EmoteTextView tvSendDesc) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivReceiverAvatar = ivReceiverAvatar;
    this.ivReceiverSel = ivReceiverSel;
    this.llGiftView = llGiftView;
    this.tablayout = tablayout;
    this.tvSendDesc = tvSendDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftDefaultTopConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftDefaultTopConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView separately means the returned view is always
    // the inflated root, never parent, so bind searches the layout's own subtree and its
    // ConstraintLayout cast holds.
    View root = inflater.inflate(R.layout.layout_gift_default_top_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftDefaultTopConsoleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: each failed findViewById breaks out with id already set
    // to the ID being searched for. The code after the block turns that ID into a resource name
    // for the message.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_receiver_avatar;
      CircleImageView ivReceiverAvatar = rootView.findViewById(id);
      if (ivReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.iv_receiver_sel;
      ImageView ivReceiverSel = rootView.findViewById(id);
      if (ivReceiverSel == null) {
        break missingId;
      }

      id = R.id.ll_gift_view;
      LinearLayout llGiftView = rootView.findViewById(id);
      if (llGiftView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      MomoTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_send_desc;
      EmoteTextView tvSendDesc = rootView.findViewById(id);
      if (tvSendDesc == null) {
        break missingId;
      }

      return new LayoutGiftDefaultTopConsoleBinding((ConstraintLayout) rootView, dividerTop,
          ivReceiverAvatar, ivReceiverSel, llGiftView, tablayout, tvSendDesc);
    }
    // getResourceName converts the numeric ID into its full package:type/entry name, so the error
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
