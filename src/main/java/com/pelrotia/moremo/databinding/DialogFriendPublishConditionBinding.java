/*
 * Binds the dialog_friend_publish_condition layout, a FrameLayout root with two ImageViews, two
 * LinearLayouts and two TextViews reached by ID. Both inflate overloads build the tree without
 * attaching it during inflation and pass it to bind. bind resolves the six children in a fixed
 * order and throws a NullPointerException naming the first ID it does not find. The binding keeps
 * only these final references, which callers read after inflation.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogFriendPublishConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogTop;

  @NonNull
  public final LinearLayout llConditionProfit;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final TextView tvDialogSubTitle;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogFriendPublishConditionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDialogTop,
      @NonNull LinearLayout llConditionProfit, @NonNull LinearLayout llDialogContent,
      @NonNull TextView tvDialogSubTitle, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogTop = ivDialogTop;
    this.llConditionProfit = llConditionProfit;
    this.llDialogContent = llDialogContent;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendPublishConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the layout parameters declared on
    // the XML root are not turned into LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendPublishConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_friend_publish_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendPublishConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If two views are missing, only the first in
      // this order is reported; for example, losing both ll_dialog_content and tv_dialog_title
      // reports ll_dialog_content.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_top;
      ImageView ivDialogTop = rootView.findViewById(id);
      if (ivDialogTop == null) {
        break missingId;
      }

      id = R.id.ll_condition_profit;
      LinearLayout llConditionProfit = rootView.findViewById(id);
      if (llConditionProfit == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = rootView.findViewById(id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      TextView tvDialogSubTitle = rootView.findViewById(id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogFriendPublishConditionBinding((FrameLayout) rootView, ivClose, ivDialogTop,
          llConditionProfit, llDialogContent, tvDialogSubTitle, tvDialogTitle);
    }
    // Reached only through a break, so id holds the ID that failed. getResourceName expands it
    // into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
