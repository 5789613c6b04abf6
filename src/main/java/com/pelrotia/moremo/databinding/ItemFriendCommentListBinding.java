/*
 * Wraps the views of the item_friend_comment_list layout in typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by ID, wraps the layout_content child in its own nested
 * binding, and throws as soon as one ID is missing, naming that ID. All fields are final and set
 * once in the private constructor, so a binding always refers to the single view tree it was built
 * from.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemFriendCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDetailCommentContentBinding layoutContent;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvReplay0;

  @NonNull
  public final TextView tvReplay1;

  @NonNull
  public final TextView tvReplay2;

  private ItemFriendCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDetailCommentContentBinding layoutContent,
      @NonNull LinearLayout llComments, @NonNull TextView tvCommentNum,
      @NonNull TextView tvReplay0, @NonNull TextView tvReplay1, @NonNull TextView tvReplay2) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.llComments = llComments;
    this.tvCommentNum = tvCommentNum;
    this.tvReplay0 = tvReplay0;
    this.tvReplay1 = tvReplay1;
    this.tvReplay2 = tvReplay2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while the view stays detached; attaching is done separately below, so both paths return
    // through bind.
    View root = inflater.inflate(R.layout.item_friend_comment_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the view that
    // failed. For example, if ll_comments is absent, the layout_content lookup has already passed,
    // and the message names ll_comments even when later views are missing too.
    missingId: {
      id = R.id.layout_content;
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      // The found layout_content view is handed to the nested binding's bind, and layoutContent
      // exposes that nested binding rather than the raw view.
      ItemDetailCommentContentBinding binding_layoutContent = ItemDetailCommentContentBinding.bind(layoutContent);

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_replay0;
      TextView tvReplay0 = rootView.findViewById(id);
      if (tvReplay0 == null) {
        break missingId;
      }

      id = R.id.tv_replay1;
      TextView tvReplay1 = rootView.findViewById(id);
      if (tvReplay1 == null) {
        break missingId;
      }

      id = R.id.tv_replay2;
      TextView tvReplay2 = rootView.findViewById(id);
      if (tvReplay2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFriendCommentListBinding((LinearLayout) rootView, binding_layoutContent,
          llComments, tvCommentNum, tvReplay0, tvReplay1, tvReplay2);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
