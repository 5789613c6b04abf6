/*
 * Wraps the item_gift_wall layout, exposing its RelativeLayout root, a plain ImageView, a
 * RoundCornerImageView and two TextViews as final fields. The inflate overloads create the view
 * tree and hand it to bind. bind finds each child by id in a fixed order and throws with the
 * resource name of the first one absent. So a caller either gets a binding with every field
 * non-null or no binding at all.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftUrl;

  @NonNull
  public final RoundCornerImageView ivSenderAvatar;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  private ItemGiftWallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftUrl,
      @NonNull RoundCornerImageView ivSenderAvatar, @NonNull TextView tvGiftCount,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftUrl = ivGiftUrl;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation. Attaching is done
    // separately by addView, so passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_gift_url;
      ImageView ivGiftUrl = rootView.findViewById(id);
      if (ivGiftUrl == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      // findViewById is generic, so its result is cast to RoundCornerImageView here. A view with
      // this id but of another class fails with ClassCastException rather than the missing-view
      // error below.
      RoundCornerImageView ivSenderAvatar = rootView.findViewById(id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      return new ItemGiftWallBinding((RelativeLayout) rootView, ivGiftUrl, ivSenderAvatar,
          tvGiftCount, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
