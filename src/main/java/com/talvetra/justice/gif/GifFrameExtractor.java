/*
 * Runs GifFrameCallable with a sample step of five on a new thread pool to extract at most five
 * frames from an image path, and records how long that blocking load took. The constructor does
 * all the work, so getFrames and getElapsedMillis only read its results.
 */
package com.talvetra.justice.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class GifFrameExtractor {

    private ArrayList<Bitmap> frames;

    private float elapsedMillis = 0.0f;

    public GifFrameExtractor(String gifPath, Context context) {
        long startTime = System.currentTimeMillis();

        frames = GifFrameExtractor.loadFrames(gifPath, context);

        long endtime = System.currentTimeMillis();
        elapsedMillis = endtime - startTime;
    }

    public ArrayList<Bitmap> getFrames(){
        return frames;
    }

    public float getElapsedMillis(){
        return elapsedMillis;
    }

    private static ArrayList<Bitmap> loadFrames(String source, Context context) {
        ArrayList<Bitmap> frames = null;

        // A null or empty path yields null rather than a list, so getFrames can return null.
        if (TextUtils.isEmpty(source)) {
            return frames;
        }

        frames = new ArrayList<>();

        try {
            ExecutorService executor = Executors.newCachedThreadPool();
            GifFrameCallable callable = new GifFrameCallable(context, source, 5);
            FutureTask<ArrayList<Bitmap>> future = new FutureTask<>(callable);
            executor.submit(future);
            // shutdown still lets the submitted task finish; future.get then blocks until the
            // frames are ready, and on interruption or failure the empty list is returned.
            executor.shutdown();
            frames = new ArrayList<>(future.get());
        } catch (InterruptedException | ExecutionException e) {
            Log.w("JusticeKit GifUtil", e.getLocalizedMessage());
        }
        return frames;
    }
}
