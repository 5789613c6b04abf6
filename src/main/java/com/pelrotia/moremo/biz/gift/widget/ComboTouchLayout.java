package com.pelrotia.moremo.biz.gift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Combo button: a press sends one combo at once; held past the long-press timeout it keeps sending
 * one combo every REPEAT_INTERVAL ms until it is released. The status is COMBOING from the first
 * combo of a press until the release, so doCombo can tell the first combo from the repeats.
 */
public class ComboTouchLayout extends FrameLayout {

    private static final long REPEAT_INTERVAL = 150L;

    public enum COMBO_STATUS {
        IDLE,
        COMBOING
    }

    public interface ComboListener {
        void onComboStart();

        void onComboStopped();

        void doCombo();
    }

    private ComboListener comboListener;
    private COMBO_STATUS status = COMBO_STATUS.IDLE;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (status != COMBO_STATUS.COMBOING) {
                return;
            }
            if (comboListener != null) {
                comboListener.doCombo();
            }
            postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public ComboTouchLayout(@NonNull Context context) {
        this(context, null);
    }

    public ComboTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setComboListener(ComboListener comboListener) {
        this.comboListener = comboListener;
    }

    public COMBO_STATUS getStatus() {
        return status;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                stopCombo();
            }
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startCombo();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopCombo();
                return true;
            default:
                return true;
        }
    }

    private void startCombo() {
        removeCallbacks(repeatRunnable);
        if (comboListener != null) {
            comboListener.onComboStart();
            // Sent while the status is still IDLE: this is the first combo of the press.
            comboListener.doCombo();
        }
        status = COMBO_STATUS.COMBOING;
        postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
    }

    private void stopCombo() {
        removeCallbacks(repeatRunnable);
        if (status != COMBO_STATUS.COMBOING) {
            return;
        }
        status = COMBO_STATUS.IDLE;
        if (comboListener != null) {
            comboListener.onComboStopped();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(repeatRunnable);
        status = COMBO_STATUS.IDLE;
        super.onDetachedFromWindow();
    }
}
