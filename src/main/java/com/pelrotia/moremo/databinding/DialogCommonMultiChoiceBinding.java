/*
 * Binds the dialog_common_multi_choice layout: a FrameLayout root with a LinearLayout and a
 * TextView. inflate builds the tree and calls bind, which finds both children by id. If either is
 * absent, bind throws a NullPointerException carrying the first missing id's resource name.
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

public final class DialogCommonMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the container is bound; its children, if any, get no fields here.
   */
  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final TextView tvCancel;

  private DialogCommonMultiChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llChoice, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llChoice = llChoice;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the root's layout params while keeping
    // the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_common_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonMultiChoiceBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    missingId: {
      id = R.id.ll_choice;
      LinearLayout llChoice = rootView.findViewById(id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both lookups return views; rootView must be a FrameLayout for the cast
      // to succeed.
      return new DialogCommonMultiChoiceBinding((FrameLayout) rootView, llChoice, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
