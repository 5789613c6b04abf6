/*
 * Base list item for a row in the mention history list. The constructor stores one
 * AtHistoryEntity, and bindData fills the avatar and timestamp views that AtMessageViewHolder
 * looks up once per inflated row.
 */
package app.chat.mention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.session.util.DateUtils;

import java.util.Date;

public abstract class AtMessageItem<T extends AtMessageItem.AtMessageViewHolder> extends BaseItem<T>  {

    public AtHistoryEntity mentionInfo;

    public AtMessageItem(AtHistoryEntity mentionInfo) {
        this.mentionInfo = mentionInfo;
    }

    public AtHistoryEntity getMentionInfo() {
        return this.mentionInfo;
    }


    /**
     * A null entity leaves the holder untouched, so the views keep whatever an earlier binding put
     * in them.
     */
    @Override
    public void bindData(@NonNull T viewHolder) {
        if(this.mentionInfo == null){
            return;
        }

        // With no sender the avatar load is skipped and the view is not cleared.
        if(this.mentionInfo.getSender() != null){
            ImageLoaderHelper.loadAvatarWithCorner(9,this.mentionInfo.getSender().getAvatar(),viewHolder.avatar);
        }


        if(this.mentionInfo.isShowTime()){
            // getTime() is read as seconds; the long literal keeps the multiplication in long
            // arithmetic, so 1500 becomes 1500000 ms for Date.
            viewHolder.timestamp.setText(DateUtils.formateDateTime6(new Date(this.mentionInfo.getTime() * 1000L)));
            viewHolder.timestamp.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so a hidden timestamp takes no space in the row.
            viewHolder.timestamp.setVisibility(View.GONE);
        }
    }

    public static class AtMessageViewHolder extends BaseViewHolder {
        public TextView timestamp;
        public ImageView avatar;

        public AtMessageViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.message_iv_userphoto);
            timestamp = itemView.findViewById(R.id.message_tv_timestamp);
        }

    }

}
