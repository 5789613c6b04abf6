/*
 * A MomoViewPager subclass that only forwards the code and XML constructors and adds no behaviour
 * of its own.
 */
package com.talvetra.framework.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.MomoViewPager;

public class ScrollViewPager extends MomoViewPager {
    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
