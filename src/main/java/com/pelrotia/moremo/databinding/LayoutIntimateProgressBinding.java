/*
 * Binds the intimate progress layout, whose views are inflated straight into a required parent.
 * inflate adds them to that parent and then binds the parent itself, so getRoot returns the
 * caller's parent rather than a new view. bind finds tv_intimate and then wv_intimate_progress,
 * and there is no inflate form without a parent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.WaveView2;

public final class LayoutIntimateProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvIntimate;

  @NonNull
  public final WaveView2 wvIntimateProgress;

  private LayoutIntimateProgressBinding(@NonNull View rootView, @NonNull TextView tvIntimate,
      @NonNull WaveView2 wvIntimateProgress) {
    this.rootView = rootView;
    this.tvIntimate = tvIntimate;
    this.wvIntimateProgress = wvIntimateProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked at run time despite the NonNull annotation, so a null parent fails
    // with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent at once, which is why bind is
    // called on parent instead of on a returned root.
    inflater.inflate(R.layout.layout_intimate_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIntimateProgressBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.tv_intimate;
      TextView tvIntimate = rootView.findViewById(id);
      if (tvIntimate == null) {
        break missingId;
      }

      id = R.id.wv_intimate_progress;
      WaveView2 wvIntimateProgress = rootView.findViewById(id);
      if (wvIntimateProgress == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root as long as both children are found
      // beneath it.
      return new LayoutIntimateProgressBinding(rootView, tvIntimate, wvIntimateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
