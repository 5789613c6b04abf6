/*
 * Inflates or wraps a layout with a RelativeLayout root and holds eight descendant views found by
 * id: an AvatarView, an ImageView, five TextViews and a UserNameAndLabel. bind checks them in
 * declaration order and returns a holder only when all eight exist. The first missing id stops the
 * search and is named in a NullPointerException, so a layout lacking several views reports only
 * the earliest one in that order. Callers reach the views through the public final fields and the
 * root through getRoot.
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

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.view.AvatarView;

public final class ItemChatSessionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView imageUserAvatar;

  @NonNull
  public final ImageView ivSessionType;

  @NonNull
  public final TextView textLastAt;

  @NonNull
  public final TextView textLastMsgContent;

  @NonNull
  public final TextView textLastMsgDraft;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final UserNameAndLabel userNameLabels;

  /**
   * The constructor is private so that every instance passes through bind's checks. It stores the
   * arguments as given, in the same order as the lookups.
   */
  private ItemChatSessionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView imageUserAvatar, @NonNull ImageView ivSessionType,
      @NonNull TextView textLastAt, @NonNull TextView textLastMsgContent,
      @NonNull TextView textLastMsgDraft, @NonNull TextView textTimestamp,
      @NonNull TextView tvIntimacy, @NonNull UserNameAndLabel userNameLabels) {
    this.rootView = rootView;
    this.imageUserAvatar = imageUserAvatar;
    this.ivSessionType = ivSessionType;
    this.textLastAt = textLastAt;
    this.textLastMsgContent = textLastMsgContent;
    this.textLastMsgDraft = textLastMsgDraft;
    this.textTimestamp = textTimestamp;
    this.tvIntimacy = tvIntimacy;
    this.userNameLabels = userNameLabels;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSessionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build the root's layout parameters
    // from parent without adding it. Adding happens below only on request, and parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.item_chat_session_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSessionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image_user_avatar;
      AvatarView imageUserAvatar = rootView.findViewById(id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_session_type;
      ImageView ivSessionType = rootView.findViewById(id);
      if (ivSessionType == null) {
        break missingId;
      }

      // For example, if image_user_avatar and iv_session_type are found but text_last_at is not,
      // id holds R.id.text_last_at when the break runs, and the thrown message names that id.
      id = R.id.text_last_at;
      TextView textLastAt = rootView.findViewById(id);
      if (textLastAt == null) {
        break missingId;
      }

      id = R.id.text_last_msg_content;
      TextView textLastMsgContent = rootView.findViewById(id);
      if (textLastMsgContent == null) {
        break missingId;
      }

      id = R.id.text_last_msg_draft;
      TextView textLastMsgDraft = rootView.findViewById(id);
      if (textLastMsgDraft == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = rootView.findViewById(id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.user_name_labels;
      UserNameAndLabel userNameLabels = rootView.findViewById(id);
      if (userNameLabels == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null, which is what backs
      // the @NonNull marks on the fields.
      return new ItemChatSessionViewBinding((RelativeLayout) rootView, imageUserAvatar,
          ivSessionType, textLastAt, textLastMsgContent, textLastMsgDraft, textTimestamp,
          tvIntimacy, userNameLabels);
    }
    // getResourceName resolves the last assigned id, the one whose lookup failed, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
