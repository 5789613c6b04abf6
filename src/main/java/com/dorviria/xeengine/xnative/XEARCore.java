/*
 * Java handle for the engine's AR module: arrays for the camera view matrix, projection and
 * anchors are length-checked and passed with the native pointer to native methods, and a static
 * list keeps hit-test listeners.
 */
package com.dorviria.xeengine.xnative;

import app.engine.nativeio.NativeHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XEARCore extends NativeHandle {

  /**
   * Static, so all instances share one list; addListener skips a listener already present by
   * equals.
   */
  public static List<HitTestListener> hitTestListeners = new ArrayList<HitTestListener>();

  @SuppressWarnings("unused")
  public interface HitTestListener {
    Map<Double, float[]> onHitPose(float clientX, float clientY);
  }

  @SuppressWarnings("unused")
  public void addListener(HitTestListener listener) {
    if (!hitTestListeners.contains(listener)) {
      hitTestListeners.add(listener);
    }
  }

  @SuppressWarnings("unused")
  public void removeListener(HitTestListener listener) {
    hitTestListeners.remove(listener);
  }

  public final native void nCameraViewMatrix(long pointer, float[] viewMatric);

  public final native void nProjection(long pointer, float[] project);

  public final native void nSetAnchorList(long pointer, float[] project, double[] mat);

  public final native void nSetListener(long pointer);

  @SuppressWarnings("unused")
  public XEARCore(XEDirector d, long handler) {
    super(d, handler);
  }

  @SuppressWarnings("unused")
  public void setARHitTestListener() {
    // Passes only the native pointer; the Java listener list is not consulted here.
    nSetListener(getNativePtr());
  }

  /**
   * 摄像头视角矩阵
   *
   * @param viewMatric, 4x4 的采集
   */
  @SuppressWarnings("unused")
  public void setCameraViewMatrix(float[] viewMatric) {
    // Arrays shorter than 16 floats are ignored silently; longer ones are passed whole.
    if (viewMatric == null || viewMatric.length < 4 * 4) {
      return;
    }
    nCameraViewMatrix(getNativePtr(), viewMatric);
  }

  /**
   * 设置AR投影矩阵
   *
   * @param fl, 数量，4x4的矩阵
   */
  @SuppressWarnings("unused")
  public void setProjections(float[] fl) {
    if (fl == null || fl.length < 4 * 4) {
      return;
    }
    nProjection(getNativePtr(), fl);
  }

  /**
   * @param anchorList, 锚点的位置列表
   */
  @SuppressWarnings("unused")
  public void updateAnchors(float[] anchorList, double[] mat) {
    // Needs at least 24 floats (6 x 4); mat is not checked and is passed as given.
    if (anchorList == null || anchorList.length < 6 * 4) {
      return;
    }
    nSetAnchorList(getNativePtr(), anchorList, mat);
  }
}
