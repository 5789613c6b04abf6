/*
 * Inflates the item_edit_profile layout straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate requires a non-null parent and adds the layout's
 * views to it, then passes the parent to bind. bind looks up seven child views by ID and keeps
 * them in final public fields for callers to read.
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

import java.util.Objects;

public final class ItemEditProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout boxRightText;

  @NonNull
  public final FrameLayout boxSubDesc;

  @NonNull
  public final ImageView ivRightStatus;

  @NonNull
  public final ImageView tmp1;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightCaveatText;

  @NonNull
  public final TextView tvRightText;

  private ItemEditProfileBinding(@NonNull View rootView, @NonNull FrameLayout boxRightText,
      @NonNull FrameLayout boxSubDesc, @NonNull ImageView ivRightStatus, @NonNull ImageView tmp1,
      @NonNull TextView tvLeftName, @NonNull TextView tvRightCaveatText,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.boxRightText = boxRightText;
    this.boxSubDesc = boxSubDesc;
    this.ivRightStatus = ivRightStatus;
    this.tmp1 = tmp1;
    this.tvLeftName = tvLeftName;
    this.tvRightCaveatText = tvRightCaveatText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the new views to it; the
    // returned view is not used.
    inflater.inflate(R.layout.item_edit_profile, parent);
    // The lookups search the whole parent, including any children it already held before this
    // call.
    return ItemEditProfileBinding.bind(parent);
  }

  @NonNull
  public static ItemEditProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.box_right_text;
      FrameLayout boxRightText = rootView.findViewById(id);
      if (boxRightText == null) {
        break missingId;
      }

      id = R.id.box_sub_desc;
      FrameLayout boxSubDesc = rootView.findViewById(id);
      if (boxSubDesc == null) {
        break missingId;
      }

      id = R.id.iv_right_status;
      ImageView ivRightStatus = rootView.findViewById(id);
      if (ivRightStatus == null) {
        break missingId;
      }

      id = R.id.tmp1;
      ImageView tmp1 = rootView.findViewById(id);
      if (tmp1 == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_right_caveat_text;
      TextView tvRightCaveatText = rootView.findViewById(id);
      if (tvRightCaveatText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      return new ItemEditProfileBinding(rootView, boxRightText, boxSubDesc, ivRightStatus, tmp1,
          tvLeftName, tvRightCaveatText, tvRightText);
    }
    // getResourceName gives the full package:type/entry name, so a missing box_sub_desc produces a
    // message ending in id/box_sub_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
