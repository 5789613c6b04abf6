/*
 * Binds the avatar image, tag text and online-status view of layout_avatar. inflate adds the
 * layout's views into the non-null parent and binds parent, which becomes rootView. bind looks up
 * each view by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vOnlineStatus;

  private LayoutAvatarBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvTag, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvTag = tvTag;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views become children of parent, so later lookups search parent's whole subtree, not
    // just these views.
    inflater.inflate(R.layout.layout_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path can name the view that was missing.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_online_status;
      // Not cast, so any View type with this id is accepted for the online-status indicator.
      View vOnlineStatus = rootView.findViewById(id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      return new LayoutAvatarBinding((View) rootView, ivAvatar, tvTag, vOnlineStatus);
    }
    // getResourceName needs a valid id; here it is always one of the three ids just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
