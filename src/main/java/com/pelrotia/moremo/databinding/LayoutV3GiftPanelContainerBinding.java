/*
 * Holds typed references to the gift panel container layout: a function container view, a relay
 * button container and a RecyclerView list under a RelativeLayout root. inflate creates the layout
 * from resources and hands the result to bind, which resolves the three children by id and casts
 * the root. The single-argument inflate delegates with no parent and no attachment.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.GiftPanelFunctionContainerView;
import com.pelrotia.moremo.biz.gift.v3.V3GiftRelayButtonContainer;

public final class LayoutV3GiftPanelContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftPanelFunctionContainerView giftPanelContainer;

  @NonNull
  public final V3GiftRelayButtonContainer giftPanelGiftRelayContainer;

  @NonNull
  public final RecyclerView giftPanelList;

  private LayoutV3GiftPanelContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftPanelFunctionContainerView giftPanelContainer,
      @NonNull V3GiftRelayButtonContainer giftPanelGiftRelayContainer,
      @NonNull RecyclerView giftPanelList) {
    this.rootView = rootView;
    this.giftPanelContainer = giftPanelContainer;
    this.giftPanelGiftRelayContainer = giftPanelGiftRelayContainer;
    this.giftPanelList = giftPanelList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutV3GiftPanelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutV3GiftPanelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.layout_v3_gift_panel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutV3GiftPanelContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming the missing child; for example, a layout lacking gift_panel_list passes the first two
    // checks and reports that id.
    missingId: {
      id = R.id.gift_panel_container;
      GiftPanelFunctionContainerView giftPanelContainer = rootView.findViewById(id);
      if (giftPanelContainer == null) {
        break missingId;
      }

      id = R.id.gift_panel_gift_relay_container;
      V3GiftRelayButtonContainer giftPanelGiftRelayContainer = rootView.findViewById(id);
      if (giftPanelGiftRelayContainer == null) {
        break missingId;
      }

      id = R.id.gift_panel_list;
      RecyclerView giftPanelList = rootView.findViewById(id);
      if (giftPanelList == null) {
        break missingId;
      }

      // The cast assumes the top element is a RelativeLayout; any other root passed to bind ends
      // in a ClassCastException once all three lookups succeed.
      return new LayoutV3GiftPanelContainerBinding((RelativeLayout) rootView, giftPanelContainer,
          giftPanelGiftRelayContainer, giftPanelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
