/*
 * Base list item for one chat message bubble, typed by its view holder and by the expected message
 * body class. The constructor records that body class before setMessage, which uses it to decide
 * whether the message body can be cast to P. bindData then fills the shared views the holder found
 * in the row layout (avatar, coin tail, send status, timestamp and nickname), skipping any that
 * are null. Subclasses such as TextMessageItem call super.bindData and then bind their own body
 * views.
 */
package app.chat.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.MessageStatusView;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.session.AppSession;
import app.session.util.ScreenUtils;
import image.glide.ImageLoader2;
import app.ui.popup.LazyViewStub;

public abstract class BaseMessageItem<T extends BaseMessageItem.BaseMessageViewHolder, P extends PhotonIMBaseBody>
        extends BaseItem<T> {

    public PhotonIMMessage message;
    public P body;
    /**
     * Compared by exact equality with the runtime class of message.body, so a body of any other
     * class, including a subclass of P, is not assigned.
     */
    public Class<P> bodyClass;
    // 固定字段和方法
    public UserEntity user;
    /**
     * Set only in setMessage. It decides which avatar source, status handling and nickname rule
     * bindData applies.
     */
    public boolean receive;

    public BaseMessageItem(PhotonIMMessage message, Class<P> bodyClass) {
        // Must be assigned before setMessage runs. Otherwise the class check compares against null
        // and body is never set.
        this.bodyClass = bodyClass;
        setMessage(message);
    }

    public BaseMessageItem(PhotonIMMessage message, Class<P> bodyClass, UserEntity user) {
        this(message, bodyClass);
        // bindData reads this user's avatar and nickname for received messages, so a received
        // message needs a non-null user before it is bound.
        this.user = user;
    }

    public boolean isTheSameCell(String newMessageId) {
        // A missing message never matches. Ids are compared with TextUtils.equals, so two null ids
        // count as equal.
        return message != null && TextUtils.equals(message.id, newMessageId);
    }

    public boolean isReceive() {
        return receive;
    }

    public P getBody() {
        return body;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public PhotonIMMessage getMessage() {
        return message;
    }

    public void setMessage(PhotonIMMessage message) {
        // A null message is ignored, and the previous message, body and receive flag stay as they
        // were.
        if (message == null) {
            return;
        }
        this.message = message;
        this.receive = MessageUtils.isReceivedMessage(message);
        // On a class mismatch, body keeps its previous value, which is null for a new item.
        // Subclasses check for that before binding content.
        if (message.body.getClass().equals(bodyClass)) {
            this.body = (P) message.body;
        }
    }

    @Override
    public void bindData(@NonNull T viewHolder) {
        if (viewHolder.avatar != null) {
            // Received messages show the stored user's avatar. Sent messages show the current
            // account's adaptive user, or nothing if that user is null.
            if (receive) {
                ImageLoader2.loadCircle(viewHolder.avatar, user.getAvatarUrl());
            } else {
                UserEntity userEntity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
                if (userEntity != null) {
                    ImageLoader2.loadCircle(viewHolder.avatar, userEntity.getAvatarUrl());
                }
            }
        }
        if (viewHolder.tailHolder != null) {
            String coinNum = null;
            // The coin number is looked up only for coin messages. The tail is shown only when the
            // message is received and that number is non-empty.
            if (MessageUtils.isCoinMessage(message)) {
                coinNum = MessageUtils.getMessageCoinNum(message);
            }
            // Copied into a variable that is never reassigned, because the lambda cannot capture
            // coinNum, which is reassigned above.
            String finalCoinNum = coinNum;
            if (receive && !StringUtils.isEmpty(finalCoinNum)) {
                viewHolder.tailHolder.addInflateListener(v -> bindCoinTail(finalCoinNum, v));
                viewHolder.tailHolder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tailHolder.setVisibility(View.GONE);
            }
        }
        if (viewHolder.status != null) {
            // The send status belongs only to outgoing messages. Received rows hide it.
            if (!receive) {
                viewHolder.status.fillMessage(message);
            } else {
                viewHolder.status.setVisibility(View.GONE);
            }
        }
        if (viewHolder.timestamp != null) {
            MessageUtils.showMessageTimeStamp(message, viewHolder.timestamp);
            // The colour is set only when showMessageTimeStamp has left the timestamp visible.
            // Theme value 1 gets one colour and every other value gets the other.
            if (viewHolder.timestamp.getVisibility() == View.VISIBLE) {
                int chatUITheme = MessageUtils.getChatUITheme(user, message.chatType);
                if (chatUITheme == 1) {
                    viewHolder.timestamp.setTextColor(Color.parseColor("#80FFFFFF"));
                } else {
                    viewHolder.timestamp.setTextColor(Color.parseColor("#993F6B76"));
                }
            }
        }
        if (viewHolder.nickName != null) {
            // The nickname is shown only for received messages whose chatType is 2. The text is
            // taken from user.
            if (message.chatType == 2 && isReceive()) {
                viewHolder.nickName.setText(user.getNickName());
                viewHolder.nickName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nickName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the tail height to ScreenUtils.getPixels(14) and writes the coin text with a plus
     * prefix, so "12" becomes "+12". The marker value "COIN_NUM_DEFAULT" gets a fixed label
     * instead, and a report with the message's to and from ids is uploaded.
     */
    private void bindCoinTail(String coinNum, LinearLayout layout) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = ScreenUtils.getPixels(14);
        TextView tailTv = layout.findViewById(R.id.tv_message_tail);
        String messageCoin;
        if (!TextUtils.equals(coinNum, "COIN_NUM_DEFAULT")) {
            messageCoin = String.format("+%s", coinNum);
        } else {
            messageCoin = "+钻石收益";
            StasticsUtils.uploadToKibana("积分消息钻石分成计算失败，uid:" + message.to + "remoteUid:" + message.from);
        }
        tailTv.setText(messageCoin);
    }

    public static class BaseMessageViewHolder extends BaseViewHolder {
        public ImageView avatar;
        public MessageStatusView status;
        public TextView timestamp;
        public LazyViewStub<LinearLayout> tailHolder;
        public TextView nickName;

        public BaseMessageViewHolder(View itemView) {
            // Any lookup returns null when the row layout lacks that id, and bindData checks each
            // field before use. tailHolder stays null when there is no stub.
            super(itemView);
            avatar = itemView.findViewById(R.id.message_iv_userphoto);
            status = itemView.findViewById(R.id.message_status_view);
            timestamp = itemView.findViewById(R.id.message_tv_timestamp);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            ViewStub viewStub = itemView.findViewById(R.id.vs_message_tail);
            if (viewStub != null) {
                tailHolder = new LazyViewStub<>(viewStub);
            }
        }
    }
}
