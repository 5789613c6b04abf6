/*
 * Recycler list item for one hot emote image, keyed by its data string. getViewHolderCreator and
 * getLayoutRes supply the row view, and bindData sizes the image and loads the data string into it
 * through ImageLoader2.loadRadiusCenterCrop.
 */
package chat.emote.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import image.glide.ImageLoader2;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

/**
 * 热门表情item
 */
public class HotEmoteItem extends BaseItem<HotEmoteItem.HotEmoteViewHolder>{

    public final String data;
    /**
     * The selection flag is only stored here; bindData never reads it.
     */
    public boolean isSelected = false;
    public HotEmoteItem(String data){
        this.data = data;
        // The id is the data string, so two items built from the same string get the same id.
        id(data);
    }

    public String getData(){
        return data;
    }

    @NonNull
    @Override
    public ViewHolderCreator<HotEmoteViewHolder> getViewHolderCreator() {
        return new ViewHolderCreator<HotEmoteViewHolder>() {
            @NonNull
            @Override
            public HotEmoteViewHolder create(@NonNull View v) {
                return new HotEmoteViewHolder(v);
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_emote_hot;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void bindData(@NonNull HotEmoteViewHolder holder) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Both sides take ResizableEmoteInputView.smallItemWidth, which makes the image square at
        // that width; the existing params object is edited in place.
        params.width = params.height = ResizableEmoteInputView.smallItemWidth;
        ImageLoader2.loadRadiusCenterCrop(4, holder.imageView, data);
    }

    public class HotEmoteViewHolder extends BaseViewHolder{
        public ImageView imageView;
        public TextView titleView;

        public HotEmoteViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.hot_img);
            titleView = v.findViewById(R.id.hot_title);
            // The fake-bold setting is applied once, when the holder is created, so it is not
            // reapplied on each bind.
            titleView.getPaint().setFakeBoldText(true);
        }
    }
}
