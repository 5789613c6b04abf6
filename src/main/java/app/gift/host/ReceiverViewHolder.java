/*
 * Holds the avatar and description views of the gift receiver row and routes taps on either one to
 * a single shared click listener. setGiftReceiver shows a "choose receiver" prompt with a default
 * avatar when there is no receiver, or "送给" plus the name and avatar otherwise.
 */
package app.gift.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.bean.GiftReceiver;

import app.ui.resource.DensityUtils;
import image.glide.ImageLoader2;

public class ReceiverViewHolder {

    public View.OnClickListener clickListener;

    public CircleImageView avatarView;
    public TextView descView;

    /**
     * bindViews must run first, since the click binding checks the looked-up views.
     */
    public ReceiverViewHolder(View view, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        bindViews(view);
        bindClickListeners();
    }

    /**
     * With a null listener no handlers are set; each view is also checked so a layout missing one
     * of the ids still binds the other.
     */
    public void bindClickListeners() {
        if (clickListener != null) {
            if (avatarView != null) {
                avatarView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // The tapped view itself is passed on, so the shared listener can tell the
                    // avatar from the description by id.
                    clickListener.onClick(v);
                });
            }

            if (descView != null) {
                descView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    clickListener.onClick(v);
                });
            }
        }
    }

    public void bindViews(View view) {
        avatarView = view.findViewById(R.id.iv_receiver_avatar);
        descView = view.findViewById(R.id.tv_send_desc);


        ImageView ivArrow = view.findViewById(R.id.iv_receiver_sel);
        descView.setTextColor(DensityUtils.getColor(R.color.common_text));
    }

    /**
     * Both views are made visible on every call, whatever their earlier state.
     */
    public void setGiftReceiver(GiftReceiver giftReceiver) {
        descView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
        avatarView.setVisibility(View.VISIBLE);

        // A null receiver shows the prompt text and the gray default avatar.
        if (giftReceiver == null) {
            descView.setText("选择收礼人");
            avatarView.setImageResource(R.mipmap.ic_user_avatar_default_gray_small);
        } else {
            descView.setText(String.format("送给 %s", giftReceiver.getName()));
            // A receiver without an avatar falls back to the same default image instead of loading
            // nothing.
            if (giftReceiver.getAvatar() != null) {
                ImageLoader2.load(avatarView, giftReceiver.getAvatar());
            } else {
                avatarView.setImageResource(R.mipmap.ic_user_avatar_default_gray_small);
            }
        }
    }
}
