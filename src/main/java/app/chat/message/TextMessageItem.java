/*
 * Chat list item for text messages. After the base class resolves the PhotonIMTextBody, the
 * constructor parses mention entries from a message extra, flags one special message type as a
 * greeting and picks the span colour for the message direction. bindData shows the text from
 * buildText, with emoji converted and mention, email, URL and phone spans added. For received
 * greetings it also shows an icon whose image depends on whether the greeting has expired.
 */
package app.chat.message;

import android.text.SpannableStringBuilder;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.chat.emotion.EmotionUtils;
import app.chat.mention2.MentionSpannable;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import com.alibaba.fastjson.TypeReference;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.user.profile.span.ClickableLinkMovementMethod;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;

import java.util.List;

import me.sunhapper.spcharedittool.data.MentionUser;

/**
 * Decsription:文本消息
 */
public class TextMessageItem extends BaseMessageItem<TextMessageItem.TextMessageViewHolder, PhotonIMTextBody> {
    public List<MentionUser.a> mentions;
    public boolean sayHi; // 打招呼类型消息
    public int textColor;

    public TextMessageItem(PhotonIMMessage message, UserEntity user) {
        super(message, PhotonIMTextBody.class, user);

        // 处理@人的关系
        String atJson = MessageUtils.getExtraFromMessage(getMessage(), "extra_key_at_infos");
        // mentions stays null when the extra is missing or empty.
        if (!StringUtils.isEmpty(atJson)) {
            mentions = JsonUtils.fromJson(atJson, new TypeReference<List<MentionUser.a>>() {
            }.getType());
        }
        // sayHi and textColor are computed only here, so a later setMessage call does not refresh
        // them.
        sayHi = MessageUtils.parseMessageType(getMessage()) == 4098;
        textColor = MessageUtils.getSpecialTextColor(isReceive());
    }

    @Override
    public int getLayoutRes() {
        // The layout depends on direction, so sent and received bubbles inflate different row
        // layouts.
        return isReceive() ? R.layout.item_chat_message_receiver_text_user : R.layout.item_chat_message_send_text;
    }

    @NonNull
    @Override
    public ViewHolderCreator<TextMessageViewHolder> getViewHolderCreator() {
        // JDK 1.8的方法引用写法
        return TextMessageViewHolder::new;
    }

    /**
     * Emoji are converted first, and mention spans are applied to the converted text. The result
     * is then copied into a SpannableStringBuilder so that email, URL and phone link spans, in
     * that order, can be added in place. It reads body.content, so body must be non-null.
     */
    public final CharSequence buildText() {
        CharSequence content = EmotionUtils.of().convert(body.content);
        // @
        if (!CollectionUtils.isEmpty(mentions)) {
            content = MentionSpannable.getSSTextWithRange(content, mentions, null, textColor);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // 邮箱
        MessageUtils.addLinkSpan(builder, Patterns.EMAIL_ADDRESS, textColor);
        // url
        MessageUtils.addLinkSpan(builder, Patterns.WEB_URL, textColor);
        // 电话
        MessageUtils.addLinkSpan(builder, Patterns.PHONE, textColor);
        return builder;
    }

    @Override
    public void bindData(@NonNull TextMessageViewHolder viewHolder) {
        super.bindData(viewHolder);

        // Body is null when the message body was not a PhotonIMTextBody. The shared views are
        // still bound by super, and only the text part is skipped.
        if (body == null) {
            return;
        }
        viewHolder.text.setText(buildText());
        // Without this movement method the link and mention spans would not react to taps.
        viewHolder.text.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        if (viewHolder.sayHiIcon != null) {
            if (isReceive() && sayHi) {
                if (MessageUtils.isSayhiMessageExprie(getMessage())) {
                    viewHolder.sayHiIcon.setImageResource(R.mipmap.icon_chat_sayhi_gray);
                } else {
                    viewHolder.sayHiIcon.setImageResource(R.mipmap.icon_chat_sayhi_normal);
                }
                // 动态设置mag
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.text.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, ScreenUtils.getPixels(26), layoutParams.bottomMargin);
                viewHolder.sayHiIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sayHiIcon.setVisibility(View.GONE);
            }
        }

    }



    public static class TextMessageViewHolder extends BaseMessageViewHolder {
        public TextView text;
        public ImageView sayHiIcon;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            // sayHiIcon is null when the inflated layout has no such view, which bindData checks.
            text = itemView.findViewById(R.id.message_tv_layouttextview);
            sayHiIcon = itemView.findViewById(R.id.message_iv_sayhi);
        }

    }
}
