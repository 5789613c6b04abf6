/*
 * Collects the six TextViews of layout_chat_debug, whose root is a LinearLayout, into typed final
 * fields. The inflate overloads inflate the layout and pass its root to bind, and bind can also be
 * called on a root that is already inflated. bind looks up each child by id in a fixed order and
 * throws NullPointerException naming the first missing id, so a built binding has no null field.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutChatDebugBinding implements ViewBinding {
  /**
   * The layout root; unlike the other fields it is not looked up by id, and its type is checked
   * only when bind builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView receiveAudioInvite;

  @NonNull
  public final TextView receiveVideoInvite;

  @NonNull
  public final TextView remoteReject;

  @NonNull
  public final TextView tvSendGetInRoom;

  @NonNull
  public final TextView tvSendLogoffRoom;

  /**
   * Private; reached only from bind once all six lookups succeed.
   */
  private LayoutChatDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView exit,
      @NonNull TextView receiveAudioInvite, @NonNull TextView receiveVideoInvite,
      @NonNull TextView remoteReject, @NonNull TextView tvSendGetInRoom,
      @NonNull TextView tvSendLogoffRoom) {
    this.rootView = rootView;
    this.exit = exit;
    this.receiveAudioInvite = receiveAudioInvite;
    this.receiveVideoInvite = receiveVideoInvite;
    this.remoteReject = remoteReject;
    this.tvSendGetInRoom = tvSendGetInRoom;
    this.tvSendLogoffRoom = tvSendLogoffRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static LayoutChatDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_chat_debug, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the LinearLayout cast runs only at construction, after all six lookups, so a missing id
   * is reported first, and a root of another type that has every id fails with ClassCastException.
   */
  @NonNull
  public static LayoutChatDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If exit and receive_audio_invite are found but receive_video_invite is not, id still holds
      // R.id.receive_video_invite at the break and the message names it.
      id = R.id.exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.receive_audio_invite;
      TextView receiveAudioInvite = rootView.findViewById(id);
      if (receiveAudioInvite == null) {
        break missingId;
      }

      id = R.id.receive_video_invite;
      TextView receiveVideoInvite = rootView.findViewById(id);
      if (receiveVideoInvite == null) {
        break missingId;
      }

      id = R.id.remote_reject;
      TextView remoteReject = rootView.findViewById(id);
      if (remoteReject == null) {
        break missingId;
      }

      id = R.id.tv_send_get_in_room;
      TextView tvSendGetInRoom = rootView.findViewById(id);
      if (tvSendGetInRoom == null) {
        break missingId;
      }

      id = R.id.tv_send_logoff_room;
      TextView tvSendLogoffRoom = rootView.findViewById(id);
      if (tvSendLogoffRoom == null) {
        break missingId;
      }

      return new LayoutChatDebugBinding((LinearLayout) rootView, exit, receiveAudioInvite,
          receiveVideoInvite, remoteReject, tvSendGetInRoom, tvSendLogoffRoom);
    }
    // Reached only by a break; getResourceName turns the stored id into its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
