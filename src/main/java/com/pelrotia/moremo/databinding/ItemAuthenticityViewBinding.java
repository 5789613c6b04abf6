/*
 * Binds the item_authenticity_view layout, which is inflated straight into a caller-given parent
 * rather than under a root of its own. inflate adds the layout's views to parent and then binds
 * parent itself. So getRoot returns that parent, and the id lookups run over its whole subtree.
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

public final class ItemAuthenticityViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemAuthenticityViewBinding(@NonNull View rootView, @NonNull ImageView ivLeftIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthenticityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, because parent is both where the views go and the view
    // that bind searches and returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_authenticity_view, parent);
    // The return value of inflate is not used. Since parent is the root, ivLeftIcon and tvTitle
    // are looked up among all of parent's descendants, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ItemAuthenticityViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAuthenticityViewBinding(rootView, ivLeftIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
