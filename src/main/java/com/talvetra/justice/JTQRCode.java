/*
 * Passes a Bitmap to a native method and returns the string it produces; @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.talvetra.justice;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import app.justice.kit.NativeLoader;

@Keep
public final class JTQRCode extends NativeLoader {
    private static native String getQRCodeBitmap(Bitmap bitmap);

    public static String getQRCode(Bitmap bitmap) {
        return getQRCodeBitmap(bitmap);
    }
}
