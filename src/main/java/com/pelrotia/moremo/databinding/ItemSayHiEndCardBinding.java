/*
 * Wraps the item_say_hi_end_card layout, whose root is a RoundCornerRelativeLayout, in a holder of
 * four typed child views. Inflate builds the tree and passes its root to bind, which finds each
 * view by ID in a fixed order and throws on the first one that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class ItemSayHiEndCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as the layout's root type, so callers need no cast.
   */
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTmp;

  /**
   * Private, so instances are made only by bind, once every view has been found.
   */
  private ItemSayHiEndCardBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull TextView tvDone, @NonNull TextView tvTitle,
      @NonNull TextView tvTmp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.tvTmp = tvTmp;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHiEndCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHiEndCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; the view is added only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_say_hi_end_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHiEndCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the view that was not found; if avatar
    // and tv_done are found but tv_title is not, the message names tv_title.
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tmp;
      TextView tvTmp = rootView.findViewById(id);
      if (tvTmp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RoundCornerRelativeLayout.
      return new ItemSayHiEndCardBinding((RoundCornerRelativeLayout) rootView, avatar, tvDone,
          tvTitle, tvTmp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
