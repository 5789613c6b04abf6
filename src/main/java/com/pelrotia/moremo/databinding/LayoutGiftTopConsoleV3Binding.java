/*
 * Gives typed access to the views of the layout_gift_top_console_v3 layout, so callers do not look
 * them up again. Either inflate overload builds the view tree and passes it to bind. bind can also
 * be called directly on a tree inflated elsewhere. bind finds five required child views by id,
 * casts the root to ConstraintLayout and builds a binding whose fields never change afterwards. If
 * any lookup returns null, no binding is built and an exception naming the missing id is thrown
 * instead.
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

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.EmoteTextView;
import com.pelrotia.moremo.R;

public final class LayoutGiftTopConsoleV3Binding implements ViewBinding {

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
  public final EmoteTextView tvSendDesc;

  private LayoutGiftTopConsoleV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull CircleImageView ivReceiverAvatar,
      @NonNull ImageView ivReceiverSel, @NonNull LinearLayout llGiftView,
      @NonNull EmoteTextView tvSendDesc) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivReceiverAvatar = ivReceiverAvatar;
    this.ivReceiverSel = ivReceiverSel;
    this.llGiftView = llGiftView;
    this.tvSendDesc = tvSendDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftTopConsoleV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no parent to resolve against, so the
    // caller must supply layout params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftTopConsoleV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than the
    // parent, which bind requires. Attaching is done by hand afterwards, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_top_console_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftTopConsoleV3Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed. For example, if tv_send_desc is absent, the first four lookups pass, id is
    // R.id.tv_send_desc at the break, and its resource name goes into the exception message.
    int id;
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

      id = R.id.tv_send_desc;
      EmoteTextView tvSendDesc = rootView.findViewById(id);
      if (tvSendDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutGiftTopConsoleV3Binding((ConstraintLayout) rootView, dividerTop,
          ivReceiverAvatar, ivReceiverSel, llGiftView, tvSendDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
