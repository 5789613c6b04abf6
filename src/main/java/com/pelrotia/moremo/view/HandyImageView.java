/*
 * Image view whose setImageResource catches an OutOfMemoryError raised while loading the resource
 * and logs it instead of letting it propagate.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvetra.mmutil.log.Log4Android;

public class HandyImageView extends ImageView {
    public HandyImageView(Context context) {
        super(context);
    }

    public HandyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // A failed load returns normally, so callers get no signal beyond the log entry.
        try {
            super.setImageResource(resId);
        } catch (OutOfMemoryError e) {
            Log4Android.getInstance().e(e);
        }
    }
}
