/*
 * Wraps an inflated recharge-guide popup layout and holds typed references to its four child
 * views, so callers do not repeat lookups. The inflate methods build the view tree from the layout
 * resource and hand it to bind. bind finds each child by id and stops at the first one that is
 * missing. It then either constructs the binding or throws a NullPointerException naming that id.
 * The root must be a FrameLayout, because bind casts it before constructing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutPopupChatRechargeGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final TextView tvCancel;

  private LayoutPopupChatRechargeGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llInvite, @NonNull LinearLayout llRecharge,
      @NonNull LinearLayout llTask, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llInvite = llInvite;
    this.llRecharge = llRecharge;
    this.llTask = llTask;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupChatRechargeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the tree is inflated detached and gets no layout params from a
    // container. Callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupChatRechargeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build layout params
    // from the parent without adding the view. The explicit addView below attaches it only when
    // asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_popup_chat_recharge_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupChatRechargeGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ll_invite;
      LinearLayout llInvite = (LinearLayout) rootView.findViewById(id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = (LinearLayout) rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = (LinearLayout) rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after all four
      // children were found.
      return new LayoutPopupChatRechargeGuideBinding((FrameLayout) rootView, llInvite, llRecharge,
          llTask, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
