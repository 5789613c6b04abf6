/*
 * Displays one gift entry in the mention list. The constructor takes the gift entity from the
 * inherited mention info. `bindData` runs the superclass binding first. It then fills the title, a
 * description that is hidden when empty, an action line ending in a gendered pronoun for the
 * sender, and the gift picture. `ViewHolder` binds its fields through ButterKnife when created.
 * This model always inflates the receiver gift layout.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.mentionlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.HandyImageView;

import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.util3.StringUtils;
import app.chat.mention.AtMessageItem;
import app.user.profile.ProfileManager;

public class ItemGiftMentionModel extends AtMessageItem<ItemGiftMentionModel.ViewHolder> {

    /**
     * May be null. In that case `bindData` stops after the superclass step and leaves the gift
     * views as they were.
     */
    public GiftMessageEntity giftInfo;

    public ItemGiftMentionModel(AtHistoryEntity atHistoryEntity) {
        super(atHistoryEntity);
        giftInfo = mentionInfo.getGiftInfo();
    }

    public GiftMessageEntity getGift() {
        return giftInfo;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder is built from the inflated item view through this constructor reference.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (giftInfo == null) {
            return;
        }
        holder.tvGiftTitle.setText(giftInfo.receiverTitle);
        holder.tvContent.setText(giftInfo.receiverDesc);
        // An empty or missing description collapses the content line with GONE, so it takes no
        // space.
        int contentVisibility = StringUtils.isEmpty(giftInfo.receiverDesc) ? View.GONE : View.VISIBLE;
        holder.tvContent.setVisibility(contentVisibility);
        // Reports the same visibility change to the GrowingIO tracking agent.
        VdsAgent.onSetViewVisibility(holder.tvContent, contentVisibility);
        // Stays as "TA" when the mention has no sender. Otherwise the sender's gender decides.
        String pronoun = "TA";
        if (mentionInfo.getSender() != null){
            pronoun = pronounFor(mentionInfo.getSender().getUserId());
        }
        holder.tvAction.setText("送礼物给" + pronoun);
        ImageLoaderHelper.loadImage(giftInfo.pic, holder.ivGiftMission);
    }

    /**
     * Looks up the user in `ProfileManager` and picks a pronoun. A male user gets "他", and a user
     * whose gender is exactly "F" gets "她". An unknown user or any other gender keeps "TA". For
     * example, a cached user with `isMale()` false and gender "F" yields "她". `TextUtils.equals`
     * also copes with a null gender.
     */
    public final String pronounFor(String userId){
        String pronoun = "TA";
        UserEntity userWithIdOrThrow = ProfileManager.of().getUser(userId);
        if (userWithIdOrThrow != null){
            if (userWithIdOrThrow.isMale()){
                pronoun = "他";
            } else if (TextUtils.equals("F",userWithIdOrThrow.getGender())){
                pronoun = "她";
            }
        }

        return pronoun;
    }

    /**
     * Holds the gift row views. `ButterKnife.bind` in the constructor fills the annotated fields
     * through the matching `_ViewBinding` class.
     */
    public static class ViewHolder extends AtMessageItem.AtMessageViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The layout is the same for every gift mention; there is no send/receive split here.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_message_receiver_gift;
    }
}
