/*
 * Binds the share popup layout and holds its views as final fields alongside the root: a cancel
 * image, two horizontal scroll views, three inner LinearLayouts and two text views. inflate builds
 * the tree from the layout resource and hands it to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only when all are found. The first missing child ends the
 * search and is named in a NullPointerException. The root is cast to LinearLayout and also exposed
 * as layoutRoot.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutPopupwindowShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancle;

  @NonNull
  public final HorizontalScrollView hsvShareBottom;

  @NonNull
  public final HorizontalScrollView hsvShareTop;

  /**
   * Refers to the root view itself, not to a child, so it is the same instance getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llShareContainer;

  @NonNull
  public final LinearLayout llShareShare;

  @NonNull
  public final LinearLayout llShareTools;

  @NonNull
  public final TextView tvPopCancel;

  @NonNull
  public final TextView tvPopTitle;

  private LayoutPopupwindowShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancle,
      @NonNull HorizontalScrollView hsvShareBottom,
      @NonNull HorizontalScrollView hsvShareTop, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout llShareContainer, @NonNull LinearLayout llShareShare,
      @NonNull LinearLayout llShareTools, @NonNull TextView tvPopCancel,
      @NonNull TextView tvPopTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.hsvShareBottom = hsvShareBottom;
    this.hsvShareTop = hsvShareTop;
    this.layoutRoot = layoutRoot;
    this.llShareContainer = llShareContainer;
    this.llShareShare = llShareShare;
    this.llShareTools = llShareTools;
    this.tvPopCancel = tvPopCancel;
    this.tvPopTitle = tvPopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupwindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately below
    // and only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_popupwindow_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupwindowShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // On a break, id still holds the id of the lookup that failed, and the code after the block
    // turns it into the error text. For example, a missing hsv_share_top leaves id at
    // R.id.hsv_share_top, and the later views are never checked.
    missingId: {
      id = R.id.btn_cancle;
      ImageView btnCancle = (ImageView) rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.hsv_share_bottom;
      HorizontalScrollView hsvShareBottom = (HorizontalScrollView) rootView.findViewById(id);
      if (hsvShareBottom == null) {
        break missingId;
      }

      id = R.id.hsv_share_top;
      HorizontalScrollView hsvShareTop = (HorizontalScrollView) rootView.findViewById(id);
      if (hsvShareTop == null) {
        break missingId;
      }

      // There is no lookup and no change to id here. A root of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.ll_share_container;
      LinearLayout llShareContainer = (LinearLayout) rootView.findViewById(id);
      if (llShareContainer == null) {
        break missingId;
      }

      id = R.id.ll_share_share;
      LinearLayout llShareShare = (LinearLayout) rootView.findViewById(id);
      if (llShareShare == null) {
        break missingId;
      }

      id = R.id.ll_share_tools;
      LinearLayout llShareTools = (LinearLayout) rootView.findViewById(id);
      if (llShareTools == null) {
        break missingId;
      }

      id = R.id.tv_pop_cancel;
      TextView tvPopCancel = (TextView) rootView.findViewById(id);
      if (tvPopCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_title;
      TextView tvPopTitle = (TextView) rootView.findViewById(id);
      if (tvPopTitle == null) {
        break missingId;
      }

      // The first and fifth arguments are the same root object.
      return new LayoutPopupwindowShareBinding((LinearLayout) rootView, btnCancle, hsvShareBottom,
          hsvShareTop, layoutRoot, llShareContainer, llShareShare, llShareTools, tvPopCancel,
          tvPopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
