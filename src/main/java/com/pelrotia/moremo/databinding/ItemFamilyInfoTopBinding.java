/*
 * Binds the item_family_info_top layout, a ConstraintLayout root with a RoundCornerImageView and
 * five TextViews. Both inflate overloads go through the three-argument one, which inflates the
 * tree unattached, adds it to the parent only when asked, and then calls bind. bind resolves six
 * IDs in a fixed order and builds the binding only if every one is found. Otherwise it throws with
 * the name of the first ID that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemFamilyInfoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGoChat;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvManifesto;

  @NonNull
  public final TextView tvNickName;

  private ItemFamilyInfoTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull TextView tvEdit,
      @NonNull TextView tvGoChat, @NonNull TextView tvId, @NonNull TextView tvManifesto,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvEdit = tvEdit;
    this.tvGoChat = tvGoChat;
    this.tvId = tvId;
    this.tvManifesto = tvManifesto;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, but a non-null parent still provides its
    // layout params.
    View root = inflater.inflate(R.layout.item_family_info_top, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyInfoTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The result is assigned to a RoundCornerImageView, so a view with this ID of any other
      // class throws ClassCastException.
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_go_chat;
      TextView tvGoChat = rootView.findViewById(id);
      if (tvGoChat == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_manifesto;
      TextView tvManifesto = rootView.findViewById(id);
      if (tvManifesto == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout.
      return new ItemFamilyInfoTopBinding((ConstraintLayout) rootView, ivAvatar, tvEdit, tvGoChat,
          tvId, tvManifesto, tvNickName);
    }
    // id keeps the ID whose lookup failed, for example tv_go_chat when that is the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
