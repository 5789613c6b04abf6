/*
 * Gives a ViewPager the same foreground handling as the plain view in this package: below API 23,
 * once a non-null foreground is set, drawing, state, hotspot, layout and size events are passed to
 * a CheckedChangeListener helper after the ViewPager's own handling. Elsewhere every call falls
 * through to the superclass. The public foregroundSet flag, written by setForeground and
 * clearForeground, decides which path each method takes.
 */
package com.talvetra.mls.fun.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lib.widget.foreground.CheckedChangeListener;
import com.lib.widget.foreground.SwitchClickListener;

public class ForegroundViewPager extends ViewPager implements SwitchClickListener {

    /**
     * Set from the null check in setForeground and cleared by clearForeground; read by every
     * overridden method.
     */
    public boolean foregroundSet;
    /**
     * Null on API 23 and up because the constructor only creates it below that level.
     */
    public CheckedChangeListener foregroundHelper;

    public ForegroundViewPager(@NonNull Context context) {
        super(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper = new CheckedChangeListener();
        }
    }

    @Override
    public void clearForeground() {
        // Leaves the helper untouched; only routing changes, so getForeground returns super's
        // value afterwards.
        foregroundSet = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Pages and content are drawn by ViewPager first, so the foreground overlays them.
        super.draw(canvas);
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.draw(this, canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.drawableHotspotChanged(x, y);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.drawableStateChanged(this);
        }
    }

    @Override
    public Drawable getForeground() {
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return foregroundHelper.getForeground();
        } else {
            return super.getForeground();
        }
    }

    @Override
    public int getForegroundGravity() {
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return foregroundHelper.getForegroundGravity();
        } else {
            return super.getForegroundGravity();
        }
    }

    @Override
    public boolean hasForeground() {
        // Three cases: below API 23 with a foreground, ask the helper; API 23 and up, ask the
        // platform; below API 23 without one, false without calling super.getForeground.
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return foregroundHelper.getForeground() != null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getForeground() != null;
        } else {
            return false;
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.jumpDrawablesToCurrentState();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The helper receives the final bounds only after ViewPager has laid out its pages.
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        // A null argument means the flag ends up false and the call goes to super on any API
        // level.
        foregroundSet = drawable != null;
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.setForeground(this, drawable);
        } else {
            super.setForeground(drawable);
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // Forwarded to the helper only if a foreground already exists; calling this before
        // setForeground below API 23 sends the gravity to super instead.
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.setForegroundGravity(this, gravity);
        } else {
            super.setForegroundGravity(gravity);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The helper's drawable counts as this view's own, so its invalidation requests are
            // honoured.
            return super.verifyDrawable(who) || who == foregroundHelper.getForeground();
        } else {
            return super.verifyDrawable(who);
        }
    }
}
