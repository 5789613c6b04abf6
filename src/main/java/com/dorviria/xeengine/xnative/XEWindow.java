/*
 * Wraps a native window handle so Java code can read its size, pointer position, scale and
 * full-screen flag, and feed Android touch input into it. Each getter and direct touch method
 * first checks isReleased, then calls a native method, so a released handle answers 0 or false and
 * drops touches. routeTouchEvent turns a MotionEvent into parallel arrays of pointer ids and
 * scaled coordinates. It takes the scale from an explicit ViewScale or from the view-to-window
 * size ratio. It then hands postEvent a Runnable that later calls the native begin, move or end
 * method.
 */
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

import app.engine.nativeio.NativeHandle;

/**
 * 窗口类.
 */
public final class XEWindow extends NativeHandle {

    /**
     * Size, pointer and scale natives take the window's own native pointer, which the public
     * getters supply through getNativePtr().
     */
    public final native int nativeGetHeight(long pointer);
    public final native int nativeGetMouseX(long pointer);
    public final native int nativeGetMouseY(long pointer);
    public final native float nativeGetScaleX(long pointer);
    public final native float nativeGetScaleY(long pointer);
    public final native int nativeGetWidth(long pointer);

    /**
     * Touch natives take a point count and three parallel arrays indexed by point; every caller in
     * this class passes the director's pointer here, not getNativePtr().
     */
    public final native void nativeHandleTouchesEnd(long pointer, int pointers, int[] ids, float[] xs, float[] ys);
    public final native void nativeHandleTouchesBegin(long pointer, int pointers, int[] ids, float[] xs, float[] ys);
    public final native void nativeHandleTouchesMove(long pointer, int pointers, int[] ids, float[] xs, float[] ys);
    public final native void nativeHandleTouchesCancel(long pointer, int pointers, int[] ids, float[] xs, float[] ys);
    /**
     * The hit test also receives the director's pointer, from handleTouchHitTest.
     */
    public final native boolean nativeHandleToucheHitTest(long pointer, float x, float y);
    public final native boolean nativeIsFullScreen(long pointer);

    public XEWindow(XEDirector director, long nativePointer) {
        super(director, nativePointer);
    }

    /**
     * 获取窗口高度.
     *
     * @return 像素.
     */
    public int getHeight() {
        // A released handle answers 0 here without reaching native code; the other getters below
        // follow the same rule.
        if (isReleased()) {
            return 0;
        }

        return nativeGetHeight(getNativePtr());
    }

    /**
     * @return X坐标.
     */
    public int getMouseX() {
        if (isReleased()) {
            return 0;
        }

        return nativeGetMouseX(getNativePtr());
    }

    /**
     * @return Y坐标.
     */
    public int getMouseY() {
        if (isReleased()) {
            return 0;
        }

        return nativeGetMouseY(getNativePtr());
    }

    /**
     * @return X方向的渲染后的像素点与原始像素的比例.
     */
    public float getScaleX() {
        if (isReleased()) {
            return 0;
        }

        return nativeGetScaleX(getNativePtr());
    }

    /**
     * @return Y方向的渲染后的像素点与原始像素的比例.
     */
    public float getScaleY() {
        if (isReleased()) {
            return 0;
        }

        return nativeGetScaleY(getNativePtr());
    }

    /**
     * 获取窗口宽度.
     *
     * @return 像素.
     */
    public int getWidth() {
        if (isReleased()) {
            return 0;
        }

        return nativeGetWidth(getNativePtr());
    }

    /**
     * 以MotionEvent方式处理触摸事件.
     * @param evt MotionEvent
     * @param view MotionEvent来源View
     */
    public void handleTouchEvent(MotionEvent evt, View view) {
        // Passes no ViewScale, so routeTouchEvent derives the factors from the view's size against
        // the window's.
        routeTouchEvent(evt, view, null);
    }

    /**
     * 检测坐标是否在可触摸范围内.
     *
     * @param x 坐标x.
     * @param y 坐标y.
     * @return 是否触摸范围内.
     */
    public boolean handleTouchHitTest(float x, float y) {
        if (isReleased()) {
            return false;
        }

        // Unlike the getters, this and the direct touch methods address the director's native
        // pointer.
        return nativeHandleToucheHitTest(getDirector().getPointer(), x, y);
    }

