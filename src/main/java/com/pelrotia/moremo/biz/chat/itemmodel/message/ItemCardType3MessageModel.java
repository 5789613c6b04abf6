/*
 * Renders a chat message whose custom body holds a JSON card with a title button, an optional
 * subtitle, linkified content and an icon, and sends taps on those parts to goto actions. The
 * constructor decodes the body bytes into cardInfo once. bindData copies cardInfo into the
 * ViewHolder views and installs click handlers only for parts that have a goto. Each handler ends
 * in executeGoto, or in handleContentGoto for content links. Both give the presenter the goto
 * first and report the tapped part under a short type name.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.MessageCardType3Entity;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.gift.player.MessageUtils;
import app.user.profile.span.ClickableLinkMovementMethod;
import app.chat.message.BaseMessageItem;
import app.chat.message.CardMessageItem;
import app.navigation.action.ActionFactory;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.session.util.JsonUtils;
import app.util3.StringUtils;

public class ItemCardType3MessageModel extends CardMessageItem<ItemCardType3MessageModel.ViewHolder, PhotonIMCustomBody> {


    public MessageCardType3Entity cardInfo;

    public BaseChatPresenter<?, ?> presenter;

    /**
     * The presenter is kept for goto handling. The body bytes become a String in the platform
     * default charset before JSON parsing, and both bindData and cardSource handle a null
     * cardInfo.
     */
    public ItemCardType3MessageModel(@NonNull PhotonIMMessage photonIMMessage, UserEntity senderInfo, BaseChatPresenter<?, ?> presenter) {
        super(photonIMMessage, PhotonIMCustomBody.class, senderInfo);
        this.presenter = presenter;
        cardInfo = JsonUtils.fromJson(new String(this.body.data), MessageCardType3Entity.class);
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_message_card_type3;
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder) {
        super.bindData(viewHolder);
        // Without card data the views keep whatever the base bind, or an earlier bind of this
        // holder, left in them.
        if (cardInfo == null) {
            return;
        }
        viewHolder.tvTitle.setText(cardInfo.getTitle());

        // Goto links inside the content become clickable text whose taps go to handleContentGoto.
        // The movement method set next is what lets those spans receive taps.
        viewHolder.tvContent.setText(MessageUtils.parseGotoText(viewHolder.tvContent.getContext(),
                cardInfo.getContent(),
                this::handleContentGoto));
        viewHolder.tvContent.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        if (!StringUtils.isEmpty(cardInfo.getSubTitle())) {
            viewHolder.tvSubTitle.setText(cardInfo.getSubTitle());
            // The subtitle color string is passed straight to Color.parseColor, so it must be in a
            // form that method accepts, such as #RRGGBB. An empty one falls back to
            // common_text_A5.
            if (!StringUtils.isEmpty(cardInfo.getSubTitleColor())) {
                viewHolder.tvSubTitle.setTextColor(Color.parseColor(cardInfo.getSubTitleColor()));
            } else {
                viewHolder.tvSubTitle.setTextColor(ResourceUtils.getColor(R.color.common_text_A5));
            }
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tvSubTitle, View.VISIBLE);
        } else {
            viewHolder.tvSubTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvSubTitle, View.GONE);
        }
        ImageLoader2.load(viewHolder.ivIcon, cardInfo.getIcon());
        // The title works as the card's button. It gets a rounded background with radius 15 in
        // buttonColor, or in common_text_purp when that is empty, and its taps are reported as
        // "btn".
        if (!StringUtils.isEmpty(cardInfo.getButtonColor())) {
            viewHolder.tvTitle.setBackground(app.codec3.AppUtils.getCornerBg(15.0F, Color.parseColor(cardInfo.getButtonColor())));
        } else {
            viewHolder.tvTitle.setBackground(app.codec3.AppUtils.getCornerBg(15.0F, ResourceUtils.getColor(R.color.common_text_purp)));
        }
        // Each listener is cleared when its goto is empty, so a handler from an earlier bind of
        // this holder cannot stay on a view that now has nothing to open.
        if (!StringUtils.isEmpty(cardInfo.getIconGoto())) {
            viewHolder.ivIcon.setOnClickListener(v -> this.onIconClick(viewHolder, v));
        } else {
            viewHolder.ivIcon.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(cardInfo.getTitleGoto())) {
            viewHolder.tvTitle.setOnClickListener(v -> this.onTitleClick(viewHolder, v));
        } else {
            viewHolder.tvTitle.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(cardInfo.getSubGoto())) {
            viewHolder.tvSubTitle.setOnClickListener(v -> this.onSubTitleClick(viewHolder, v));
        } else {
            viewHolder.tvSubTitle.setOnClickListener(null);
        }
    }

    /**
     * Handles taps on content links. It reports "content" before asking the presenter and returns
     * the presenter's answer.
     */
    private boolean handleContentGoto(String gotoAction) {
        trackCardClick("content");
        return presenter.handleGotoAction(gotoAction);
    }

    private void onIconClick(ItemCardType3MessageModel.ViewHolder holder, View v) {
        VdsAgent.lambdaOnClick(v);
        executeGoto(cardInfo.getIconGoto(), holder.ivIcon, "icon");
    }

    private void onTitleClick(ItemCardType3MessageModel.ViewHolder holder, View v) {
        VdsAgent.lambdaOnClick(v);
        executeGoto(cardInfo.getTitleGoto(), holder.tvTitle, "btn");
    }

    private void onSubTitleClick(ItemCardType3MessageModel.ViewHolder holder, View v) {
        VdsAgent.lambdaOnClick(v);
        executeGoto(cardInfo.getSubGoto(), holder.tvSubTitle, "subBtn");
    }

    /**
     * The presenter gets the first chance at the goto; only if it returns false is the goto run as
     * a generic action using the view's context. Nothing is tracked when gotoAction is empty or
     * presenter is null.
     */
    public final void executeGoto(String gotoAction, View view, String type) {
        if (!StringUtils.isEmpty(gotoAction) && presenter != null) {
            if (!presenter.handleGotoAction(gotoAction)) {
                if (view != null) {
                    ActionFactory.action(gotoAction, view.getContext()).execute();
                }
            }
            // The click is reported whether the presenter or ActionFactory handled the goto, and
            // also when view was null and nothing ran.
            trackCardClick(type);

        }
    }

    @Override
    public String cardType() {
        return "type3";
    }

    @Override
    public String cardSource() {
        // Returns null when the body yielded no card data.
        if (cardInfo != null) {
            return cardInfo.getCardSource();
        }
        return null;
    }

    public MessageCardType3Entity getCardInfo() {
        return cardInfo;
    }

    public static class ViewHolder extends BaseMessageItem.BaseMessageViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_title_sub)
        public TextView tvSubTitle;
        @BindView(R.id.tv_desc)
        public TextView tvContent;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
