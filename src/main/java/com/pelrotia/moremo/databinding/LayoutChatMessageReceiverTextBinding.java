/*
 * Gives typed access to the seven views of the layout_chat_message_receiver_text layout. inflate
 * merges the layout's views into a required parent and binds against that parent, so the root is
 * the caller's container. bind resolves the seven IDs in a fixed order. It either returns a
 * binding holding all of them or throws, naming the first absent one.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MsgBgLinearLayout;

import java.util.Objects;

public final class LayoutChatMessageReceiverTextBinding implements ViewBinding {
  /**
   * The view bind searched. When the binding is built through inflate, this is the parent that
   * received the inflated views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final ImageView messageIvSayhi;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final MsgBgLinearLayout messageLayoutMessagecontainer;

  @NonNull
  public final TextView messageTvLayouttextview;

  @NonNull
  public final TextView tvNickName;

  /**
   * Holds the ViewStub itself. An inflated ViewStub removes itself from the hierarchy, so this
   * field keeps pointing at the stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub vsMessageTail;

  /**
   * Private, because only bind calls it, and only after confirming every view is present.
   */
  private LayoutChatMessageReceiverTextBinding(@NonNull View rootView,
      @NonNull ConstraintLayout messageClContentContainer, @NonNull ImageView messageIvSayhi,
      @NonNull RoundCornerImageView messageIvUserphoto,
      @NonNull MsgBgLinearLayout messageLayoutMessagecontainer,
      @NonNull TextView messageTvLayouttextview, @NonNull TextView tvNickName,
      @NonNull ViewStub vsMessageTail) {
    this.rootView = rootView;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvSayhi = messageIvSayhi;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageLayoutMessagecontainer = messageLayoutMessagecontainer;
    this.messageTvLayouttextview = messageTvLayouttextview;
    this.tvNickName = tvNickName;
    this.vsMessageTail = vsMessageTail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, because the inflated views are attached to it and it becomes the
   * binding's root.
   */
  @NonNull
  public static LayoutChatMessageReceiverTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent, so its result adds nothing
    // and is dropped.
    inflater.inflate(R.layout.layout_chat_message_receiver_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatMessageReceiverTextBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the error after the block names the right one.
    int id;
    // A null lookup breaks out of this block and skips the later lookups. Only a full run reaches
    // the return inside it.
    missingId: {
      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_iv_sayhi;
      ImageView messageIvSayhi = (ImageView) rootView.findViewById(id);
      if (messageIvSayhi == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      // If the view under an ID has the wrong class, the cast throws ClassCastException rather
      // than the missing-view error.
      RoundCornerImageView messageIvUserphoto = (RoundCornerImageView) rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.message_layout_messagecontainer;
      MsgBgLinearLayout messageLayoutMessagecontainer = (MsgBgLinearLayout) rootView.findViewById(id);
      if (messageLayoutMessagecontainer == null) {
        break missingId;
      }

      id = R.id.message_tv_layouttextview;
      TextView messageTvLayouttextview = (TextView) rootView.findViewById(id);
      if (messageTvLayouttextview == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // bind must run before this stub is inflated. An inflated ViewStub is removed from its
      // parent, so the lookup would return null and the method would throw.
      id = R.id.vs_message_tail;
      ViewStub vsMessageTail = (ViewStub) rootView.findViewById(id);
      if (vsMessageTail == null) {
        break missingId;
      }

      return new LayoutChatMessageReceiverTextBinding(rootView, messageClContentContainer,
          messageIvSayhi, messageIvUserphoto, messageLayoutMessagecontainer,
          messageTvLayouttextview, tvNickName, vsMessageTail);
    }
    // Converts the int ID to its resource name. For example, a missing tv_nick_name gives a
    // message ending in id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
