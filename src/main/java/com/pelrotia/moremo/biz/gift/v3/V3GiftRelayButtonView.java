package com.pelrotia.moremo.biz.gift.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.resource.DensityUtils;
import gift.model.GiftItem;
import gift.model.RelayInfo;

/**
 * The relay choices of one gift: a button per relay level of the gift's relay info, sending the gift
 * that many times. direction is where the gift cell sits (0/2: top row left/right half, 1/3: lower
 * rows), so the button grows out of that corner; it closes itself after the relay's display time.
 */
public class V3GiftRelayButtonView extends LinearLayout {

    @Nullable
    public OnRelayButtonListener listener;
    @Nullable
    public GiftItem giftItem;
    public int direction;
    public final Runnable closeTask = () -> {
        if (listener != null) {
            listener.onCloseClick();
        }
    };

    public V3GiftRelayButtonView(@NonNull Context context) {
        this(context, null);
    }

    public V3GiftRelayButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtils.getPixels(8F));
        bg.setColor(Color.parseColor("#CC000000"));
        setBackground(bg);
    }

    public void setGiftRelayType(int direction, GiftItem giftItem) {
        this.direction = direction;
        this.giftItem = giftItem;
        removeAllViews();
        RelayInfo relayInfo = giftItem == null ? null : giftItem.getmV3RelayInfo();
        if (relayInfo == null || relayInfo.levels == null) {
            return;
        }
        for (RelayInfo.RelayLevel level : relayInfo.levels) {
            TextView button = new TextView(getContext());
            button.setText(level.desc);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (listener != null) {
                    listener.onSendGiftClick(giftItem, level.level);
                }
            });
            addView(button, new LayoutParams(DensityUtils.getPixels(120F), DensityUtils.getPixels(40F)));
        }
    }

    /** Grows the button out of the corner next to the gift cell, then schedules its close. */
    public void showAnim(int direction) {
        float pivotX = (direction == 2 || direction == 3) ? 1f : 0f;
        float pivotY = (direction == 1 || direction == 3) ? 1f : 0f;
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scale.setDuration(200L);
        startAnimation(scale);
        removeCallbacks(closeTask);
        RelayInfo relayInfo = giftItem == null ? null : giftItem.getmV3RelayInfo();
        if (relayInfo != null && relayInfo.displayTime > 0) {
            postDelayed(closeTask, relayInfo.displayTime * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(closeTask);
    }

    public void setOnBtnClickListener(OnRelayButtonListener listener) {
        this.listener = listener;
    }

    public interface OnRelayButtonListener {
        void onSendGiftClick(GiftItem giftItem, int repeatCount);

        void onCloseClick();
    }
}
