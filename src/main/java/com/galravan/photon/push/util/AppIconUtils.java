/*
 * Turns an installed app's launcher icon into a Bitmap. getAppIconBitmap picks the path by API
 * level. Before Android O it expects the icon to be a BitmapDrawable. From O on it hands off to
 * loadIconBitmap, which also flattens adaptive icons. Every failure ends in a null return, so
 * callers must handle null.
 */
package com.galravan.photon.push.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.galravan.mdlog.MDLog;

public final class AppIconUtils {

    public static Bitmap getAppIconBitmap(Context context, String appPackageName) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return loadIconBitmap(packageManager, appPackageName);
        }
        // Before O, an icon that is not a BitmapDrawable makes the cast throw ClassCastException.
        // The broad catch turns that, and an unknown package name, into null.
        try {
            return ((BitmapDrawable) packageManager.getApplicationIcon(appPackageName)).getBitmap();
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-", e);
            return null;
        }
    }

    @RequiresApi(api = 26)
    private static Bitmap loadIconBitmap(PackageManager packageManager, String appPackageName) {
        try {
            Drawable applicationIcon = packageManager.getApplicationIcon(appPackageName);
            if (applicationIcon instanceof BitmapDrawable) {
                return ((BitmapDrawable) applicationIcon).getBitmap();
            }
            // Adaptive icons have no single bitmap. The background and foreground layers are
            // stacked, background first so the foreground draws over it. They are rendered,
            // without any mask, into a new ARGB_8888 bitmap sized to the layers' intrinsic size.
            if (applicationIcon instanceof AdaptiveIconDrawable) {
                Drawable[] drawableArr = new Drawable[2];
                drawableArr[0] = ((AdaptiveIconDrawable) applicationIcon).getBackground();
                drawableArr[1] = ((AdaptiveIconDrawable) applicationIcon).getForeground();
                LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
                int intrinsicWidth = layerDrawable.getIntrinsicWidth();
                int intrinsicHeight = layerDrawable.getIntrinsicHeight();
                Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // A drawable's bounds start empty, so without this call nothing would be painted
                // onto the bitmap.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
                return createBitmap;
            }
        } catch (PackageManager.NameNotFoundException e) {
            MDLog.printErrStackTrace("MoPush-", e);
        }
        // Reached for other drawable types, such as vector icons, and for unknown packages.
        return null;
    }
}
