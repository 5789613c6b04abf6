/*
 * Gives typed access to the tip icon, content text and description views of
 * layout_same_city_public_msg, whose root is a RoundCornerFrameLayout. Both inflate overloads
 * create the root detached, optionally add it to a parent, and finish in bind. bind finds the
 * three children by ID in order and throws on the first one that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;

public final class LayoutSameCityPublicMsgBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvDesc;

  private LayoutSameCityPublicMsgBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvContent, @NonNull RoundTextView tvDesc) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSameCityPublicMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSameCityPublicMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens in addView
    // below, which lets bind receive the new root instead of parent.
    View root = inflater.inflate(R.layout.layout_same_city_public_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSameCityPublicMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RoundTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast expects the view passed to bind to be the layout root. Any other view type fails
      // here with ClassCastException, after the lookups have succeeded.
      return new LayoutSameCityPublicMsgBinding((RoundCornerFrameLayout) rootView, ivTip, tvContent,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
