/*
 * Gives typed access to the views of layout_media_chat_gift_panel: a Banner, a SimplePageIndicator
 * and a title TextView under a RoundCornerRelativeLayout root. Either inflate overload builds the
 * tree and passes its root to bind, which finds each required child once, casts it, and throws if
 * one is absent. The binding holds only these references and does no further lookups.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.talvetra.moremo.view.SimplePageIndicator;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.banner.Banner;

public final class LayoutMediaChatGiftPanelBinding implements ViewBinding {
  /**
   * Typed as RoundCornerRelativeLayout because bind casts the given view to that class, so getRoot
   * returns it without another cast.
   */
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  @NonNull
  public final Banner chatGiftBanner;

  @NonNull
  public final SimplePageIndicator pageIndicator;

  @NonNull
  public final TextView tvChatPanelTitle;

  private LayoutMediaChatGiftPanelBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull Banner chatGiftBanner, @NonNull SimplePageIndicator pageIndicator,
      @NonNull TextView tvChatPanelTitle) {
    this.rootView = rootView;
    this.chatGiftBanner = chatGiftBanner;
    this.pageIndicator = pageIndicator;
    this.tvChatPanelTitle = tvChatPanelTitle;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChatGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaChatGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root rather than
    // parent; a given parent still supplies layout params, and the add happens below.
    View root = inflater.inflate(R.layout.layout_media_chat_gift_panel, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaChatGiftPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.chat_gift_banner;
      Banner chatGiftBanner = (Banner) rootView.findViewById(id);
      if (chatGiftBanner == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      SimplePageIndicator pageIndicator = (SimplePageIndicator) rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_chat_panel_title;
      TextView tvChatPanelTitle = (TextView) rootView.findViewById(id);
      if (tvChatPanelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RoundCornerRelativeLayout,
      // even after all three children were found.
      return new LayoutMediaChatGiftPanelBinding((RoundCornerRelativeLayout) rootView,
          chatGiftBanner, pageIndicator, tvChatPanelTitle);
    }
    // Lookups stop at the first miss, so a tree lacking both the banner and the title reports only
    // chat_gift_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
