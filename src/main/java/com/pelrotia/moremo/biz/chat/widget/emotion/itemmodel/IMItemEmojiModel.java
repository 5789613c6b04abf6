/*
 * Describes one built-in emoji as a list item that holds a drawable name. getLayoutRes and
 * getViewHolderCreator let the list build the row, and ButterKnife.bind fills the holder's image.
 * bindData then turns the name into a resource id at bind time and shows it.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;

import app.session.AppSession;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

public class IMItemEmojiModel extends BaseItem<IMItemEmojiModel.ViewHolder> {


    /**
     * The field is not final and bindData reads it on every call, so a new name takes effect on
     * the next bind.
     */
    public String emojiValue;

    public IMItemEmojiModel(String emoji) {
        this.emojiValue = emoji;
    }

    public String getEmojiValue() {return emojiValue;}


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image_item_emoji)
        public ImageView imageItemEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_keyborad_emoji_view;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // the emoji value is the name of a drawable resource
        int id = AppSession.getContext().getResources().getIdentifier(emojiValue, "drawable",
                AppSession.getPackageName());
        // An unknown name makes getIdentifier return 0, and setImageResource(0) then shows no
        // image instead of throwing.
        holder.imageItemEmoji.setImageResource(id);
    }
}
