/*
 * GL view that shows camera frames. render() hands a YUV byte buffer to a YuvInputRenderer, which
 * feeds a chain of a skin-smoothing filter, then a lighting filter, ending in a screen output
 * renderer. The view acts as its own Renderer and draws only on request, so each render() call
 * leads to one onDrawFrame. When the surface size changes, the output size is updated and the
 * input rotation is set to 90.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.talvetra.mncertification.gl.FaceLightingFilter;
import com.talvetra.mncertification.gl.FaceSkinSmoothFilter;

import com.talvetra.mncertification.gl.YuvInputRenderer;
import com.talvetra.mncertification.gl.ScreenOutputRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

    public YuvInputRenderer yuvRenderer;
    public ScreenOutputRenderer outputRenderer;

    public CameraSurfaceView(Context context) {
        // Delegates to the two-argument constructor so the renderers and GL setup are created.
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer, so these calls must stay ahead of it.
        setEGLContextClientVersion(2);
        // 8 bits for each of red, green, blue and alpha, a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        yuvRenderer = new YuvInputRenderer();
        outputRenderer = new ScreenOutputRenderer();
        FaceLightingFilter faceLightingFilter = new FaceLightingFilter();
        faceLightingFilter.setSkinLightingScale(0.5f);
        FaceSkinSmoothFilter faceSkinSmoothFilter = new FaceSkinSmoothFilter();
        faceSkinSmoothFilter.setSkinSmoothScale(0.5f);
        // The addTarget links define the frame path: input, then smoothing, then lighting, then
        // screen output.
        yuvRenderer.addTarget(faceSkinSmoothFilter);
        faceSkinSmoothFilter.addTarget(faceLightingFilter);
        faceLightingFilter.addTarget(outputRenderer);
        setRenderer(this);
        // Frames are drawn only when requestRender is called from render(), not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public int viewWidth, viewHeight;

    public final void applyRenderSize(int width, int height) {
        outputRenderer.setRenderSize(width, height);
        outputRenderer.rotateClockwise90Degrees(0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        yuvRenderer.onDrawFrame();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The check skips reconfiguration when the surface reports the same size again.
        if (viewHeight != height || viewWidth != width) {
            viewHeight = height;
            viewWidth = width;
            yuvRenderer.changeCurRotation(90);
            applyRenderSize(width, height);
        }
    }

    public void render(byte[] data, int width, int height) {
        yuvRenderer.setRenderSize(width, height);
        // width * height is the pixel count of the luma plane; a 640×480 frame passes 307200.
        yuvRenderer.updateYUVBuffer(data, width * height);
        requestRender();
    }
}
