/*
 * Binds the sent emote message row, including the views for a download state and a frame holding a
 * gif view. inflate turns the layout resource into a view tree, optionally adds it to a parent,
 * and passes the root to bind. bind requires eight views by id and stores each in a final field.
 * The constructor is private, so a returned binding always has all eight views present. Any
 * missing id ends the search and raises NullPointerException with that id's name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemChatMessageSendEmoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * downloadView and downloadViewImage are looked up by two distinct ids, so they are separate
   * views even though both are ImageViews.
   */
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

  /**
   * A custom type; the view found under message_gifview must be assignable to it, otherwise the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final MGifImageView messageGifview;

  @NonNull
  public final RoundCornerImageView messageIvUserphoto;

  @NonNull
  public final TextView tvNickName;

  private ItemChatMessageSendEmoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadView, @NonNull ImageView downloadViewImage,
      @NonNull FrameLayout flEmoteContent, @NonNull LinearLayout layerDownload,
      @NonNull ConstraintLayout messageClContentContainer, @NonNull MGifImageView messageGifview,
      @NonNull RoundCornerImageView messageIvUserphoto, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.downloadViewImage = downloadViewImage;
    this.flEmoteContent = flEmoteContent;
    this.layerDownload = layerDownload;
    this.messageClContentContainer = messageClContentContainer;
    this.messageGifview = messageGifview;
    this.messageIvUserphoto = messageIvUserphoto;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size layout params for parent while
    // leaving attachment to the code below.
    View root = inflater.inflate(R.layout.item_chat_message_send_emote, parent, false);
    // If this flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendEmoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order fixes which name is reported: when download_view and message_gifview are
    // both missing, the message names download_view, because the block is left at the first null.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after the lookups.
      return new ItemChatMessageSendEmoteBinding((ConstraintLayout) rootView, downloadView,
          downloadViewImage, flEmoteContent, layerDownload, messageClContentContainer,
          messageGifview, messageIvUserphoto, tvNickName);
    }
    // Turns the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
