/*
 * Renders a system message whose custom body bytes are plain text. bindData decodes them and runs
 * them through parseGotoText with a callback that forwards each url to the chat presenter, then
 * enables link handling on the text view. The base class binds its parts before the body is read.
 * Sent and received system messages share one layout.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.chat.message.BaseMessageItem;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.user.profile.span.ClickableLinkMovementMethod;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

public class ItemSystemMessageModel
        extends BaseMessageItem<ItemSystemMessageModel.ViewHolder, PhotonIMCustomBody> {

    /**
     * Set by the constructor; handleGoto calls it directly, so it must be non-null before a link
     * fires.
     */
    public BaseChatPresenter presenter;

    public ItemSystemMessageModel(PhotonIMMessage message, UserEntity sender, BaseChatPresenter presenter) {
        super(message, PhotonIMCustomBody.class, sender);
        this.presenter = presenter;
    }


    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);

        // Returns with only the base binding done when there is no body or the payload is empty.
        if (body == null || body.data == null || body.data.length <= 0) {
            return;
        }

        // Decodes with the default charset; a payload that decodes to an empty string also stops
        // here.
        String content = new String(body.data);
        if (StringUtils.isEmpty(content)) {
            return;
        }
        holder.textChatContent.setText(MessageUtils.parseGotoText(holder.textChatContent.getContext(), content, url -> handleGoto(url)));
        // Without this movement method, a plain text view would not pass taps to its clickable
        // spans.
        holder.textChatContent.setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }

    /**
     * Returns the presenter's result for the url.
     */
    private boolean handleGoto(String url) {
        return presenter.handleGotoAction(url);
    }

    public static class ViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.message_tv_layouttextview)
        public TextView textChatContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        // The same layout is used whether the message was sent or received.
        return R.layout.item_chat_message_receive_text_system;
    }
}
