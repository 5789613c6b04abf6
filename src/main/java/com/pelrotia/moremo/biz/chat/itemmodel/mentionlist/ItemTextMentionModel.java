/*
 * Displays one text mention in the mention list. `bindData` runs the superclass binding and
 * converts the raw content through `EmotionUtils`. When the mention carries at-info, it applies
 * mention spans over that text. The result goes into the holder's single text view. The layout is
 * always the receiver text layout.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.mentionlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity;

import app.session.util.CollectionUtils;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.chat.emotion.EmotionUtils;
import app.chat.mention.AtMessageItem;
import app.chat.mention2.MentionSpannable;

public class ItemTextMentionModel extends AtMessageItem<ItemTextMentionModel.ViewHolder> {

    public ItemTextMentionModel(AtHistoryEntity atHistoryEntity) {
        super(atHistoryEntity);
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        // Without mention info the text view keeps whatever it showed before.
        if (this.mentionInfo == null) {
            return;
        }
        // The conversion result is a CharSequence, so the span step below can work on the
        // converted text and not on the raw content.
        CharSequence showMsg = EmotionUtils.of().convert(mentionInfo.getContent());
        // Spans are added only when the at-info list is non-empty. Otherwise the converted text is
        // shown as is.
        if (!CollectionUtils.isEmpty(mentionInfo.getAtInfo())) {
            showMsg = MentionSpannable.getSSTextWithRange(showMsg, mentionInfo.getAtInfo(), null);
        }
        holder.textChatContent.setText(showMsg);
    }

    public static class ViewHolder extends AtMessageItem.AtMessageViewHolder {
        @BindView(R.id.message_tv_layouttextview)
        public TextView textChatContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        // The same receiver layout is used for every text mention.
        return R.layout.item_chat_message_receiver_text_user;
    }
}
