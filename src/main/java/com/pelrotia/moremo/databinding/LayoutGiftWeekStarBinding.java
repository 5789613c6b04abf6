/*
 * Gives typed access to the two required child views of the layout_gift_week_star layout, an
 * avatar image and a label. The inflate overloads build the tree and pass it to bind, which can
 * also wrap a tree inflated elsewhere. bind finds both views by id, casts the root to FrameLayout
 * and builds the binding. If either lookup returns null, the result is an exception instead of a
 * binding.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;

public final class LayoutGiftWeekStarBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView imgGiftWeekUserAvatar;

  @NonNull
  public final TextView tvGiftWeekLabel;

  private LayoutGiftWeekStarBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView imgGiftWeekUserAvatar, @NonNull TextView tvGiftWeekLabel) {
    this.rootView = rootView;
    this.imgGiftWeekUserAvatar = imgGiftWeekUserAvatar;
    this.tvGiftWeekLabel = tvGiftWeekLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftWeekStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftWeekStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not the parent,
    // which bind needs. parent must be non-null when attachToParent is true, because it is used
    // for addView.
    View root = inflater.inflate(R.layout.layout_gift_week_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftWeekStarBinding bind(@NonNull View rootView) {
    // After a break out of the labelled block, id still holds the lookup that failed. For example,
    // if only tv_gift_week_label is absent, id equals R.id.tv_gift_week_label when the exception
    // text is built.
    int id;
    missingId: {
      id = R.id.img_gift_week_user_avatar;
      CircleImageView imgGiftWeekUserAvatar = rootView.findViewById(id);
      if (imgGiftWeekUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_week_label;
      TextView tvGiftWeekLabel = rootView.findViewById(id);
      if (tvGiftWeekLabel == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast throws if the layout's root is not a
      // FrameLayout.
      return new LayoutGiftWeekStarBinding((FrameLayout) rootView, imgGiftWeekUserAvatar,
          tvGiftWeekLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
