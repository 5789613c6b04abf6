/*
 * Wraps the item_intimate_list_sayhi layout, a ConstraintLayout root with an AvatarView, an info
 * LinearLayout, a UserNameAndLabel and three TextViews held as final fields. inflate builds the
 * tree, and bind resolves the six children by id in a fixed order. bind returns a binding only
 * when every child was found and otherwise throws with the first missing id's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.view.AvatarView;

public final class ItemIntimateListSayhiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final UserNameAndLabel nameLabel;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvInfoTag;

  @NonNull
  public final TextView tvIntimacy;

  private ItemIntimateListSayhiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout llInfo,
      @NonNull UserNameAndLabel nameLabel, @NonNull TextView tvBtn, @NonNull TextView tvInfoTag,
      @NonNull TextView tvIntimacy) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.llInfo = llInfo;
    this.nameLabel = nameLabel;
    this.tvBtn = tvBtn;
    this.tvInfoTag = tvInfoTag;
    this.tvIntimacy = tvIntimacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateListSayhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateListSayhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens through addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intimate_list_sayhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateListSayhiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // For example, if avatar_view and ll_info resolve but nameLabel does not, control leaves the
    // block with id still equal to R.id.nameLabel, and the remaining three lookups are skipped.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      UserNameAndLabel nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_info_tag;
      TextView tvInfoTag = rootView.findViewById(id);
      if (tvInfoTag == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      // Each field is assigned once here and never changes, so the binding stays tied to this one
      // view tree.
      return new ItemIntimateListSayhiBinding((ConstraintLayout) rootView, avatarView, llInfo,
          nameLabel, tvBtn, tvInfoTag, tvIntimacy);
    }
    // The message is the fixed prefix joined with the resolved package:type/entry name, so the
    // error text identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
