package com.pelrotia.moremo.framework.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

/**
 * The app's banner view, as its layouts name it: the youth banner library's Banner
 * (io.github.youth5201314:banner), which the app's banner adapters and listeners are written for.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends com.youth.banner.Banner<T, BA> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The wait before the first turn of an auto loop (then a turn every loop time). */
    private long waitStartTime;
    private final Runnable firstTurn = () -> {
        setCurrentItem(getCurrentItem() + 1);
        super.start();
    };

    public Banner<T, BA> setWaitStartTime(long waitStartTime) {
        this.waitStartTime = waitStartTime;
        return this;
    }

    @Override
    public com.youth.banner.Banner start() {
        if (waitStartTime <= 0) {
            return super.start();
        }
        long wait = waitStartTime;
        waitStartTime = 0;
        stop();
        postDelayed(firstTurn, wait);
        return this;
    }

    @Override
    public com.youth.banner.Banner stop() {
        removeCallbacks(firstTurn);
        return super.stop();
    }
}
