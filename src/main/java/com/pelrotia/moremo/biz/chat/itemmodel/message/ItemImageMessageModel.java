/*
 * Turns an instant-messaging image message into a chat list row. The base class supplies the
 * parsed image body and the receive flag, and getLayoutRes uses that flag to pick the receiver or
 * sender layout. The creator builds a ViewHolder that binds its image view, and bindData then
 * loads the chosen picture into that view with a rounded center-crop load.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.chat.message.BaseMessageItem;
import app.util3.StringUtils;
import image.glide.ImageLoader2;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

/**
 * 图片消息类
 */
public class ItemImageMessageModel extends BaseMessageItem<ItemImageMessageModel.ViewHolder, PhotonIMImageBody> {
    public ItemImageMessageModel(PhotonIMMessage message, UserEntity sender) {
        super(message, PhotonIMImageBody.class,sender);
    }

    @Override
    public int getLayoutRes() {
        return receive ? R.layout.item_chat_message_receiver_image : R.layout.item_chat_message_send_image;
    }


    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        // Leaves the row as the base class bound it when no image body is available.
        if (body == null) {
            return;
        }

        // A received message always shows the thumbUrl. A sent message shows its local file path
        // while that path is non-empty. For example, a sent image with an empty localFile falls
        // back to thumbUrl.
        String imageUrl = receive || StringUtils.isEmpty(body.localFile) ? body.thumbUrl : body.localFile;
        ImageLoader2.loadRadiusCenterCrop(9, holder.contentIv, imageUrl);
    }

    public static class ViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.message_iv_content)
        public ImageView contentIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
