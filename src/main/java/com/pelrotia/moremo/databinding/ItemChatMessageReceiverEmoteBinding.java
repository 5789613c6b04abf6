/*
 * Exposes the item_chat_message_receiver_emote layout's root and nine children as typed final
 * fields. inflate builds the tree and calls bind. bind checks each child by id, in the order the
 * fields are declared, and stops at the first one that is absent, throwing a NullPointerException
 * that carries that id's resource name. Only when all nine are found does it call the private
 * constructor, which casts nothing itself, so the ConstraintLayout cast in bind is what fixes the
 * root type. A binding holds plain references, so it stays valid only as long as the caller keeps
 * this view tree.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.MGifImageView;

public final class ItemChatMessageReceiverEmoteBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadView;

  @NonNull
  public final ImageView downloadViewImage;

  @NonNull
  public final FrameLayout flEmoteContent;

  @NonNull
  public final LinearLayout layerDownload;

  @NonNull
  public final ConstraintLayout messageClContentContainer;

  @NonNull
  public final MGifImageView messageGifview;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  /**
   * Refers to the stub itself. Once the stub is inflated, it leaves the hierarchy and is replaced
   * by its layout, so this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub vsMessageTail;

  /**
   * Every argument has already passed a null check in bind, so callers can use any public field
   * without checking it.
   */
  private ItemChatMessageReceiverEmoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadView, @NonNull ImageView downloadViewImage,
      @NonNull FrameLayout flEmoteContent, @NonNull LinearLayout layerDownload,
      @NonNull ConstraintLayout messageClContentContainer, @NonNull MGifImageView messageGifview,
      @NonNull RoundCornerImageView messageIvUserphoto, @NonNull TextView tvNickName,
      @NonNull ViewStub vsMessageTail) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.downloadViewImage = downloadViewImage;
    this.flEmoteContent = flEmoteContent;
    this.layerDownload = layerDownload;
    this.messageClContentContainer = messageClContentContainer;
    this.messageGifview = messageGifview;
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
  public static ItemChatMessageReceiverEmoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are generated for the root and the row is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the row root itself; a requested
    // attachment is done just below with addView.
    View root = inflater.inflate(R.layout.item_chat_message_receiver_emote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverEmoteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // With nine lookups, the reported id is the earliest absent one in this order. For example, if
    // layer_download and vs_message_tail are both absent, only layer_download is named.
    missingId: {
      id = R.id.download_view;
      ImageView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.download_view_image;
      ImageView downloadViewImage = rootView.findViewById(id);
      if (downloadViewImage == null) {
        break missingId;
      }

      id = R.id.fl_emote_content;
      FrameLayout flEmoteContent = rootView.findViewById(id);
      if (flEmoteContent == null) {
        break missingId;
      }

      id = R.id.layer_download;
      LinearLayout layerDownload = rootView.findViewById(id);
      if (layerDownload == null) {
        break missingId;
      }

      id = R.id.message_cl_content_container;
      ConstraintLayout messageClContentContainer = rootView.findViewById(id);
      if (messageClContentContainer == null) {
        break missingId;
      }

      id = R.id.message_gifview;
      MGifImageView messageGifview = rootView.findViewById(id);
      if (messageGifview == null) {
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

      // The stub can be found by this id only while it is still uninflated. Binding a root whose
      // stub has already been inflated fails here, unless the inflated view carries this same id.
      id = R.id.vs_message_tail;
      ViewStub vsMessageTail = rootView.findViewById(id);
      if (vsMessageTail == null) {
        break missingId;
      }

      // Casting the root after every lookup means that a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new ItemChatMessageReceiverEmoteBinding((ConstraintLayout) rootView, downloadView,
          downloadViewImage, flEmoteContent, layerDownload, messageClContentContainer,
          messageGifview, messageIvUserphoto, tvNickName, vsMessageTail);
    }
    // The id still holds the value from the failed lookup, and getResourceName converts it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
