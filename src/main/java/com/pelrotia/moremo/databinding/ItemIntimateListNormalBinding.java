/*
 * Wraps the item_intimate_list_normal layout, a ConstraintLayout root with an AvatarView, two
 * LinearLayouts, a UserNameAndLabel, a TextView and a UserSimpleInfo held as final fields. Both
 * inflate overloads end in bind, which finds all six children by id in the order they are
 * declared. The first null lookup ends the search and raises a NullPointerException carrying that
 * view's resource name, so callers never see a partly filled binding.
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
import com.pelrotia.moremo.biz.common.widget.UserSimpleInfo;
import com.pelrotia.moremo.view.AvatarView;

public final class ItemIntimateListNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final UserNameAndLabel nameLabel;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final UserSimpleInfo userSimpleInfo;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is a
   * non-null view found under rootView.
   */
  private ItemIntimateListNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRight, @NonNull UserNameAndLabel nameLabel,
      @NonNull TextView tvIntimacy, @NonNull UserSimpleInfo userSimpleInfo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.llContent = llContent;
    this.llRight = llRight;
    this.nameLabel = nameLabel;
    this.tvIntimacy = tvIntimacy;
    this.userSimpleInfo = userSimpleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation. Attaching is done by
    // addView, so passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_intimate_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateListNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // findViewById matches the root itself as well as any descendant, so how deeply these
      // children are nested in the layout does not matter.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      UserNameAndLabel nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.user_simple_info;
      UserSimpleInfo userSimpleInfo = rootView.findViewById(id);
      if (userSimpleInfo == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Each child was already typed by
      // its assignment above, which throws ClassCastException if the view is of another class.
      return new ItemIntimateListNormalBinding((ConstraintLayout) rootView, avatarView, llContent,
          llRight, nameLabel, tvIntimacy, userSimpleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
