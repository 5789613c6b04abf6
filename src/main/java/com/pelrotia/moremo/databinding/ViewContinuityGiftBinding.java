/*
 * Binds view_continuity_gift, a LinearLayout root with a FrameLayout, an ImageView and a
 * LottieAnimationView, to public fields. Inflation and binding follow the same route as the other
 * bindings: inflate creates the tree, optionally attaches it and calls bind, which resolves each
 * id or throws naming the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrotia.moremo.R;

public final class ViewContinuityGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatGiftShipLayout;

  @NonNull
  public final ImageView imgview;

  /**
   * The lookup for iv_frame must find a LottieAnimationView; any other class throws
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final LottieAnimationView ivFrame;

  private ViewContinuityGiftBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatGiftShipLayout, @NonNull ImageView imgview,
      @NonNull LottieAnimationView ivFrame) {
    this.rootView = rootView;
    this.chatGiftShipLayout = chatGiftShipLayout;
    this.imgview = imgview;
    this.ivFrame = ivFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContinuityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContinuityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_continuity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContinuityGiftBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // All three lookups search the whole subtree under rootView, so a matching id nested at any
    // depth satisfies the check, and the first match in traversal order wins.
    missingId: {
      id = R.id.chat_gift_ship_layout;
      FrameLayout chatGiftShipLayout = rootView.findViewById(id);
      if (chatGiftShipLayout == null) {
        break missingId;
      }

      id = R.id.imgview;
      ImageView imgview = rootView.findViewById(id);
      if (imgview == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      LottieAnimationView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      // Returned only when all three lookups succeed; the root cast requires a LinearLayout.
      return new ViewContinuityGiftBinding((LinearLayout) rootView, chatGiftShipLayout, imgview,
          ivFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
