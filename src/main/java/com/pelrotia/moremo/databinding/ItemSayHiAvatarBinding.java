/*
 * Turns the item_say_hi_avatar layout into a holder of typed view references. The inflate methods
 * build the tree and hand its root to bind, which finds five child views by ID and keeps them with
 * the root FrameLayout in final fields. Bind either finds every view or throws, so a built holder
 * has no null field.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemSayHiAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView avatarNormal;

  @NonNull
  public final RoundCornerImageView avatarSelected;

  @NonNull
  public final RelativeLayout boxNormal;

  @NonNull
  public final FrameLayout boxSelected;

  @NonNull
  public final ImageView icSaidHi;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private ItemSayHiAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView avatarNormal, @NonNull RoundCornerImageView avatarSelected,
      @NonNull RelativeLayout boxNormal, @NonNull FrameLayout boxSelected,
      @NonNull ImageView icSaidHi) {
    this.rootView = rootView;
    this.avatarNormal = avatarNormal;
    this.avatarSelected = avatarSelected;
    this.boxNormal = boxNormal;
    this.boxSelected = boxSelected;
    this.icSaidHi = icSaidHi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHiAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent's layout
    // params without adding the view; attaching happens below only on request, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_say_hi_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHiAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so an early break keeps the ID of the first
    // view not found: if avatar_normal is found but avatar_selected is not, id holds
    // R.id.avatar_selected at the throw.
    missingId: {
      id = R.id.avatar_normal;
      RoundCornerImageView avatarNormal = rootView.findViewById(id);
      if (avatarNormal == null) {
        break missingId;
      }

      id = R.id.avatar_selected;
      RoundCornerImageView avatarSelected = rootView.findViewById(id);
      if (avatarSelected == null) {
        break missingId;
      }

      id = R.id.box_normal;
      RelativeLayout boxNormal = rootView.findViewById(id);
      if (boxNormal == null) {
        break missingId;
      }

      id = R.id.box_selected;
      FrameLayout boxSelected = rootView.findViewById(id);
      if (boxSelected == null) {
        break missingId;
      }

      id = R.id.ic_said_hi;
      ImageView icSaidHi = rootView.findViewById(id);
      if (icSaidHi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ItemSayHiAvatarBinding((FrameLayout) rootView, avatarNormal, avatarSelected,
          boxNormal, boxSelected, icSaidHi);
    }
    // Converts the numeric ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
