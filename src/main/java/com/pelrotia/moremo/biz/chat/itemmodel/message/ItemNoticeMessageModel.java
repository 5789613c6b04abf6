/*
 * Renders a notice message whose custom body is a JSON object of string values. bindData decodes
 * the bytes and passes the text to parseGotoText with a callback that forwards each url to the
 * chat presenter. It shows an icon only when the object has a non-empty icon entry. The presenter
 * given to the constructor is called directly by handleGoto, so it must be non-null before any
 * link fires. Sent and received notices share one layout.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;

import app.chat.message.BaseMessageItem;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.user.profile.span.ClickableLinkMovementMethod;
import image.glide.ImageLoader2;
import com.alibaba.fastjson.TypeReference;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

import java.lang.reflect.Type;
import java.util.Map;

public class ItemNoticeMessageModel extends BaseMessageItem<ItemNoticeMessageModel.ViewHolder, PhotonIMCustomBody> {
    /**
     * Receives every url from this row's links through handleGoto.
     */
    public BaseChatPresenter presenter;

    public ItemNoticeMessageModel(PhotonIMMessage message, BaseChatPresenter presenter) {
        // Uses the base constructor that takes no sender.
        super(message, PhotonIMCustomBody.class);
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Returns without touching the holder when there is no body or the payload is empty.
        if (body == null || body.data == null || body.data.length <= 0) {
            return;
        }
        // Decodes the bytes with the platform default charset.
        String bodyStr = new String(body.data);
        if (StringUtils.isEmpty(bodyStr)) {
            return;
        }


        // The anonymous subclass captures the generic Map<String, String> type so the JSON parser
        // can build a typed map.
        Type mapType = new TypeReference<Map<String, String>>() {
        }.getType();

        Map<String, String> bodyData = JsonUtils.fromJson(bodyStr, mapType);
        // If parsing yields no entries, nothing is shown. Otherwise the whole JSON string, not a
        // single map value, goes to the link parser.
        if (CollectionUtils.isEmpty(bodyData)) {
            return;
        }

        // The callback forwards each url it is given to handleGoto and returns the presenter's
        // result.
        holder.noticeTv.setText(MessageUtils.parseGotoText(holder.noticeTv.getContext(), bodyStr, url -> handleGoto(url)));
        // The link movement method lets the text view deliver taps to its clickable spans.
        holder.noticeTv.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        // A non-empty icon value is loaded and shown. A missing or empty value hides the view with
        // GONE so it takes no space.
        if (!StringUtils.isEmpty(bodyData.get("icon"))) {
            ImageLoader2.load(holder.noticeIv, bodyData.get("icon"));
            holder.noticeIv.setVisibility(View.VISIBLE);
        } else {
            holder.noticeIv.setVisibility(View.GONE);
        }

    }

    /**
     * Returns whatever the presenter reports for the url.
     */
    private boolean handleGoto(String url) {
        return presenter.handleGotoAction(url);
    }

    public static class ViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.tv_chat_notice)
        public TextView noticeTv;

        @BindView(R.id.iv_chat_notice)
        public ImageView noticeIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_message_notice;
    }
}
