/*
 * Binds the fun container layout, whose only named view is the RelativeLayout root itself. bind
 * performs no child lookups: it checks the root for null and stores the same object in both
 * rootView and giftPanelContainerRoot.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutGiftPanelFunContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout giftPanelContainerRoot;

  private LayoutGiftPanelFunContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout giftPanelContainerRoot) {
    this.rootView = rootView;
    this.giftPanelContainerRoot = giftPanelContainerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPanelFunContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftPanelFunContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_panel_fun_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftPanelFunContainerBinding bind(@NonNull View rootView) {
    // Because no findViewById call runs, this check and the RelativeLayout cast below are the only
    // ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGiftPanelFunContainerBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
