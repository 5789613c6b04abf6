/*
 * Binds a setting row whose layout is inflated straight into a parent the caller supplies, so the
 * parent itself serves as the binding's root. There is only one inflate overload, and it always
 * attaches. bind then searches the parent for the four required children and builds the binding
 * only if it finds all of them.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemCustomSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout boxTip;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView tmp1;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomSettingBinding(@NonNull View rootView, @NonNull FrameLayout boxTip,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView tmp1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxTip = boxTip;
    this.ivLeftIcon = ivLeftIcon;
    this.tmp1 = tmp1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's contents are added to it and it becomes the
    // root; a null parent fails here with the parameter name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent,
    // which is why parent rather than the returned view is bound.
    inflater.inflate(R.layout.item_custom_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCustomSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById searches all of parent's descendants, so if parent already held a view with one
    // of these ids, that view could be found and bound instead.
    missingId: {
      id = R.id.box_tip;
      FrameLayout boxTip = rootView.findViewById(id);
      if (boxTip == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tmp1;
      ImageView tmp1 = rootView.findViewById(id);
      if (tmp1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomSettingBinding(rootView, boxTip, ivLeftIcon, tmp1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
