package com.talvetra.mls.adapter;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/** How Lua image views load their pictures: the host app's image loader. */
public interface ImageAdapter {
    void load(Context context, ImageView target, String source, String failedDrawable, RectF borderRadius,
              ImageLoadCallback callback);

    /** Like load, but not cancelled when the page pauses its requests. */
    void loadWithoutInterrupt(Context context, ImageView target, String source, String failedDrawable,
                              RectF borderRadius, ImageLoadCallback callback);

    /** An image shipped with the Lua project, by name; null when there is none. */
    Drawable loadProjectImage(Context context, String name);

    void preload(Context context, String source, RectF borderRadius, ImageLoadCallback callback);

    void pauseRequests(ViewGroup page, Context context);

    void resumeRequests(ViewGroup page, Context context);
}
