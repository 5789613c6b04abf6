/*
 * Binds the item_chat_message_receiver_audio layout: a ConstraintLayout root holding an
 * AudioPlayLayout, a content container, a RoundCornerImageView, a MsgBgFrameLayout, a nickname
 * TextView, a plain View and a ViewStub. Either inflate overload inflates the layout and ends in
 * bind. bind looks up the seven children by id in a fixed order and either returns a new instance
 * holding them all or throws a NullPointerException naming the first id it could not find. The
 * fields are final and set once in the constructor, so they keep pointing to the views found at
 * bind time.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioPlayLayout;
import com.pelrotia.moremo.biz.chat.widget.MsgBgFrameLayout;

public final class ItemChatMessageReceiverAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayLayout messageAudioPlayLayout;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final MsgBgFrameLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView tvNickName;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View vAudioUnread;

  /**
   * Holds the ViewStub itself, not what it inflates. ViewStub.inflate replaces the stub in its
   * parent, so after that this field refers to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub vsMessageTail;

  private ItemChatMessageReceiverAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayLayout messageAudioPlayLayout,
      @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgFrameLayout messageLayoutMessagecontainer, @NonNull TextView tvNickName,
      @NonNull View vAudioUnread, @NonNull ViewStub vsMessageTail) {
    this.rootView = rootView;
    this.messageAudioPlayLayout = messageAudioPlayLayout;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageLayoutMessagecontainer = messageLayoutMessagecontainer;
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
  public static ItemChatMessageReceiverAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout params. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_message_receiver_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // If this lookup fails, id still holds message_audio_play_layout, so the message names it
      // even when later views are missing too.
      id = R.id.message_audio_play_layout;
      AudioPlayLayout messageAudioPlayLayout = rootView.findViewById(id);
      if (messageAudioPlayLayout == null) {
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
      MsgBgFrameLayout messageLayoutMessagecontainer = rootView.findViewById(id);
      if (messageLayoutMessagecontainer == null) {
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

      // bind expects the stub itself here, so it has to run before the stub is inflated and
      // replaced in the tree.
      id = R.id.vs_message_tail;
      ViewStub vsMessageTail = rootView.findViewById(id);
      if (vsMessageTail == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires a ConstraintLayout
      // root, or it throws ClassCastException.
      return new ItemChatMessageReceiverAudioBinding((ConstraintLayout) rootView,
          messageAudioPlayLayout, messageClContentContainer, messageIvUserphoto,
          messageLayoutMessagecontainer, tvNickName, vAudioUnread, vsMessageTail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
