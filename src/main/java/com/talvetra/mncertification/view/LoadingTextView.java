package com.talvetra.mncertification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.cert.base.Strings;

/**
 * 播放 loading 的view
 */

public class LoadingTextView extends TextView {

    // 控制 loading 播放的帧
    public int frameIndex;
    /**
     * frameIndex % 3 cycles through 1 to 3 dots.
     */
    public String[] dotFormats = {"%s.", "%s..", "%s..."};
    // 播放的间隔
    public int repeatDelay = 1000;

    public LoadingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingTextView(Context context) {
        // This constructor skips initView.
        super(context, null);
    }

    public final void initView() {

    }


    private final Runnable loadingTask = new Runnable() {
        @Override
        public void run() {
            loading();
        }
    };

    /**
     * Reschedules itself every repeatDelay ms; a call while the loop runs replaces the pending step,
     * and the loop stops when the view leaves its window.
     */
    public void loading() {
        setText(String.format(dotFormats[frameIndex % 3], getResources().getString(Strings.loadingText)));
        frameIndex++;
        removeCallbacks(loadingTask);
        postDelayed(loadingTask, repeatDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loadingTask);
        super.onDetachedFromWindow();
    }

    /**
     * @param interval loading动画的间隔
     **/
    public void setRepeatRate(int interval) {
        this.repeatDelay = interval;
    }
}
