/*
 * Gives typed access to the sent audio message row. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and then defers to bind. bind finds five required
 * child views by id, one after another, and stores them in the binding's final fields. Objects are
 * only built through bind because the constructor is private, so a returned binding never holds a
 * null view. A missing id ends the lookups early and raises NullPointerException carrying that
 * id's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioPlayLayout;
import com.pelrotia.moremo.biz.chat.widget.MsgBgLinearLayout;

public final class ItemChatMessageSendAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayLayout messageAudioPlayLayout;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final MsgBgLinearLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayLayout messageAudioPlayLayout,
      @NonNull ConstraintLayout messageClContentContainer,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgLinearLayout messageLayoutMessagecontainer, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.messageAudioPlayLayout = messageAudioPlayLayout;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageLayoutMessagecontainer = messageLayoutMessagecontainer;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params here, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_chat_message_send_audio, parent, false);
    // A true flag with a null parent makes addView throw, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported: if message_audio_play_layout and
    // tv_nick_name are both absent, the error names message_audio_play_layout.
    missingId: {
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
      MsgBgLinearLayout messageLayoutMessagecontainer = rootView.findViewById(id);
      if (messageLayoutMessagecontainer == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, even after every lookup
      // succeeded.
      return new ItemChatMessageSendAudioBinding((ConstraintLayout) rootView,
          messageAudioPlayLayout, messageClContentContainer, messageIvUserphoto,
          messageLayoutMessagecontainer, tvNickName);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
