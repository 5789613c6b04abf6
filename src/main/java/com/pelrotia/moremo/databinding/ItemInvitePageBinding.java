/*
 * Wraps the item_invite_page layout, a FrameLayout root holding a background ImageView, a
 * TextView, a RoundCornerImageView and an inner FrameLayout container as final fields. inflate
 * creates the tree and passes it to bind. bind looks up the four children in order and either
 * returns the filled binding or throws naming the first id it could not find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemInvitePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInviteBg;

  /**
   * Typed as a TextView, and bind casts the view with this id to that type, so only TextView calls
   * apply to it.
   */
  @NonNull
  public final TextView ivInviteDesc;

  @NonNull
  public final RoundCornerImageView ivInviteQr;

  @NonNull
  public final FrameLayout rlInviteItemContainer;

  private ItemInvitePageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivInviteBg,
      @NonNull TextView ivInviteDesc, @NonNull RoundCornerImageView ivInviteQr,
      @NonNull FrameLayout rlInviteItemContainer) {
    this.rootView = rootView;
    this.ivInviteBg = ivInviteBg;
    this.ivInviteDesc = ivInviteDesc;
    this.ivInviteQr = ivInviteQr;
    this.rlInviteItemContainer = rlInviteItemContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params during inflation. Attaching is done by addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_invite_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_invite_bg;
      ImageView ivInviteBg = rootView.findViewById(id);
      if (ivInviteBg == null) {
        break missingId;
      }

      id = R.id.iv_invite_desc;
      TextView ivInviteDesc = rootView.findViewById(id);
      if (ivInviteDesc == null) {
        break missingId;
      }

      id = R.id.iv_invite_qr;
      RoundCornerImageView ivInviteQr = rootView.findViewById(id);
      if (ivInviteQr == null) {
        break missingId;
      }

      id = R.id.rl_invite_item_container;
      // This container is a FrameLayout separate from the root; findViewById on the root returns
      // this descendant by its own id.
      FrameLayout rlInviteItemContainer = rootView.findViewById(id);
      if (rlInviteItemContainer == null) {
        break missingId;
      }

      return new ItemInvitePageBinding((FrameLayout) rootView, ivInviteBg, ivInviteDesc,
          ivInviteQr, rlInviteItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
