/*
 * Describes one collected emote as a list item: getLayoutRes names the row layout,
 * getViewHolderCreator supplies the ViewHolder constructor, and bindData sizes the image and loads
 * the emote picture from the URL that EmotionUtils derives from emotionItem. The holder's image
 * field is filled by ButterKnife.bind through the matching ViewBinding class, so it is already set
 * when bindData reads it.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.Emotion;

import app.chat.emotion.EmotionUtils;
import image.glide.ImageLoader2;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

public class CollectEmoteItemModel extends BaseItem<CollectEmoteItemModel.ViewHolder> {
    public final Emotion.EmotionItem emotionItem;

    public CollectEmoteItemModel(Emotion.EmotionItem data) {
        emotionItem = data;
    }

    public Emotion.EmotionItem getData() {
        return emotionItem;
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.hot_img)
        public ImageView imageItemEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_emote_custom;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The cast needs the image's parent in item_chat_emote_custom to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageItemEmoji.getLayoutParams();
        // Both sides take smallItemWidth, so every emote cell is a square of that shared size.
        layoutParams.width = layoutParams.height = ResizableEmoteInputView.smallItemWidth;
        ImageLoader2.load(holder.imageItemEmoji, EmotionUtils.getEmotionMiddleUrl(emotionItem));
    }

}
