/*
 * Hosts the gift-animation cards of a passageway as children of one RelativeLayout, ordered by an
 * integer priority kept in each child's tag. playGiftAnimInPassageway adds a card at the slot
 * findInsertIndex picks, makes the container visible, then configures and starts the card.
 * removeChildView detaches a card, and checkPassageway hides the container once no card is left.
 * Later children draw on top, so a card with a larger tag value appears above those with smaller
 * values.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.gift.player2.GiftPassagewayPlayer;
import gift.anim.effect.GiftBean;

/**
 * @ClassName GiftPlayWholeView
 * @Description 用一个 View，承载播放礼物动画相关的内容
 */
public class GiftPlayWholeView extends RelativeLayout {
    /**
     * 该布局中，使新插入的 childView 位于所有同优先级的 childView 之后，
     * 优先级高的 childView 之前
     */
    public final int findInsertIndex(AdvanceContinuityGiftView child) {
        // Scans the children in order and stops at the first whose priority is greater than the
        // new child's, so equal priorities keep arrival order. A missing tag counts as 1, and a
        // tag that is not an Integer fails the cast. Example: with children tagged 1, 1, 3, a new
        // child tagged 1 gets index 2, while a new child tagged 3 or higher reaches the end and
        // gets -1.
        int index = 0;

        int childPriority = 1;
        if (child.getTag() != null) {
            childPriority = (int) child.getTag();
        }

        int count = getChildCount();
        for (index = 0; index < count; index++) {
            View subChild = getChildAt(index);

            int currentPriority = 1;
            if (subChild.getTag() != null) {
                currentPriority = (int) subChild.getTag();
            }

            // 优先级高的 view
            if (childPriority < currentPriority) {
                break;
            }
        }

        // addView treats -1 as "append at the end", so the not-found case still inserts correctly.
        return index != count ? index : -1;
    }

    /**
     * 检查通道是否还有礼物涂有播放
     */
    public void checkPassageway() {
        if (getChildCount() == 0) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
        }
    }

    /**
     * 通道 item 播放礼物动画
     */
    public void playGiftAnimInPassageway(AdvanceContinuityGiftView view, int priority, GiftBean giftBean,
                                         GiftPassagewayPlayer.GiftAnimStateListener statusListener) {
        // The card is added only if it is not already a child. Its tag is read at this moment, so
        // the tag must be set before this call for the priority order to apply.
        if (indexOfChild(view) == -1) {
            addView(view, findInsertIndex(view), new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        // 保证是有View的时候，GiftPlayWholeView 可见
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
        }
        view.setGiftBean(giftBean);
        view.configNormalGiftView(priority, giftBean);
        view.setAnimEndListener(statusListener);
        view.startPlayAnim();
    }

    /**
     * 从 GiftPlayWholeView 移除具体的礼物卡片使用
     */
    public void removeChildView(AdvanceContinuityGiftView view) {
        // Removing a card that is not a child does nothing. The container is not hidden here;
        // checkPassageway does that.
        if (indexOfChild(view) != -1) {
            removeView(view);
        }
    }


    public GiftPlayWholeView(@NonNull Context context) {
        super(context);
    }

    public GiftPlayWholeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPlayWholeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GiftPlayWholeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
