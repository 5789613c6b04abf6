/*
 * Binds the panel container layout, a RelativeLayout root holding a RecyclerView for the gift
 * panel list. inflate turns the layout resource into a view tree and passes it to bind. bind finds
 * the list by ID and either wraps root and list together or throws a NullPointerException carrying
 * the resource name of the missing ID.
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

public final class LayoutGiftPanelContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView giftPanelList;

  private LayoutGiftPanelContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView giftPanelList) {
    this.rootView = rootView;
    this.giftPanelList = giftPanelList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPanelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftPanelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent's layout params. The
    // returned view stays the root itself, which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.layout_gift_panel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftPanelContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_panel_list;
      RecyclerView giftPanelList = rootView.findViewById(id);
      if (giftPanelList == null) {
        break missingId;
      }

      return new LayoutGiftPanelContainerBinding((RelativeLayout) rootView, giftPanelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
