/*
 * Shows a red envelope message. The custom body's bytes are parsed into a RedEnvelopeEntity when
 * the item is created. bindData then fills the title and description, makes the card clickable,
 * dims it once the message carries an opened marker, and sets a side margin. The receive flag from
 * the base class chooses both the layout and which margin is set. Other code reads the parsed
 * entity through getRedEnvelope.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.RedEnvelopeEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.view.HandyImageView;

import app.chat.message.BaseMessageItem;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;

public class ItemRedEnvelopeMessageModel
    extends BaseMessageItem<ItemRedEnvelopeMessageModel.ViewHolder, PhotonIMCustomBody> {

  // Parsed from the custom body once the base class has set it up
  public RedEnvelopeEntity redEnvelope = body.data == null ? null : JsonUtils.fromJson(new String(body.data), RedEnvelopeEntity.class);

  public ItemRedEnvelopeMessageModel(PhotonIMMessage message,UserEntity sender) {
    super(message, PhotonIMCustomBody.class,sender);
  }

  @Override
  public int getLayoutRes() {
    return receive ? R.layout.item_chat_message_receiver_red_envelope: R.layout.item_chat_message_send_red_envelope;
  }

  /**
   * Returns null when the body carried no bytes.
   */
  public RedEnvelopeEntity getRedEnvelope() {
    return redEnvelope;
  }

  @NonNull
  @Override
  public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
    return ViewHolder::new;
  }

  @Override
  public void bindData(@NonNull ViewHolder holder) {
    super.bindData(holder);
    // Without a parsed entity, the row keeps only what the base class bound.
    if (redEnvelope == null) {
      return;
    }
    // The title view gets the title and the content view gets the description.
    holder.tvGiftTitle.setText(redEnvelope.getTitle());
    holder.tvContent.setText(redEnvelope.getDesc());
    // Making the card clickable and focusable lets it take taps and focus; no listener is attached
    // in this method.
    holder.redEnvCardV.setClickable(true);
    holder.redEnvCardV.setFocusable(true);

    // The opened marker is read from the message extras. Any non-empty value dims the card to 60
    // percent opacity, while an empty or absent value keeps it fully opaque.
    if (StringUtils.isEmpty(MessageUtils.getExtraFromMessage(message, "extra_key_is_red_envelope_opened"))) {
      holder.redEnvCardV.setAlpha(1f);
    } else {
      holder.redEnvCardV.setAlpha(0.6f);
    }

    // Margins change only when the card's parent gives it margin layout params; otherwise the
    // layout's own spacing stays.
    if (holder.redEnvCardV.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.redEnvCardV.getLayoutParams();
      // A received message gets an end margin and a sent one gets a start margin. Both are sized
      // from receive_message_right_margin, and the existing params object is modified in place.
      if (receive) {
        layoutParams.setMarginEnd(ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin));
      }else {
        layoutParams.setMarginStart(ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin));
      }
    }



  }

  /**
   * Holds the four views of the envelope card; ButterKnife fills them when the holder is built.
   */
  public static class ViewHolder extends BaseMessageViewHolder {

    @BindView(R.id.tv_redenv_title)
    public TextView tvGiftTitle;
    @BindView(R.id.tv_redenv_desc)
    public TextView tvContent;
    @BindView(R.id.iv_redenv)
    public HandyImageView ivGiftMission;
    @BindView(R.id.rl_redenv_card)
    public View redEnvCardV;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
