/*
 * Binds the user name-and-label layout's views to typed fields, so callers reach them without
 * repeated lookups. inflate adds the layout's content straight into a required parent and then
 * binds against that parent. bind works on any view that already holds the children. It looks up
 * seven children by id in a fixed order, and either builds the holder with final fields or throws
 * naming the first id it could not find.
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

public final class LayoutUserNameAndLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgWealth;

  @NonNull
  public final FrameLayout flWealth;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView ivRealManStatus;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWealthLevel;

  private LayoutUserNameAndLabelBinding(@NonNull View rootView, @NonNull ImageView bgWealth,
      @NonNull FrameLayout flWealth, @NonNull ImageView icVip, @NonNull ImageView ivRealManStatus,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvWealthLevel) {
    this.rootView = rootView;
    this.bgWealth = bgWealth;
    this.flWealth = flWealth;
    this.icVip = icVip;
    this.ivRealManStatus = ivRealManStatus;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvWealthLevel = tvWealthLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserNameAndLabelBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break the thrown message names the absent
    // child, and children later in the order are not looked up.
    int id;
    missingId: {
      id = R.id.bg_wealth;
      ImageView bgWealth = rootView.findViewById(id);
      if (bgWealth == null) {
        break missingId;
      }

      id = R.id.fl_wealth;
      FrameLayout flWealth = rootView.findViewById(id);
      if (flWealth == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = rootView.findViewById(id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.iv_real_man_status;
      ImageView ivRealManStatus = rootView.findViewById(id);
      if (ivRealManStatus == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wealth_level;
      TextView tvWealthLevel = rootView.findViewById(id);
      if (tvWealthLevel == null) {
        break missingId;
      }

      return new LayoutUserNameAndLabelBinding(rootView, bgWealth, flWealth, icVip, ivRealManStatus,
          tvLabel, tvName, tvWealthLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutUserNameAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_user_name_and_label, parent);
    // inflate with a non-null root and no attach flag attaches the content to the parent, so bind
    // searches the parent's whole subtree, which may also hold views outside this layout.
    return bind(parent);
  }
}
