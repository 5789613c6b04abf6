/*
 * Models one text chat message as a list row. The constructor works out once per message whether
 * it is a say-hi message, and parses any mention list stored as JSON in the message extras.
 * bindData then turns the body into styled text, colors the mention ranges and decides whether the
 * say-hi badge shows. The layout depends on whether the message was received or sent, and the
 * nested holder finds its views through ButterKnife.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.talvetra.moremo.account.IUser;
import com.pelrotia.moremo.R;

import base.app.main.biz.chat.MessageHelper;
import base.app.main.biz.chat.item.message.BaseMessageItemModel;
import base.app.main.biz.chat.mention.MentionSpanHelper;
import base.app.main.biz.chat.text.TextSpanConverter;
import app.util3.ResourceUtils;
import base.app.main.view.ViewStubProxy;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;
import app.util3.StringUtils;
import app.recycler.adapter.ItemAdapter;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import me.sunhapper.spcharedittool.data.MentionUser;

public class ItemTextMessageModel extends BaseMessageItemModel<ItemTextMessageModel.ViewHolder, PhotonIMTextBody> {

    public List<MentionUser.a_2> mentionUsers;
    public boolean isSayhiMessage;

    public ItemTextMessageModel(PhotonIMMessage msgBean, IUser preInfo) {
        super(msgBean, PhotonIMTextBody.class, preInfo);
        // Only type code 4098 sets the say-hi flag, which bindData reads later to decide whether
        // the badge shows.
        isSayhiMessage = MessageHelper.parseMessageType(message) == 4098;
        String atInfos = MessageHelper.getExtraFromMessage(message, "extra_key_at_infos");

        // mentionUsers stays null when the extra is missing or empty, and bindData treats that the
        // same as an empty list.
        if (!StringUtils.isEmpty(atInfos)) {
            mentionUsers = JsonUtils.fromJson(atInfos, new TypeReference<List<MentionUser.a_2>>() {
            }.getType());
        }
    }

    @Override
    public int getLayoutRes() {
        return isReceived ? R.layout.item_chat_message_receive_text : R.layout.item_chat_message_send_text;
    }

    @Override
    public void bindData(@NonNull ItemTextMessageModel.ViewHolder h) {
        super.bindData(h);
        // With no parsed body the method returns before it sets the text or the badge visibility,
        // so neither is updated for this row.
        if (body == null) {
            return;
        }

        SpannableString ss = TextSpanConverter.of().convert(body.content);
        SpannableString useMentionUserSS;
        // Mention ranges get the blue resource color on received bubbles and a fixed hex color on
        // sent ones.
        if (!CollectionUtils.isEmpty(mentionUsers)) {
            useMentionUserSS = MentionSpanHelper.getSSTextWithRange(ss, mentionUsers, null,
                // TODO: 统一管理颜色
                isReceived ? ResourceUtils.getColor(R.color.common_text_blue) : Color.parseColor("#4AA1C2"));
        } else {
            useMentionUserSS = ss;
        }

        h.textChatContent.setText(useMentionUserSS);
        //显示说hi标识
        if (isReceived && isSayhiMessage) {
            // An expired say-hi shows the gray icon and a current one shows the normal icon.
            if (MessageHelper.isSayhiMessageExprie(message)) {
                h.sayhiIv.setImageResource(R.mipmap.icon_chat_sayhi_gray);
            } else {
                h.sayhiIv.setImageResource(R.mipmap.icon_chat_sayhi_normal);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) h.textChatContent.getLayoutParams();
            // Only the right margin changes, to ScreenUtils.getPixels(26), which leaves room for
            // the badge; the other three margins are kept.
            params.setMargins(params.leftMargin, params.topMargin, ScreenUtils.getPixels(26), params.bottomMargin);
            h.sayhiIv.setVisibility(View.VISIBLE);
        } else {
            // The badge has to be hidden explicitly because a recycled holder may still show it
            // from an earlier say-hi row.
            h.sayhiIv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends BaseMessageItemModel.MessageViewHolder {
        @BindView(R.id.message_tv_layouttextview)
        public TextView textChatContent;
        @BindView(R.id.message_iv_sayhi)
        public ImageView sayhiIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here sets both annotated fields before any bindData call reads them.
            ButterKnife.bind(this, itemView);
            tailStub = new ViewStubProxy<>(itemView.findViewById(R.id.vs_message_tail));
        }
    }
}
