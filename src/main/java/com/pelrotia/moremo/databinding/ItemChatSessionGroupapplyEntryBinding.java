/*
 * Inflates or wraps a layout whose root is a RelativeLayout and exposes five of its descendant
 * views as final fields. Both inflate overloads end in bind, which finds every view by id and
 * builds the holder only once all five are present; otherwise it throws with the missing id. The
 * fields are set once in the private constructor, so a holder stays tied to the root it was bound
 * to.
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

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

/**
 * Instances come only from bind, either directly or through inflate, so no holder that gets built
 * has a null field.
 */
public final class ItemChatSessionGroupapplyEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageUserAvatar;

  @NonNull
  public final TextView textLastMsgContent;

  @NonNull
  public final HandyTextView textUserName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View vRedpoint;

  private ItemChatSessionGroupapplyEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageUserAvatar, @NonNull TextView textLastMsgContent,
      @NonNull HandyTextView textUserName, @NonNull TextView tvLabel, @NonNull View vRedpoint) {
    this.rootView = rootView;
    this.imageUserAvatar = imageUserAvatar;
    this.textLastMsgContent = textLastMsgContent;
    this.textUserName = textUserName;
    this.tvLabel = tvLabel;
    this.vRedpoint = vRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSessionGroupapplyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSessionGroupapplyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching is done by addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_chat_session_groupapply_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSessionGroupapplyEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image_user_avatar;
      ImageView imageUserAvatar = rootView.findViewById(id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_last_msg_content;
      TextView textLastMsgContent = rootView.findViewById(id);
      if (textLastMsgContent == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      HandyTextView textUserName = rootView.findViewById(id);
      // If the avatar and message views exist but this one does not, id holds R.id.text_user_name
      // when the break runs, so the message names that view.
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_redpoint;
      View vRedpoint = rootView.findViewById(id);
      if (vRedpoint == null) {
        break missingId;
      }

      return new ItemChatSessionGroupapplyEntryBinding((RelativeLayout) rootView, imageUserAvatar,
          textLastMsgContent, textUserName, tvLabel, vRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
