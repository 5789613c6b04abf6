/*
 * Wraps the received video-chat message row so callers get typed references to its child views.
 * Either inflate overload turns the layout resource into a view tree, may add it to a parent, and
 * passes the root to bind. bind looks up eight required views by id and stores them in final
 * fields. The constructor is private, so bind is the only way to get an instance, and every field
 * of a returned object holds a view that was found. If the layout lacks any of the ids, bind
 * throws NullPointerException naming the first missing id rather than returning a partly filled
 * object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MsgBgLinearLayout;

public final class ItemChatMessageReceiverVideoChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoChat;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final MsgBgLinearLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView messageTvLayouttextview;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View vAudioUnread;

  /**
   * Holds the stub itself, not any view it later inflates into; callers needing that content must
   * use what ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub vsMessageTail;

  private ItemChatMessageReceiverVideoChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoChat, @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgLinearLayout messageLayoutMessagecontainer,
      @NonNull TextView messageTvLayouttextview, @NonNull TextView tvNickName,
      @NonNull View vAudioUnread, @NonNull ViewStub vsMessageTail) {
    this.rootView = rootView;
    this.ivVideoChat = ivVideoChat;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageLayoutMessagecontainer = messageLayoutMessagecontainer;
    this.messageTvLayouttextview = messageTvLayouttextview;
    this.tvNickName = tvNickName;
    this.vAudioUnread = vAudioUnread;
    this.vsMessageTail = vsMessageTail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageReceiverVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params suited to
    // parent's type and leaves attaching to the step below; with a null parent the root gets no
    // such params.
    View root = inflater.inflate(R.layout.item_chat_message_receiver_video_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverVideoChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, so only the earliest absent view is reported; for example,
    // if both tv_nick_name and v_audio_unread are missing, id still holds tv_nick_name's id when
    // the block is left.
    missingId: {
      id = R.id.iv_video_chat;
      ImageView ivVideoChat = rootView.findViewById(id);
      if (ivVideoChat == null) {
        break missingId;
      }

      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      RoundCornerImageView messageIvUserphoto = rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.message_layout_messagecontainer;
      MsgBgLinearLayout messageLayoutMessagecontainer = rootView.findViewById(id);
      if (messageLayoutMessagecontainer == null) {
        break missingId;
      }

      id = R.id.message_tv_layouttextview;
      TextView messageTvLayouttextview = rootView.findViewById(id);
      if (messageTvLayouttextview == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.v_audio_unread;
      View vAudioUnread = rootView.findViewById(id);
      if (vAudioUnread == null) {
        break missingId;
      }

      id = R.id.vs_message_tail;
      ViewStub vsMessageTail = rootView.findViewById(id);
      if (vsMessageTail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eight ids are found.
      return new ItemChatMessageReceiverVideoChatBinding((ConstraintLayout) rootView, ivVideoChat,
          messageClContentContainer, messageIvUserphoto, messageLayoutMessagecontainer,
          messageTvLayouttextview, tvNickName, vAudioUnread, vsMessageTail);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
