/*
 * Binds the item_friend_comment_picture_list layout directly into a caller-supplied parent,
 * exposing one rounded image view and a RecyclerView for several pictures. Unlike the other
 * bindings in this document, it has no detached inflate. The layout's views are added to parent,
 * and parent itself becomes the binding's root, which getRoot returns as a plain View.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemFriendCommentPictureListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerImageView ivSingle;

  @NonNull
  public final RecyclerView ryMultiPicture;

  private ItemFriendCommentPictureListBinding(@NonNull View rootView,
      @NonNull RoundCornerImageView ivSingle, @NonNull RecyclerView ryMultiPicture) {
    this.rootView = rootView;
    this.ivSingle = ivSingle;
    this.ryMultiPicture = ryMultiPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCommentPictureListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent despite the annotation, since this layout can only
    // be inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for iv_single and ry_multi_picture.
    inflater.inflate(R.layout.item_friend_comment_picture_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFriendCommentPictureListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_single;
      RoundCornerImageView ivSingle = rootView.findViewById(id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.ry_multi_picture;
      RecyclerView ryMultiPicture = rootView.findViewById(id);
      if (ryMultiPicture == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root as long as both IDs are found beneath
      // it.
      return new ItemFriendCommentPictureListBinding(rootView, ivSingle, ryMultiPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
