/*
 * Shows one chat session as a list row with an avatar and a name. The constructor keeps the
 * session and uses its chat partner id as the item id. bindData first tags the holder's name view
 * with this item, then asks ProfileManager for a user or a group, depending on chatType. The
 * callback fills the row through bindUser or bindGroup only while that tag still points at this
 * item. A profile that comes back null is replaced by a placeholder built from the same id.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.gift.player.MessageUtils;
import app.user.profile.ProfileManager;
import image.glide.ImageLoader2;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

public class SessionPickItemModel extends BaseItem<SessionPickItemModel.ViewHolder> {

    public PhotonIMSession itemSession;

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public SessionPickItemModel(PhotonIMSession itemSession) {
        setItemSession(itemSession);
        // The session is dereferenced here, so it must not be null. Two sessions with the same
        // chat partner get the same item id.
        id(itemSession.chatWith);
    }

    public PhotonIMSession getItemSession() {
        return itemSession;
    }

    public void setItemSession(PhotonIMSession itemSession) {
        this.itemSession = itemSession;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session_pick;
    }

    @Override
    public boolean isContentTheSame(@NonNull BaseItem<?> other) {
        // Reports a difference even for an item wrapping the same session.
        return false;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // A chatType other than 1 or 2 binds nothing, so the holder keeps whatever text and image
        // it already shows.
        int type = itemSession.chatType;
        // The tag records which item owns this holder at the moment. The callbacks compare it by
        // reference, not by equals.
        holder.textUserName.setTag(this);
        // 1: single user chat, 2: group chat
        if (type == 1) {
            // The callback may come after the holder is reused for another row; it is ignored
            // unless the holder is still bound to this item.
            ProfileManager.of().getUserWithCallback(itemSession.chatWith, userEntity -> {
                if (holder.textUserName.getTag() == this) {
                    bindUser(holder, userEntity);
                }
            });
        } else if (type == 2) {
            ProfileManager.of().getGroupWithCallback(itemSession.chatWith, groupEntity -> {
                if (holder.textUserName.getTag() == this) {
                    bindGroup(holder, groupEntity);
                }
            });
        }
    }

    private void bindUser(ViewHolder holder, UserEntity userEntity) {
        // A null profile is swapped for a placeholder user built from the chat id, so the name and
        // avatar calls below never see null.
        if (userEntity == null) {
            userEntity = MessageUtils.getFakeRemoteUser(itemSession.chatWith);
        }
        holder.textUserName.setText(userEntity.getNickName());
        // Loads the avatar center-cropped with a radius of 9, the same value bindGroup uses.
        ImageLoader2.loadRadiusCenterCrop(9, holder.imageUserAvatar, userEntity.getAvatarUrl());
    }

    private void bindGroup(ViewHolder holder, GroupEntity groupEntity) {
        if (groupEntity == null) {
            // Same fallback as in bindUser, but the placeholder is a group entity.
            groupEntity = MessageUtils.getFakeGroup(itemSession.chatWith);
        }
        holder.textUserName.setText(groupEntity.getGroupName());
        ImageLoader2.loadRadiusCenterCrop(9, holder.imageUserAvatar, groupEntity.getAvatar());
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image_user_avatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.text_user_name)
        public TextView textUserName;

        /**
         * Binds the annotated fields while the holder is being built, so they are set before
         * bindData runs.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
