package com.talvetra.mls.adapter;

import android.graphics.drawable.Drawable;

/** Result of an image load started through ImageAdapter: the drawable, or null when it failed. */
public interface ImageLoadCallback {
    void onLoadResult(Drawable drawable);
}
