package com.pelrotia.moremo.utils;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image cache clear (ImageLoaderHelper.clearCache): it empties the in-memory cache too, not only the disk's. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void clearCacheEmptiesTheMemoryCache() throws Exception {
        LruBitmapPool pool = (LruBitmapPool) Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        pool.put(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertTrue(pool.getCurrentSize() > 0);

        ImageLoaderHelper.clearCache();
        assertTrue(waitFor(() -> pool.getCurrentSize() == 0));
    }
}
