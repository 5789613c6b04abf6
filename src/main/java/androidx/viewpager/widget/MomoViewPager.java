package androidx.viewpager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be turned off; pages then change only through
 * setCurrentItem.
 */
public class MomoViewPager extends ViewPager {
    private boolean scrollHorizontalEnabled = true;

    public MomoViewPager(Context context) {
        super(context);
    }

    public MomoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollHorizontalEnabled(boolean enabled) {
        this.scrollHorizontalEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollHorizontalEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollHorizontalEnabled && super.onTouchEvent(ev);
    }
}