    /**
     * 开始触摸事件，由系统进行事件转发触发XE响应，由内部控制触摸坐标.
     *
     * @param pointers    触摸点数.
     * @param pointIds    触摸点Id数组.
     * @param touchX      触摸点X坐标.
     * @param touchY      触摸点Y坐标.
     */
    public void handleTouchesBegin(int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        if (isReleased()) {
            return;
        }

        // Runs the native call at once on the calling thread, whereas routeTouchEvent defers its
        // calls through postEvent.
        nativeHandleTouchesBegin(getDirector().getPointer(), pointers, pointIds, touchX, touchY);
    }
    /**
     * 取消触摸事件，由系统进行事件转发触发XE响应，由内部控制触摸坐标.
     *
     * @param pointers    触摸点数.
     * @param pointIds    触摸点Id数组.
     * @param touchX      触摸点X坐标.
     * @param touchY      触摸点Y坐标.
     */
    public void handleTouchesCancel(int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        if (isReleased()) {
            return;
        }

        // This is the only path to nativeHandleTouchesCancel; routeTouchEvent sends ACTION_CANCEL
        // to the end call instead.
        nativeHandleTouchesCancel(getDirector().getPointer(), pointers, pointIds, touchX, touchY);
    }

    /**
     * 结束触摸事件，由系统进行事件转发触发XE响应，由内部控制触摸坐标.
     *
     * @param pointers    触摸点数.
     * @param pointIds    触摸点Id数组.
     * @param touchX      触摸点X坐标.
     * @param touchY      触摸点Y坐标.
     */
    public void handleTouchesEnd(int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        if (isReleased()) {
            return;
        }

        nativeHandleTouchesEnd(getDirector().getPointer(), pointers, pointIds, touchX, touchY);
    }

    /**
     * 移动触摸事件，由系统进行事件转发触发XE响应，由内部控制触摸坐标.
     *
     * @param pointers    触摸点数.
     * @param pointIds    触摸点Id数组.
     * @param touchX      触摸点X坐标.
     * @param touchY      触摸点Y坐标.
     */
    public void handleTouchesMove(int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        if (isReleased()) {
            return;
        }

        nativeHandleTouchesMove(getDirector().getPointer(), pointers, pointIds, touchX, touchY);
    }

    public boolean isFullScreen() {
        if (isReleased()) {
            return false;
        }

        return nativeIsFullScreen(getNativePtr());
    }

    /**
     * Computes the scale from view and window size, then writes each pointer's id and scaled
     * position into slot i; the arrays must hold at least pointers entries or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public final void fillPointersForView(View view, MotionEvent evt, int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        ViewScale scale = computeViewScale(view);

        for (int i = 0; i < pointers; ++i) {
            pointIds[i] = evt.getPointerId(i);
            touchX[i] = evt.getX(i) * ViewScale.getScaleX2(scale);
            touchY[i] = evt.getY(i) * ViewScale.getScaleY2(scale);
        }
    }

    /**
     * Same fill as fillPointersForView but with a caller-supplied scale, so no window or view
     * sizes are read.
     */
    public final void fillPointersWithScale(
            ViewScale scale,
            MotionEvent evt,
            int pointers,
            int[] pointIds,
            float[] touchX,
            float[] touchY) {
        for (int i = 0; i < pointers; ++i) {
            pointIds[i] = evt.getPointerId(i);
            touchX[i] = evt.getX(i) * ViewScale.getScaleX2(scale);
            touchY[i] = evt.getY(i) * ViewScale.getScaleY2(scale);
        }
    }

    /**
     * Fills only slot 0, with the pointer that changed, found through getActionIndex; e.g. a
     * second finger going down has action index 1, and its id and coordinates land at index 0.
     */
    public final void fillActionPointerForView(View view, MotionEvent evt, int[] pointIds, float[] touchX, float[] touchY) {
        ViewScale scale = computeViewScale(view);
        int actionIndex = evt.getActionIndex();
        pointIds[0] = evt.getPointerId(actionIndex);
        touchX[0] = evt.getX(actionIndex) * ViewScale.getScaleX2(scale);
        touchY[0] = evt.getY(actionIndex) * ViewScale.getScaleY2(scale);
    }

    public final void fillActionPointerWithScale(
            ViewScale scale,
            MotionEvent evt,
            int[] pointIds,
            float[] touchX,
            float[] touchY
    ) {
        int actionIndex = evt.getActionIndex();
        pointIds[0] = evt.getPointerId(actionIndex);
        touchX[0] = evt.getX(actionIndex) * ViewScale.getScaleX2(scale);
        touchY[0] = evt.getY(actionIndex) * ViewScale.getScaleY2(scale);
    }

