/*
 * Vertical layout that splits its height between a first content child and an optional second
 * child used as an emoji area sized like the soft keyboard. onMeasure measures the first child
 * against the available height. While showEmojiView is set, it sizes the second child from the
 * space left and the parent's geometry, falling back to a cached keyboard height; otherwise the
 * second child gets zero height. Each emoji height measured is stored in the app key-value store
 * under cache_keyboard_height, and getDefaultKeyboardHeight reads it back only when it lies within
 * the min/max range. onLayout records the second child's height in emojiViewHeight, which the next
 * measure pass consults.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;

import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.main.core.AudioRecordStyleable;

public class KeyboardLinearLayout extends LinearLayout {
    /**
     * 缺省键盘高度
     */
    public int defaultHeight;
    /**
     * 键盘的最小高度
     */
    public int minKeyboardHeight;
    /**
     * 键盘的最大高度
     */
    public int maxKeyboardHeight;
    /**
     * 最后一次键盘(表情区域)高度
     */
    public int emojiViewHeight;
    /**
     * 是否显示表情区域
     */
    public boolean showEmojiView = false;
    /**
     * Read from the keyboardAllowAdjust attribute; when true the emoji area is sized even before the keyboard has
     * appeared.
     */
    public boolean allowAdjust = true;   //强制控制键盘的显示及隐藏

    public KeyboardLinearLayout(Context context) {
        super(context);
        initFromAttrs(context, null, 0);
    }

    /**
     * 初始化
     */
    public final void initFromAttrs(Context context, @Nullable AttributeSet attrs,
                               int defSytle) {
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.KeyboardLinearLayout, defSytle, 0);
            allowAdjust = typedArray.getBoolean(R.styleable.KeyboardLinearLayout_keyboardAllowAdjust, true);
            typedArray.recycle();
        }
        // The defaults are 278dp as fallback and 150dp as minimum, with half the screen height as
        // maximum. If half the screen is not above 150dp, the maximum becomes 380dp instead.
        defaultHeight = ScreenUtils.getPixels(278f);
        minKeyboardHeight = ScreenUtils.getPixels(150f);
        maxKeyboardHeight = ScreenUtils.getScreenHeight() / 2;
        if (maxKeyboardHeight <= minKeyboardHeight)
            maxKeyboardHeight = ScreenUtils.getPixels(380f);
    }

    /**
     * 保存系统键盘高度
     */
    public final void saveKeyboardHeight(int keyboardHeight) {
        // Zero or negative heights are never stored, and an unchanged value skips the write.
        if (keyboardHeight <= 0)
            return;
        int cacheHeight = AppSession.getAppKVStore()
                .getInt("cache_keyboard_height", 0);
        if (cacheHeight == keyboardHeight)
            return;
        AppSession.getAppKVStore().put("cache_keyboard_height", keyboardHeight);
    }

    /**
     * 获取缓存的键盘高度
     */
    public int getDefaultKeyboardHeight() {
        int temp = AppSession.getAppKVStore()
                .getInt("cache_keyboard_height", 0);
        // Both bounds are exclusive, so a cached value equal to min or max, or the 0 returned when
        // nothing is cached, yields defaultHeight.
        if (temp > minKeyboardHeight && temp < maxKeyboardHeight)
            return temp;
        return defaultHeight;
    }

    public boolean isShowEmojiView() {
        return showEmojiView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() >= 2) {
            // 记录键盘高度
            emojiViewHeight = getChildAt(1).getMeasuredHeight();
        }
    }

    public KeyboardLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(context, attrs, 0);
    }

    public KeyboardLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttrs(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only UNSPECIFIED reaches this branch.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
            //如果没有指定高度,或者没有指定大致值,则交由父类处理
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int keyboardHeight = 0;

        /** 设置第一个view */
        View childTop = getChildAt(0);
        // At least one child is required here, and its params must be LinearLayout params.
        LinearLayout.LayoutParams topLayoutParams = (LayoutParams) childTop.getLayoutParams();
        int heightUsed = getPaddingTop() + getPaddingBottom();
        // The first child may take everything except padding and its own margins. Example: a spec
        // of 1000 with 20 padding and 10 margin gives 970; negative results are clamped to 0.
        int childHeight = heightSize - heightUsed - topLayoutParams.topMargin - topLayoutParams.bottomMargin;

        if (childHeight < 0) {
            childHeight = 0;
        }
        final int oldChildTopHeight = childTop.getMeasuredHeight();

        // The layout's own mode is reused, so under AT_MOST the first child may come out shorter
        // than childHeight.
        childTop.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, heightMode));
        final int newChildTopHeigh = childTop.getMeasuredHeight();
        // A change counts only after the first child has already had a nonzero measured height
        // once.
        final boolean topViewHeightChanged = oldChildTopHeight > 0 && oldChildTopHeight != newChildTopHeigh;

        int realHeight = heightUsed + topLayoutParams.topMargin + topLayoutParams.bottomMargin + childTop.getMeasuredHeight();

        /** 设置第二个view,该view为表情键盘区域 */
        if (getChildCount() >= 2) {
            View childBottom = getChildAt(1);
            if (showEmojiView) {
                // 如果是表情区域
                LayoutParams bottomLayoutParams = (LayoutParams) childBottom.getLayoutParams();
                // 父容器
                ViewGroup parent = (ViewGroup) getParent();
                int bh = 0;
                /**
                 * 不允许调整键盘时，如果键盘还未显示，则需要手动隐藏键盘的高度
                 */
                if (allowAdjust || parent.getMeasuredHeight() < heightSize || childBottom.getMeasuredHeight() != 0) {
                    // Example: childHeight 970, first child 600, emoji margins 0 and getTop 50
                    // give 320, and adding a parent first-child top of 50 gives 370.
                    bh = childHeight - childTop.getMeasuredHeight() - bottomLayoutParams.topMargin - bottomLayoutParams.bottomMargin - getTop();
                    if (parent instanceof LinearLayout || parent instanceof FrameLayout || parent instanceof RelativeLayout)
                        bh += parent.getChildAt(0).getTop();
                    if (bh < 0)
                        bh = 0;
                    if (topViewHeightChanged && childBottom.getMeasuredHeight() > 0) {
                        //第一个view高度有变化且表情区域已有高度时,沿用当前高度
                        bh = childBottom.getMeasuredHeight();
                    }
                    // The cached height is used only when bh is 0 and no earlier layout recorded a
                    // positive emoji height; otherwise a zero bh stays 0.
                    if (bh <= 0 && emojiViewHeight <= 0) {
                        //无法计算,或计算小于0,使用缓存值
                        bh = getDefaultKeyboardHeight();
                    }
                }
                childBottom.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bh, MeasureSpec.EXACTLY));
                realHeight += bottomLayoutParams.topMargin + bottomLayoutParams.bottomMargin + childBottom.getMeasuredHeight();
                // Every measured emoji height is persisted, so the next getDefaultKeyboardHeight
                // reflects it.
                saveKeyboardHeight(childBottom.getMeasuredHeight());
            } else {
                /** 如果不是表情区域，则设置为0 */
                childBottom.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
        }
        // The width is the spec size whatever its mode, and the height is the summed content, not
        // the spec size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), realHeight);
        MDLog.i("KeyboardLinearLayout", "mIsShowEmojiView=" + showEmojiView + " usedHeight=" + realHeight
                + " heightSize=" + heightSize + " Top=" + getTop()
        );
    }

    /**
     * 设置缺省键盘区域高度
     */
    public void setDefaultKeyboardHeight(int height) {
        this.defaultHeight = height;
    }

    /**
     * 设置是否显示表情区域
     */
    public void setShowEmojiView(boolean isShowEmojiView) {
        // This does not request layout, so the change shows only after the caller triggers a new
        // measure pass.
        this.showEmojiView = isShowEmojiView;
    }
}
