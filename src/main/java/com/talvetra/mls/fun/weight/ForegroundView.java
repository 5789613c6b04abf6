/*
 * Adds foreground drawable support to a plain View below API 23 (Build.VERSION_CODES.M), the level
 * at which View itself gained getForeground and setForeground. When a non-null foreground is set
 * on such a device, each draw, state, hotspot, layout and size callback first runs the View's own
 * handling and then forwards to the CheckedChangeListener helper built in the constructor. On API
 * 23 and up, or with no foreground set, calls go to the View superclass instead. The foregroundSet
 * flag switches between the two paths; setForeground sets it and clearForeground resets it.
 */
package com.talvetra.mls.fun.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.widget.foreground.CheckedChangeListener;
import com.lib.widget.foreground.SwitchClickListener;

public class ForegroundView extends View implements SwitchClickListener {

    /**
     * True only after setForeground received a non-null drawable; every forwarding branch checks
     * it together with the API level.
     */
    public boolean foregroundSet;
    /**
     * Created only below API 23, so it is null on newer devices; the SDK check in every branch
     * keeps those devices from touching it.
     */
    public CheckedChangeListener foregroundHelper;

    public ForegroundView(@NonNull Context context) {
        super(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper = new CheckedChangeListener();
        }
    }

    @Override
    public void clearForeground() {
        // Only the flag is reset and the helper is not called, so from now on getForeground falls
        // back to super and the helper stops receiving callbacks.
        foregroundSet = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // The view draws itself first so the helper's foreground is painted on top of the content.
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
        // Below API 23 without a foreground this returns false without calling
        // super.getForeground, which View only declares from API 23.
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
        // A null drawable clears the flag and takes the super path on every API level.
        foregroundSet = drawable != null;
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.setForeground(this, drawable);
        } else {
            super.setForeground(drawable);
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // Gravity reaches the helper only when a foreground is already set, so below API 23 set
        // the drawable before the gravity, or the gravity goes to super.
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            foregroundHelper.setForegroundGravity(this, gravity);
        } else {
            super.setForegroundGravity(gravity);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        if (foregroundSet && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Accepting the helper's drawable as well lets it invalidate this view, so its state
            // or animation changes lead to a redraw.
            return super.verifyDrawable(who) || who == foregroundHelper.getForeground();
        } else {
            return super.verifyDrawable(who);
        }
    }
}
