/*
 * FrameLayout placed around an activity's content view. It times its own measure, layout and draw
 * passes into a PageTimeLog. After the first dispatchDraw it records the draw time, reports to the
 * listener and drops the log, so later passes record nothing. The first attach to a window marks
 * the end of the creation phase.
 */
package com.galravan.radar.pagespeed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galravan.radar.core.util.RadarDebugger;

public class RadarActivityRootViewWrapper extends FrameLayout {

    /**
     * Makes sure onAfterResume runs at most once, even if the view is detached and attached again.
     */
    private boolean isFirstAttachToWindow = true;

    private PageTimeLog timeLog;
    private PageListener listener;

    public RadarActivityRootViewWrapper(Context context) {
        super(context);
    }

    public RadarActivityRootViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarActivityRootViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        super.dispatchDraw(canvas);

        // 首次绘制完成后记录绘制耗时并回调
        if (timeLog != null) {
            // The draw time covers super.dispatchDraw, which draws every child of the content.
            timeLog.onDrawFinished(System.currentTimeMillis() - start);

            if (listener != null) {
                listener.onFinish(timeLog);
            }
            // Dropping the log ends all recording. The onFinish callback therefore fires once per
            // wrapper.
            timeLog = null;
        }
    }

    /**
     * 首次附加到窗口时记录创建耗时
     */

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFirstAttachToWindow) {
            if (timeLog != null) {
                timeLog.onAfterResume();
            }
            RadarDebugger.d("onAttachedToWindow");
        }
        // The flag is cleared even if no log was set by the first attach, so a log set later never
        // gets a createTime here.
        isFirstAttachToWindow = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RadarDebugger.d("onDetachedFromWindow");
    }

    /**
     * 累加布局耗时
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        long start = System.currentTimeMillis();
        // super.onLayout lays out all children, so the time covers the whole content tree's
        // layout.
        super.onLayout(changed, left, top, right, bottom);

        if (timeLog != null) {
            timeLog.addLayoutTime(System.currentTimeMillis() - start);
        }
    }

    /**
     * 累加测量耗时
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        // Timed the same way as layout; each call adds to the measure total until the first draw
        // clears the log.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (timeLog != null) {
            timeLog.addMeasureTime(System.currentTimeMillis() - start);
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void setTimeLog(PageTimeLog timeLog) {
        this.timeLog = timeLog;
    }


    /**
     * Implemented by PageLaunchTimeKit, which filters the finished log and records it.
     */
    public interface PageListener {
        void onFinish(PageTimeLog radarPageTime);
    }
}
