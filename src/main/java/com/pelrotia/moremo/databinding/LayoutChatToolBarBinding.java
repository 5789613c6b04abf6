package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

/**
 * Binding for layout_chat_tool_bar (the chat pages' tool bar: back with the total unread count,
 * title with label and online status line, right-hand tools); root is a RelativeLayout.
 */
public final class LayoutChatToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCenterTitle;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivUsernameLabel;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChatSubTitle;

  @NonNull
  public final LinearLayout llToolsRight;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCenterTitleSub;

  @NonNull
  public final TextView tvChatUnreadAll;

  @NonNull
  public final View vChatOnlineStatus;

  private LayoutChatToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCenterTitle,
      @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivUsernameLabel,
      @NonNull LinearLayout llBack,
      @NonNull LinearLayout llChatSubTitle,
      @NonNull LinearLayout llToolsRight,
      @NonNull TextView tvCenterTitle,
      @NonNull TextView tvCenterTitleSub,
      @NonNull TextView tvChatUnreadAll,
      @NonNull View vChatOnlineStatus) {
    this.rootView = rootView;
    this.ivCenterTitle = ivCenterTitle;
    this.ivLeftIcon = ivLeftIcon;
    this.ivUsernameLabel = ivUsernameLabel;
    this.llBack = llBack;
    this.llChatSubTitle = llChatSubTitle;
    this.llToolsRight = llToolsRight;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCenterTitleSub = tvCenterTitleSub;
    this.tvChatUnreadAll = tvChatUnreadAll;
    this.vChatOnlineStatus = vChatOnlineStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatToolBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_center_title;
      ImageView ivCenterTitle = rootView.findViewById(id);
      if (ivCenterTitle == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_username_label;
      ImageView ivUsernameLabel = rootView.findViewById(id);
      if (ivUsernameLabel == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_chat_sub_title;
      LinearLayout llChatSubTitle = rootView.findViewById(id);
      if (llChatSubTitle == null) {
        break missingId;
      }

      id = R.id.ll_tools_right;
      LinearLayout llToolsRight = rootView.findViewById(id);
      if (llToolsRight == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_center_title_sub;
      TextView tvCenterTitleSub = rootView.findViewById(id);
      if (tvCenterTitleSub == null) {
        break missingId;
      }

      id = R.id.tv_chat_unread_all;
      TextView tvChatUnreadAll = rootView.findViewById(id);
      if (tvChatUnreadAll == null) {
        break missingId;
      }

      id = R.id.v_chat_online_status;
      View vChatOnlineStatus = rootView.findViewById(id);
      if (vChatOnlineStatus == null) {
        break missingId;
      }

      return new LayoutChatToolBarBinding((RelativeLayout) rootView, ivCenterTitle, ivLeftIcon, ivUsernameLabel, llBack, llChatSubTitle, llToolsRight, tvCenterTitle, tvCenterTitleSub, tvChatUnreadAll, vChatOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
