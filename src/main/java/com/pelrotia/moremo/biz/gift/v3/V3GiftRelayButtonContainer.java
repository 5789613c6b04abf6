/*
 * A full-area overlay that shows one relay button next to a tapped gift and hides when its
 * background is clicked. showGiftRelayBtn converts the gift's screen location to local offsets and
 * picks one of four directions with resolveSide. It then builds a new button for that direction,
 * shifts it left or up as the direction needs, places it by margins and starts its animation. The
 * button's send clicks go to the optional listener, and its close clicks call hide, which empties
 * the container and sets it to GONE.
 */
package com.pelrotia.moremo.biz.gift.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.ui.resource.DensityUtils;
import gift.model.GiftItem;

/**
 * 点击背景区域时收回按钮
 */
public class V3GiftRelayButtonContainer extends FrameLayout {

    @Nullable
    public GiftRelayClickListener listener;

    public V3GiftRelayButtonView relayButton;

    public V3GiftRelayButtonContainer(@NonNull Context context) {
        this(context, null);
    }

    public V3GiftRelayButtonContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V3GiftRelayButtonContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks on empty background hide the overlay; clicks on the button itself are handled by
        // the button view.
        setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hide();
            }
        });
        // Lets the button draw beyond this container's bounds, for example while its animation
        // runs.
        setClipChildren(false);
    }


    /**
     * 显示按钮，位置由传入的礼物位置决定
     */
    public void showGiftRelayBtn(GiftItem giftItem, int[] location) {
        // 显示自身
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        // Clears any earlier button so the container never holds more than one, which showCombo in
        // the panel container relies on.
        removeAllViews();
        // Subtracting this view's own screen position gives offsets relative to it. For example, a
        // gift at (800, 1500) in a container at (0, 1200) gives offsets (800, 300).
        int[] parentLocation = DensityUtils.getLocationOnScreen(this);
        int offsetX = location[0] - parentLocation[0];
        int offsetY = location[1] - parentLocation[1];
        // Note the argument order is (offsetY, offsetX).
        int direction = resolveSide(offsetY, offsetX);

        createRelayButton(direction, giftItem);

        // 如果在右侧 则往左偏移一定位置
        if (direction == 2 || direction == 3) {
            // For right-side directions the button is moved left by getPixels(120F), so an offsetX
            // of 800 becomes 800 minus that pixel amount.
            offsetX = offsetX - DensityUtils.getPixels(120F);
        }

        // 不在顶部一行时往上偏移
        if (direction == 3 || direction == 1) {
            // diff is a quarter of the screen width times V3GiftPanel.defaultItemRatio; with a
            // width of 1080 that quarter is 270. The button is then raised by getPixels(197F)
            // minus diff.
            float diff = (DensityUtils.getScreenWidth() / 4F) * V3GiftPanel.defaultItemRatio;
            offsetY = (int) (offsetY - (DensityUtils.getPixels(197F) - diff));
        }

        // placeButton adds relayButton, so it must run after createRelayButton has assigned it.
        placeButton(offsetX, offsetY);

        relayButton.showAnim(direction);

    }

    /**
     * Margins in a wrap-content FrameLayout.LayoutParams position the button. Adding the same view
     * again while it still has a parent throws IllegalStateException, which the earlier
     * removeAllViews prevents.
     */
    public final void placeButton(int offsetX, int offsetY) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = offsetX;
        layoutParams.topMargin = offsetY;
        addView(relayButton, layoutParams);
    }

    public final void hide() {
        // Removing the button first leaves the container with no children, which the panel
        // container reads as no relay button shown.
        removeAllViews();
        this.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
    }

    /**
     * 按相对位置选择方向：顶部一行为 0（左半屏）或 2（右半屏），其余为 1（左半屏）或 3（右半屏）
     */
    public final int resolveSide(int offsetY, int offsetX) {
        // With a screen width of 1080, the top row (offsetY exactly 0) gives 0 for offsetX 300 and
        // 2 for offsetX 540. Any other row gives 1 for offsetX 300 and 3 for offsetX 540, since
        // the half-width value itself counts as right.
        int side = 2;
        if (offsetY == 0) {
            if (offsetX < DensityUtils.getScreenWidth() / 2) {
                side = 0;
            }
        } else {
            side = offsetX >= DensityUtils.getScreenWidth() / 2 ? 3 : 1;
        }
        return side;
    }


    /**
     * Each call builds a fresh button and overwrites relayButton. The old instance is not reused.
     */
    public final void createRelayButton(int direction, GiftItem giftItem) {
        relayButton = new V3GiftRelayButtonView(getContext());
        relayButton.setGiftRelayType(direction, giftItem);
        relayButton.setOnBtnClickListener(new V3GiftRelayButtonView.OnRelayButtonListener() {
            @Override
            public void onSendGiftClick(GiftItem giftItem, int repeatCount) {
                // The listener is read at click time, so one set after the button was created
                // still receives the click.
                if (listener != null) {
                    listener.onSendGiftClick(giftItem, repeatCount);
                }
            }

            @Override
            public void onCloseClick() {
                hide();
            }
        });

    }

    /**
     * Replaces any earlier listener; with null, send clicks from the button are ignored.
     */
    public void setOnBtnClickListener(GiftRelayClickListener listener) {
        this.listener = listener;
    }

    public interface GiftRelayClickListener {
        void onSendGiftClick(GiftItem giftItem, int repeatCount);

        void onCloseClick();
    }
}
