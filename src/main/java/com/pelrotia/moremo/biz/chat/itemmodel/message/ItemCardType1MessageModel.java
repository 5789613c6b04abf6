/*
 * Shows a type-1 card message whose body bytes hold JSON for `cardInfo`. `bindData` fills the
 * title, content with clickable goto links and a rounded icon. It sets click listeners on the icon
 * and title only when they have goto strings, and sets the card margin by direction. Every click
 * goes through `handleGoto` or `onContentGoto`. Both first offer the goto string to the presenter
 * and record the click with `trackCardClick`.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.MessageCardType1Entity;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.view.HandyImageView;

import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.chat.message.BaseMessageItem;
import app.chat.message.CardMessageItem;
import app.user.profile.span.ClickableLinkMovementMethod;
import app.navigation.action.ActionFactory;
import image.glide.ImageLoader2;

public class ItemCardType1MessageModel extends CardMessageItem<ItemCardType1MessageModel.ViewHolder, PhotonIMCustomBody> {
    public MessageCardType1Entity cardInfo;
    public BaseChatPresenter<?, ?> presenter;


    public ItemCardType1MessageModel(PhotonIMMessage message, UserEntity sender, BaseChatPresenter<?, ?> presenter) {
        super(message, PhotonIMCustomBody.class, sender);
        this.presenter = presenter;
        // The body bytes are decoded with the platform default charset before JSON parsing.
        // `cardSource` and `bindData` both allow `cardInfo` to be null.
        cardInfo = JsonUtils.fromJson(new String(body.data), MessageCardType1Entity.class);
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public String cardType() {
        // Fixed type label for this card kind.
        return "type1";
    }

    @Override
    public String cardSource() {
        // Null when the card JSON did not yield an entity.
        return cardInfo != null ? cardInfo.getCardSource() : null;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (cardInfo == null) {
            return;
        }
        holder.tvTitle.setText(cardInfo.getTitle());
        // Goto links in the content call `onContentGoto` when tapped.
        holder.tvContent.setText(MessageUtils.parseGotoText(holder.tvContent.getContext(), cardInfo.getContent(),
                this::onContentGoto));
        // The link movement method is needed for the clickable spans in the content to receive
        // touches.
        holder.tvContent.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        // Loads the icon center-cropped with a corner radius of 9.
        ImageLoader2.loadRadiusCenterCrop(9, holder.ivIcon, cardInfo.getIcon());

        if (!StringUtils.isEmpty(cardInfo.getIconGoto())) {
            holder.ivIcon.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                handleGoto(cardInfo.getIconGoto(), holder.ivIcon, "icon");
            });
        } else {
            // Clearing the listener stops a recycled row from keeping the previous card's click
            // action.
            holder.ivIcon.setOnClickListener(null);
        }

        if (!StringUtils.isEmpty(cardInfo.getTitleGoto())) {
            holder.tvTitle.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                handleGoto(cardInfo.getTitleGoto(), holder.tvTitle, "btn");
            });
        } else {
            holder.tvTitle.setOnClickListener(null);
        }
        // Only margin-capable layout params are changed. Received cards get an end margin and sent
        // cards a start margin, both from the same dimension.
        if (holder.cardV.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.cardV.getLayoutParams();
            if (receive) {
                lp.setMarginEnd(ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin));
            } else {
                lp.setMarginStart(ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin));
            }
        }
    }


    /**
     * Records a "content" click, then returns whether the presenter handled the goto string.
     * Unlike `handleGoto`, it calls the presenter with no null check.
     */
    private boolean onContentGoto(String gotoStr) {
        trackCardClick("content");
        return presenter.handleGotoAction(gotoStr);
    }


    public static class ViewHolder extends BaseMessageItem.BaseMessageViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvContent;
        @BindView(R.id.iv_icon)
        public HandyImageView ivIcon;
        @BindView(R.id.rl_card)
        public View cardV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getLayoutRes() {
        // The `receive` flag picks the receiver or sender card layout.
        return receive ? R.layout.item_chat_message_receiver_card_type1 : R.layout.item_chat_message_send_card_type1;
    }

    /**
     * Does nothing, not even tracking, when the goto string is empty or there is no presenter. The
     * presenter gets the first chance. If it returns false and a view is given, an action built
     * with the view's context runs instead. Example: a title tap whose goto the presenter declines
     * runs the `ActionFactory` action, then tracks "btn".
     */
    public final void handleGoto(String gotoAction, View v, String item) {
        if (!StringUtils.isEmpty(gotoAction) && presenter != null) {
            if (!presenter.handleGotoAction(gotoAction) && v != null) {
                ActionFactory.action(gotoAction, v.getContext()).execute();
            }
            trackCardClick(item);
        }
    }

    public MessageCardType1Entity getCardInfo() {
        return cardInfo;
    }
}
