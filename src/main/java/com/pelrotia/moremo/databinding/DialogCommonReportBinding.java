/*
 * Binds the dialog_common_report layout: a ConstraintLayout root with a RecyclerView, two
 * ShadowCornerButtons and a TextView title. inflate builds the tree and hands its root to bind.
 * bind resolves the four children by id and constructs the instance only after all are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogCommonReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView boxContent;

  /**
   * The tv_cancel and tv_confirm ids are bound as ShadowCornerButton, so the layout must use that
   * class for both.
   */
  @NonNull
  public final ShadowCornerButton tvCancel;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView boxContent, @NonNull ShadowCornerButton tvCancel,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; addView then attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.dialog_common_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonReportBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    // Lookups stop at the first null. For example, a layout lacking tv_confirm fails on the third
    // check, and tv_title is never searched.
    missingId: {
      id = R.id.box_content;
      RecyclerView boxContent = rootView.findViewById(id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShadowCornerButton tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShadowCornerButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCommonReportBinding((ConstraintLayout) rootView, boxContent, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
