/*
 * Gives typed access to the gift relay progress container: a RelativeLayout root holding a
 * circular progress icon, a time label, a level icon, a relay progress view and a horizontal
 * scroll view. inflate creates the layout, optionally attaches it by hand, and passes it to bind,
 * which resolves the five children in a fixed order. A missing child stops the lookup and raises
 * an exception naming that child's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.v3.V3GiftRelayProgressView;
import com.pelrotia.moremo.image.widget.CircleProgressView;

public final class LayoutV3GiftRelayProgressContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root by cast rather than by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout giftPanelContainerRoot;

  @NonNull
  public final CircleProgressView giftRelayIconProgress;

  @NonNull
  public final TextView giftRelayIconTime;

  @NonNull
  public final CircleImageView giftRelayLevelIconView;

  @NonNull
  public final V3GiftRelayProgressView giftRelayProgress;

  @NonNull
  public final HorizontalScrollView giftRelayScroll;

  private LayoutV3GiftRelayProgressContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout giftPanelContainerRoot,
      @NonNull CircleProgressView giftRelayIconProgress, @NonNull TextView giftRelayIconTime,
      @NonNull CircleImageView giftRelayLevelIconView,
      @NonNull V3GiftRelayProgressView giftRelayProgress,
      @NonNull HorizontalScrollView giftRelayScroll) {
    this.rootView = rootView;
    this.giftPanelContainerRoot = giftPanelContainerRoot;
    this.giftRelayIconProgress = giftRelayIconProgress;
    this.giftRelayIconTime = giftRelayIconTime;
    this.giftRelayLevelIconView = giftRelayLevelIconView;
    this.giftRelayProgress = giftRelayProgress;
    this.giftRelayScroll = giftRelayScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutV3GiftRelayProgressContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutV3GiftRelayProgressContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored only after inflation, through addView, so true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_v3_gift_relay_progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutV3GiftRelayProgressContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as giftPanelContainerRoot, so this entry can never be missing. The cast
      // runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout giftPanelContainerRoot = (RelativeLayout) rootView;

      id = R.id.gift_relay_icon_progress;
      CircleProgressView giftRelayIconProgress = rootView.findViewById(id);
      if (giftRelayIconProgress == null) {
        break missingId;
      }

      id = R.id.gift_relay_icon_time;
      TextView giftRelayIconTime = rootView.findViewById(id);
      if (giftRelayIconTime == null) {
        break missingId;
      }

      id = R.id.gift_relay_level_icon_view;
      CircleImageView giftRelayLevelIconView = rootView.findViewById(id);
      if (giftRelayLevelIconView == null) {
        break missingId;
      }

      id = R.id.gift_relay_progress;
      V3GiftRelayProgressView giftRelayProgress = rootView.findViewById(id);
      if (giftRelayProgress == null) {
        break missingId;
      }

      id = R.id.gift_relay_scroll;
      HorizontalScrollView giftRelayScroll = rootView.findViewById(id);
      if (giftRelayScroll == null) {
        break missingId;
      }

      return new LayoutV3GiftRelayProgressContainerBinding((RelativeLayout) rootView,
          giftPanelContainerRoot, giftRelayIconProgress, giftRelayIconTime, giftRelayLevelIconView,
          giftRelayProgress, giftRelayScroll);
    }
    // Reached only through a break, with id set just before the failing lookup. If
    // gift_relay_progress is absent, the first three checks pass and the message ends with that
    // child's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
