/*
 * Renders a gift chat message whose JSON body is parsed with fastjson into GiftMessageEntity.
 * bindData picks the receiver-side or sender-side title and description and hides the description
 * when it is empty. It labels the action button with a pronoun for the other party and loads the
 * gift picture. getPronoun resolves that pronoun from the user ProfileManager returns for a uid.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.HandyImageView;

import app.user.profile.ProfileManager;
import app.chat.message.BaseMessageItem;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.session.AppSession;
import app.util3.StringUtils;
import com.alibaba.fastjson.JSON;

public class ItemGiftMessageModel extends BaseMessageItem<ItemGiftMessageModel.ViewHolder, PhotonIMCustomBody> {

    public GiftMessageEntity gift;

    public ItemGiftMessageModel(PhotonIMMessage message, UserEntity sender) {
        super(message, PhotonIMCustomBody.class, sender);
        gift = JSON.parseObject(new String(this.body.data), GiftMessageEntity.class);
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return receive ? R.layout.item_chat_message_receiver_gift : R.layout.item_chat_message_send_gift;
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder) {
        super.bindData(viewHolder);
        // An unparsed body leaves the views as the base bind left them.
        if (gift == null) {
            return;
        }

        // "TA" stays as the pronoun when the other party or their profile is unknown.
        String pronoun = "TA";
        if (receive) {
            viewHolder.tvGiftTitle.setText(gift.receiverTitle);

            viewHolder.tvContent.setText(gift.receiverDesc);
            int contentVisibility = StringUtils.isEmpty(gift.receiverDesc) ? View.GONE : View.VISIBLE;
            viewHolder.tvContent.setVisibility(contentVisibility);
            VdsAgent.onSetViewVisibility(viewHolder.tvContent, contentVisibility);
            pronoun = gift.sender != null ? getPronoun(gift.sender.getUid()) : pronoun;
            // In chatType 2 the label depends on whether the logged-in user is the gift's
            // receiver. Example: the current uid equals gift.receiver's uid, pairGiftInfo is null
            // and the sender's profile is male, so the label is "回赠礼物给他". With pairGiftInfo set it
            // is "回礼结成CP", and anyone else gets "送礼物给" plus the pronoun.
            if (message.chatType == 2) {
                // gift.receiver is null-checked on this path, like the pronoun lookups.
                if (AppSession.getAccountManager().isAPILogin() && gift.receiver != null && TextUtils.equals(AppSession.getAccountManager().getCurrentUserId(), gift.receiver.getUid())) {
                    if (gift.pairGiftInfo != null) {
                        viewHolder.tvAction.setText("回礼结成CP");
                    } else {
                        viewHolder.tvAction.setText("回赠礼物给" + pronoun);
                    }
                } else {
                    viewHolder.tvAction.setText("送礼物给" + pronoun);
                }
            } else {
                viewHolder.tvAction.setText("送礼物给" + pronoun);
            }
        } else {
            viewHolder.tvGiftTitle.setText(gift.senderTitle);

            viewHolder.tvContent.setText(gift.senderDesc);
            int contentVisibility = StringUtils.isEmpty(gift.senderDesc) ? View.GONE : View.VISIBLE;
            viewHolder.tvContent.setVisibility(contentVisibility);
            VdsAgent.onSetViewVisibility(viewHolder.tvContent, contentVisibility);
            // On the sending side the pronoun refers to the receiver, and the label is always the
            // "继续送礼物给" form.
            pronoun = gift.receiver != null ? getPronoun(gift.receiver.getUid()) : pronoun;
            viewHolder.tvAction.setText("继续送礼物给" + pronoun);
        }
        ImageLoaderHelper.loadImage(gift.pic, viewHolder.ivGiftMission);
    }

    /**
     * isMale is checked first, then gender "F". A missing user or any other gender gives "TA".
     * Example: a user with isMale false and gender "F" returns "她".
     */
    public final String getPronoun(String uid) {
        UserEntity user = ProfileManager.of().getUser(uid);
        String pronoun = "TA";
        if (user != null) {
            if (user.isMale()) {
                pronoun = "他";
            } else if (TextUtils.equals("F", user.getGender())) {
                pronoun = "她";
            }
        }
        return pronoun;
    }

    public static class ViewHolder extends BaseMessageItem.BaseMessageViewHolder {

        @BindView(R.id.tv_gift_title)
        public TextView tvGiftTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_action)
        public HandyTextView tvAction;
        @BindView(R.id.iv_gift_mission)
        public HandyImageView ivGiftMission;
        @BindView(R.id.rl_gift_card)
        public View giftCardV;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public GiftMessageEntity getGift() {
        return gift;
    }
}
