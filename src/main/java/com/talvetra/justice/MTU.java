/*
 * Declares static native methods. Two of them take a model path with assist paths, or a list of
 * string pairs, and return a long. The rest take such a long as their first argument, along with
 * image data given either as a Bitmap or as raw bytes with width, height and an expected width.
 */
package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import app.justice.kit.NativeLoader;

import java.util.List;

public final class MTU extends NativeLoader {
    public static native long c1(String model_path, String[] assist_paths);

    public static native long c2(List<Pair<String, String>> modelList);

    public static native void rm(long sender_id);

    public static native String r2(long sender_id, byte[] imageData, int width, int height, int expectWidth, int
            pixelFormatType);

    public static native String r1(long sender_id, Bitmap bitmap, int pixelFormatType);

    public static native boolean ism1(long sender_id, Bitmap bitmap);

    public static native boolean ism2(long sender_id, byte[] imageData, int width, int height, int expectWidth);
}