    /**
     * Factors are window size divided by view size and stay 1.0 when both sizes match. Example: a
     * 1080x1920 window shown in a 540x960 view gives 2.0 and 2.0, so a touch at x 100 reaches
     * native code as 200.
     */
    public final ViewScale computeViewScale(View view) {
        int windowWidth = this.getWidth();
        int windowHeight = this.getHeight();
        int surfaceHeight = view.getHeight();
        int surfaceWidth = view.getWidth();

        ViewScale scale = new ViewScale(1.0f, 1.0f);
        // A released window reports 0 for both sizes, so with a nonzero view both factors become
        // 0.
        if (surfaceHeight != windowHeight || surfaceWidth != windowWidth) {
            ViewScale.setScaleX(scale, windowWidth / (float)surfaceWidth);
            ViewScale.setScaleY(scale, windowHeight / (float)surfaceHeight);
        }

        return scale;
    }

    /**
     * A given scale wins over the view; with neither, the arrays keep their zero defaults and are
     * still posted. Actions outside the six handled cases, such as hover, post nothing.
     */
    public final void routeTouchEvent(MotionEvent evt, View view, ViewScale scale) {
        int action = evt.getActionMasked();
        int pointers;

        // Pointer down and up concern one finger, so a single slot is sent; other actions carry
        // every active pointer, e.g. a move with three fingers sends three.
        if (action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP) {
            pointers = evt.getPointerCount();
        } else {
            pointers = 1;
        }

        // Each event gets fresh arrays, captured by the posted Runnable, so a later event cannot
        // overwrite data still waiting to run.
        int[] pointIds = new int[pointers];
        float[] touchX = new float[pointers];
        float[] touchY = new float[pointers];

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (null != scale) {
                    fillPointersWithScale(scale, evt, pointers, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillPointersForView(view, evt, pointers, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The director pointer is read when the Runnable runs, not when the event
                        // arrives.
                        postTouchesBegin(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                if (null != scale) {
                    fillPointersWithScale(scale, evt, pointers, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillPointersForView(view, evt, pointers, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        postTouchesEnd(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                if (null != scale) {
                    fillPointersWithScale(scale, evt, pointers, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillPointersForView(view, evt, pointers, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        postTouchesMove(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
            // Cancel reaches native code as an end call carrying all current pointers.
            case MotionEvent.ACTION_CANCEL:
                if (null != scale) {
                    fillPointersWithScale(scale, evt, pointers, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillPointersForView(view, evt, pointers, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        postTouchesEnd(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
            // Only the newly added pointer is reported as a begin; fingers already down are not
            // sent again.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (null != scale) {
                    fillActionPointerWithScale(scale, evt, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillActionPointerForView(view, evt, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        postTouchesBegin(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
            // Likewise only the lifted pointer is reported as an end.
            case MotionEvent.ACTION_POINTER_UP:
                if (null != scale) {
                    fillActionPointerWithScale(scale, evt, pointIds, touchX, touchY);
                } else if (null != view) {
                    fillActionPointerForView(view, evt, pointIds, touchX, touchY);
                }
                postEvent(new Runnable() {
                    @Override
                    public void run() {
                        postTouchesEnd(XEWindow.this, getDirector().getPointer(), pointers, pointIds, touchX, touchY);
                    }
                });
                break;
        }
    }

    /**
     * The two floats are used directly as the X and Y multipliers for every touch coordinate, not
     * as sizes to divide by.
     */
    public void handleTouchEvent(MotionEvent evt, float screenWidth, float screenHeight) {
        routeTouchEvent(evt, null, new ViewScale(screenWidth, screenHeight));
    }

    /**
     * These static helpers call the native touch methods with no isReleased check of their own.
     */
    public static void postTouchesBegin(XEWindow window, long nativePointer, int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        window.nativeHandleTouchesBegin(nativePointer, pointers, pointIds, touchX, touchY);
    }

    public static void postTouchesEnd(XEWindow window, long nativePointer, int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        window.nativeHandleTouchesEnd(nativePointer, pointers, pointIds, touchX, touchY);
    }

    public static void postTouchesMove(XEWindow window, long nativePointer, int pointers, int[] pointIds, float[] touchX, float[] touchY) {
        window.nativeHandleTouchesMove(nativePointer, pointers, pointIds, touchX, touchY);
    }

    /**
     * A mutable pair of multipliers for touch X and Y; the static accessors read and write its
     * public fields, and each setter returns the value it stored.
     */
    public static class ViewScale {
        public float scaleX;
        public float scaleY;

        public ViewScale(float aScaleX, float aScaleY) {
            scaleX = aScaleX;
            scaleY = aScaleY;
        }

        public static float getScaleX2(ViewScale scale) {
            return scale.scaleX;
        }

        public static float setScaleX(ViewScale scale, float value) {
            scale.scaleX = value;
            return value;
        }

        public static float getScaleY2(ViewScale scale) {
            return scale.scaleY;
        }

        public static float setScaleY(ViewScale scale, float value) {
            scale.scaleY = value;
            return value;
        }
    }
}
