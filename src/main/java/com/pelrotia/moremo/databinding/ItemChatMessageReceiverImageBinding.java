/*
 * Binds the item_chat_message_receiver_image layout's root and five children to typed fields.
 * inflate builds the tree and passes its root to bind, which looks up each child by id and returns
 * a binding only when all five exist. Otherwise it throws a NullPointerException with the resource
 * name of the first one that is absent. The root has to be a ConstraintLayout, because bind casts
 * it.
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

public final class ItemChatMessageReceiverImageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final ImageView messageIvContent;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ViewStub vsMessageTail;

  /**
   * Called only with views that bind has found, so each final field is non-null for the binding's
   * lifetime.
   */
  private ItemChatMessageReceiverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageClContentContainer, @NonNull ImageView messageIvContent,
      @NonNull RoundCornerImageView messageIvUserphoto, @NonNull TextView tvNickName,
      @NonNull ViewStub vsMessageTail) {
    this.rootView = rootView;
    this.messageClContentContainer = messageClContentContainer;
    this.messageIvContent = messageIvContent;
    this.messageIvUserphoto = messageIvUserphoto;
    this.tvNickName = tvNickName;
    this.vsMessageTail = vsMessageTail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageReceiverImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root and leaves the row
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root; if attachToParent is set, the code
    // below attaches the row itself.
    View root = inflater.inflate(R.layout.item_chat_message_receiver_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverImageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Five lookups run in this order. If message_iv_content and vs_message_tail are both absent,
    // the error names message_iv_content, because it comes first.
    missingId: {
      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_iv_content;
      ImageView messageIvContent = rootView.findViewById(id);
      if (messageIvContent == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      RoundCornerImageView messageIvUserphoto = rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The stub is found only before it has been inflated, because inflation removes it from the
      // tree. Binding a root afterwards throws here unless the inflated view has taken this id.
      id = R.id.vs_message_tail;
      ViewStub vsMessageTail = rootView.findViewById(id);
      if (vsMessageTail == null) {
        break missingId;
      }

      return new ItemChatMessageReceiverImageBinding((ConstraintLayout) rootView,
          messageClContentContainer, messageIvContent, messageIvUserphoto, tvNickName,
          vsMessageTail);
    }
    // getResourceName maps the id from the failed lookup to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
