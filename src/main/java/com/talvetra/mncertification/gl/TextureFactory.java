package com.talvetra.mncertification.gl;

import android.graphics.SurfaceTexture;

/**
 * The texture the camera preview is sent to. The frames are drawn from the preview callback's
 * bytes, so the texture only gives the camera a target and is never drawn itself.
 */
public class TextureFactory {
    private static final int PREVIEW_TEXTURE_NAME = 10;

    public static SurfaceTexture createTexture() {
        return new SurfaceTexture(PREVIEW_TEXTURE_NAME);
    }
}
