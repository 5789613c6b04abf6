/*
 * ConstraintLayout that forwards enabled and pressed changes to an AlphaViewHelper, which adjusts
 * the view's transparency according to the two flags set here. The helper is created lazily on
 * first use, so every path goes through getAlphaViewHelper, and the state overrides hand it each
 * value only after the superclass has applied it.
 */
package com.pelrotia.moremo.view.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.core.view.qmui.alpha.AlphaViewHelper;

public class QMUIAlphaConstraintLayout extends ConstraintLayout {
    public QMUIAlphaConstraintLayout(Context context) {
        super(context);
    }

    public QMUIAlphaConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left without an initializer, so a helper created by a setEnabled or setPressed call during
     * the superclass constructor is not overwritten afterwards.
     */
    public AlphaViewHelper mAlphaViewHelper;

    /**
     * Creates the helper on first call and reuses it, so the two setters and both state overrides
     * share one instance.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new AlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    /**
     * 设置 enable 状态改变时是否要改变透明度
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    /**
     * 设置 press 状态改变时是否要改变透明度
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    /**
     * Superclass first, so the view's enabled state is already updated when the helper reacts.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }
}
