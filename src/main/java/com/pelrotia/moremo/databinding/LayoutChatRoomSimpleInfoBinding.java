/*
 * Binds the room summary layout, a ConstraintLayout root with a Barrier, a CircleImageView, a
 * RoundTextView, two TextViews and a plain View, each exposed as a field. inflate either detaches
 * or attaches the root and calls bind, which resolves the six children in a fixed order and
 * constructs the binding only once all are present. The Barrier is a constraint helper, but bind
 * treats it as required like the other views.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;

public final class LayoutChatRoomSimpleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView ivRoomAvatar;

  @NonNull
  public final RoundTextView tvFollowMaster;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * This field is typed as plain View, so callers get only the base View methods unless they cast.
   */
  @NonNull
  public final View viewTmp;

  private LayoutChatRoomSimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CircleImageView ivRoomAvatar,
      @NonNull RoundTextView tvFollowMaster, @NonNull TextView tvMasterName,
      @NonNull TextView tvTotalCount, @NonNull View viewTmp) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivRoomAvatar = ivRoomAvatar;
    this.tvFollowMaster = tvFollowMaster;
    this.tvMasterName = tvMasterName;
    this.tvTotalCount = tvTotalCount;
    this.viewTmp = viewTmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent with no attach, so the caller adds the returned root and supplies
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_room_simple_info, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomSimpleInfoBinding bind(@NonNull View rootView) {
    int id;
    // The Barrier is looked up first, so a layout missing both it and the avatar reports barrier.
    // The order of lookups here decides which id appears in the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_room_avatar;
      CircleImageView ivRoomAvatar = rootView.findViewById(id);
      if (ivRoomAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow_master;
      RoundTextView tvFollowMaster = rootView.findViewById(id);
      if (tvFollowMaster == null) {
        break missingId;
      }

      id = R.id.tv_master_name;
      TextView tvMasterName = rootView.findViewById(id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.view_tmp;
      View viewTmp = rootView.findViewById(id);
      if (viewTmp == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutChatRoomSimpleInfoBinding((ConstraintLayout) rootView, barrier, ivRoomAvatar,
          tvFollowMaster, tvMasterName, tvTotalCount, viewTmp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
