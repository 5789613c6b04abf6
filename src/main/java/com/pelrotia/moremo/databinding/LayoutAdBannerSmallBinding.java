/*
 * Binds the two views of layout_ad_banner_small, a banner and its page indicator. inflate adds the
 * layout's views straight into parent and binds parent itself, so parent becomes rootView. bind
 * looks up each view by id and throws if any is missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.view.SimplePageIndicator;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.banner.Banner;

import java.util.Objects;

public final class LayoutAdBannerSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final SimplePageIndicator indicator;

  private LayoutAdBannerSmallBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull SimplePageIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBannerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent with no root of their own, which is why bind is given
    // parent rather than an inflated view.
    inflater.inflate(R.layout.layout_ad_banner_small, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAdBannerSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds the first missing view and the
    // code after the block reports that name.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      SimplePageIndicator indicator = (SimplePageIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutAdBannerSmallBinding((View) rootView, banner, indicator);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
