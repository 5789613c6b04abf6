/*
 * A loading spinner image. Each constructor loads a named animation resource through
 * ResourceHelper and gives it a linear interpolator. startAnimation and stopAnimation post
 * runnables that receive this view to a main-looper handler, so callers on any thread have the
 * work run on the UI thread.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.unicom.xiaowo.account.shield.utils.ResourceHelper;

public class UnicomLoadingView extends ImageView {
    Animation mAnimation = null;
    private LinearInterpolator mLinearInterpolator = null;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public UnicomLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public UnicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnicomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mAnimation = AnimationUtils.loadAnimation(context, ResourceHelper.getAnim(context, "unicom_anim_loading"));//加载动画

        // A linear interpolator keeps the spin at a steady speed with no easing at the start or
        // end of each cycle.
        mLinearInterpolator = new LinearInterpolator();//匀速增长的一个插值器
        mAnimation.setInterpolator(mLinearInterpolator);//设置插值器

    }

    /**
     * 开启动画
     */
    public void startAnimation() {
        try {
            // Only queues the start; the animation begins after the UI thread handles the
            // runnable.
            uiHandler.post(new LoadingStartRunnable(this));
        } catch (Exception e) {
        }
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        try {
            uiHandler.post(new LoadingStopRunnable(this));
        } catch (Exception e) {
        }

    }

}
