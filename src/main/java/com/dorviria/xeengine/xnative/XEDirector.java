/*
 * Java side of a native engine director. The constructor creates the native director and wraps its
 * event dispatcher, scene filter manager, system event dispatcher and logger; run() starts it with
 * the app's assets and library path and records the calling thread as the render thread; loopTick
 * and render then drive each frame. Other threads post work through queueEvent into three queues
 * that runPendingEvents drains on the render thread at the start of each frame. end() clears the
 * queues, releases the wrappers and zeroes the pointer, after which the pointer-guarded methods do
 * nothing or return defaults.
 */
package com.dorviria.xeengine.xnative;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.audio.IXEAudioPlayer;

import internal.tools.engine.event.DataEvent;
import internal.tools.engine.event.Event;
import internal.tools.engine.script.ScriptEngine;
import internal.tools.logging.LogUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class XEDirector {

  public XEEventDispatcher eventDispatcher;

  public String libraryPath;
  public long pointer;
  public XEWindow window;
  public XEARCore arCore;
  /**
   * Stays -1 until run() succeeds and again after end(), so isRenderThread is false for every
   * thread in those states.
   */
  public long gameThreadId = -1;

  /**
   * Concurrent queues because any thread may add while the render thread drains them.
   */
  public Queue<Runnable> normalEvents = new ConcurrentLinkedQueue<>();
  public Queue<Runnable> deferredEvents = new ConcurrentLinkedQueue<>();
  public XESystemEventDispatcher systemEventDispatcher;
  public XESceneFilterManager sceneFilterManager;

  public static String getVersion() {
    return nativeGetVersion();
  }

  public static native String nativeGetVersion();

  public static int getVersionNum() {
    return nativeGetVersionNum();
  }

  public static native int nativeGetVersionNum();


  public XELogger logger;

  /**
   * Keyed by category, so a later event replaces an earlier one that has not run yet.
   */
  public Map<String, CategorizedRunnable> categorizedEvents = new ConcurrentHashMap<>();

  /**
   * One-shot: cleared right after it fires at the end of a frame.
   */
  public FrameFinishCallback frameFinishCallback;
  public boolean audioPlayerSet = false;

  @SuppressWarnings("unused")
  public interface FrameFinishCallback {
    void onThisFrameFinish();
  }

  /**
   * Static helpers used by the anonymous Runnable in sendEvent to reach this director's pointer
   * and native send.
   */
  public static long pointerOf(XEDirector d) {
    return d.pointer;
  }

  public static void sendNativeDataEvent(XEDirector d, long handler, String name, String content) {
    d.nativeSendDataEvent(handler, name, content);
  }

  public Context appContext;

  @SuppressWarnings("unused")
  public XEDirector(Context c, String tag) {
    appContext = c.getApplicationContext();
    // Created before setTag and initNativeHandles, which both need the native pointer.
    pointer = nativeCreateDirector();
    setTag(tag);
    Log.e("pinch_so_track", "XEDirector init，mPointer：" + pointer);

    initNativeHandles();
  }

  @SuppressWarnings("unused")
  public void activeARSupport(boolean active, boolean drawCamera) {
    if (pointer != 0) {
      nativeActiveARSupport(pointer, active, drawCamera);
    }
  }

  @SuppressWarnings("unused")
  public void addSearchPath(final String path) {
    if (pointer != 0) {
      nativeAddSearchPath(pointer, path);
    }
  }

  public boolean arIsActive() {
    if (pointer != 0) {
      return nativeARIsActive(pointer);
    }
    return false;
  }

  public final void releaseModules() {
    // Assumes initNativeHandles created all four wrappers; arCore and window are created lazily,
    // so they are checked.
    eventDispatcher.release();
    sceneFilterManager.release();
    systemEventDispatcher.release();
    logger.release();
    if (null != arCore) arCore.release();
    if (null != window) window.release();
  }


  @SuppressWarnings("unused")
  public void clearBackground() {
    if (pointer != 0) {
      nativeClearBackground(pointer);
    }
  }

  @SuppressWarnings("unused")
  public void clearEvent() {
    normalEvents.clear();
    deferredEvents.clear();
    categorizedEvents.clear();
  }

  public void queueEvent(Runnable event) {
    // Defaults to the normal queue (mode 1).
    queueEvent(event, 1);
  }

  // 0: keep only the latest event per category, 1: normal queue, 2: deferred queue
  public void queueEvent(Runnable event, int handleMode) {
    // Example: two CategorizedRunnables with category "pose" queued in mode 0 before a frame leave
    // only the second to run. A plain Runnable in mode 0, or any unknown mode, is dropped without
    // being queued.
    switch (handleMode) {
      case 0:
        if (event instanceof CategorizedRunnable) {
          CategorizedRunnable categorized = (CategorizedRunnable) event;
          categorizedEvents.put(categorized.category(), categorized);
        }
        break;
      case 1:
        normalEvents.add(event);
        break;
      case 2:
        deferredEvents.add(event);
        break;
      default:
        break;
    }

  }

  public interface CategorizedRunnable extends Runnable {
    String category();
  }

  /**
   * Depth-first: children are deleted before the directory itself, and the first failure stops the
   * walk and returns false.
   */
  public final boolean deleteRecursively(File r) {
    if (r.isDirectory()) {
      for (String subpath : r.list()) {
        if (!deleteRecursively(new File(r, subpath))) {
          return false;
        }
      }
    }
    return r.delete();
  }

  public final void removeStaleInternalDir() {
    // Run before nativeRun so a leftover internal directory under the library path is gone at
    // start-up.
    String path = libraryPath + "/internal";
    File d = new File(path);
    if (d.isDirectory()) {
      LogUtils.e("发现资源路径下有残留的internal将会删除");
      deleteRecursively(d);
    }
  }

  public final native void nativeAddSearchPath(long pointer, String path);

  public final native void nativeSendDataEvent(long pointer, String dispatcherName, String payload);

  public final native void nativeResizeWindow(long pointer, int w, int h);

  public final native boolean nativeRun(long pointer, AssetManager assetManager, String resPath, int firstOption,
      int secondOption);

  public final native void nativeClearBackground(long pointer);

  public final native void nativePutInfoEx(long pointer, String s);

  public final native String nativeGetTag(long pointer);

  public final native void nativeSetTag(long pointer, String s);

  public final native void nativeLoopTick(long pointer);

  public final native void nativeLoopTickScene(long pointer, String scene);

  public final native void nativeRender(long p);

  public final native void nativeRenderScene(long pointer, String scene);

  public final native void nativeEnableClearColor(long pointer, boolean enabled);

  public final native boolean nativeIsRunning(long pointer);

  public final native void nativeRegisterARModule(long pointer, long ptr);

  public final native long nativeCreateDirector();

  public final native void nativeAddScriptEngine(long pointer, long jsEngine);

  public final native long nativeGetWindow(long ptr);

  public final native long nativeGetXEARCore(long ptr);

  public final native void nativeUpdateSafeArea(long ptr, int top, int left, int bottom, int right);

  public final void initNativeHandles() {
    // Each wrapper is created only when native returns a non-zero handle; otherwise the field
    // stays null.
    long ptr = nativeGetEventDispatcher(pointer);
    if (ptr != 0) {
      eventDispatcher = new XEEventDispatcher(this, ptr);
    }

    ptr = nativeGetSceneFilterManager(pointer);
    if (ptr != 0) {
      sceneFilterManager = new XESceneFilterManager(this, ptr);
    }

    ptr = nativeGetSystemEventDispatcher(pointer);
    if (ptr != 0) {
      systemEventDispatcher = new XESystemEventDispatcher(ptr);
    }

    ptr = nativeGetLogger(pointer);
    if (ptr != 0) {
      logger = new XELogger(ptr);
    }
  }

  @SuppressWarnings("unused")
  public void enableClearColor(boolean enabled) {
    if (pointer != 0) {
      nativeEnableClearColor(pointer, enabled);
    }
  }

  @SuppressWarnings("unused")
  public void end() {
    // Queues are cleared first so no pending runnable runs against released modules; the pointer
    // is zeroed even if it was already 0.
    clearEvent();
    releaseModules();
    if (pointer != 0) {
      nativeEnd(pointer);
    }
    pointer = 0;
    gameThreadId = -1;
  }

  public final native void nativeEnd(long pointer);

  public XEARCore getARCore() {
    // Created once on first request, only while the director is live and native returns a handle;
    // later calls return the cached wrapper.
    if (null == arCore && pointer != 0) {
      long ptr = nativeGetXEARCore(pointer);
      if (ptr != 0) {
        arCore = new XEARCore(this, ptr);
      }
    }
    return arCore;
  }

  public long getGameThreadId() {
    return gameThreadId;
  }

  public String getLibraryPath() {
    return libraryPath;
  }

  public XELogger getLogger() {
    return logger;
  }

  public long getPointer() {
    return pointer;
  }

  public XESceneFilterManager getSceneFilterManager() {
    return sceneFilterManager;
  }

  public XESystemEventDispatcher getSystemEventDispatcher() {
    return systemEventDispatcher;
  }

  @SuppressWarnings("unused")
  public String getTag() {
    if (0 == getPointer()) {
      return null;
    }

    return nativeGetTag(getPointer());
  }

  public XEWindow getWindow() {
    if (window == null && pointer != 0) {
      long ptr = nativeGetWindow(pointer);
      if (ptr != 0) {
        window = new XEWindow(this, ptr);
      }
    }

    return window;
  }

  public XEEventDispatcher getXEEventDispatcher() {
    return eventDispatcher;
  }

  public final void prepareRender() {
    // Off the render thread this only logs an error and still runs the queued events.
    if (!isRenderThread()) {
      LogUtils.e("Director::render 多线程调用rennder 程序就快崩了");
    }
    runPendingEvents();
  }

  public final void runPendingEvents() {
    // The normal-queue size is taken before draining, so runnables added while it runs are
    // executed too but not counted.
    int eventCount = normalEvents.size();
    Runnable r;
    while (!normalEvents.isEmpty()) {
      r = normalEvents.poll();
      if (r != null) r.run();
    }

    // Categorized events are copied and the map cleared before running, so one re-queued during
    // its own run waits for the next frame.
    Queue<Runnable> tmp = new ArrayDeque<>(categorizedEvents.values());
    categorizedEvents.clear();
    while (!tmp.isEmpty()) {
      r = tmp.poll();
      if (r != null) r.run();
    }

    // Example: 60 normal and 50 deferred events give 110, above 100, so all 50 deferred ones are
    // discarded unrun; 60 and 40 give exactly 100 and all run.
    eventCount += deferredEvents.size();
    if (eventCount > 100) {
      deferredEvents.clear();
    }

    while (!deferredEvents.isEmpty()) {
      r = deferredEvents.poll();
      if (r != null) r.run();
    }
  }

  public boolean isRenderThread() {
    // Compares thread ids with the one recorded by a successful run().
    return gameThreadId == Thread.currentThread().getId();
  }

  public boolean isRunning() {
    if (pointer != 0) {
      return nativeIsRunning(pointer);
    } else {
      return false;
    }
  }

  @SuppressWarnings("unused")
  public void loopTick(String sceneName, boolean render) {
    if (!isRunning()) {
      return;
    }
    prepareRender();

    // When render is false, queued events still run and the frame callback still fires; only the
    // native tick is skipped.
    if (render) {
      if (sceneName == null) {
        nativeLoopTick(pointer);
      } else {
        nativeLoopTickScene(pointer, sceneName);
      }
    }
    if (frameFinishCallback != null) {
      frameFinishCallback.onThisFrameFinish();
      frameFinishCallback = null;
    }
  }

  @SuppressWarnings("unused")
  public void putInfoEx(String s) {
    if (pointer != 0) {
      nativePutInfoEx(pointer, s);
    }
  }

  @SuppressWarnings("unused")
  public void registerARModule(long base) {
    if (pointer != 0) {
      nativeRegisterARModule(pointer, base);
    }
  }

  /**
   * Same sequence as loopTick, calling the native render methods instead of the tick methods.
   */
  @SuppressWarnings("unused")
  public void render(String sceneName, boolean render) {
    if (!isRunning()) {
      return;
    }

    prepareRender();

    if (render) {
      if (sceneName == null) {
        nativeRender(pointer);
      } else {
        nativeRenderScene(pointer, sceneName);
      }
    }
    if (frameFinishCallback != null) {
      frameFinishCallback.onThisFrameFinish();
      frameFinishCallback = null;
    }
  }

  @SuppressWarnings("unused")
  public void resizeWindow(int w, int h) {
    if (pointer != 0) {
      nativeResizeWindow(pointer, w, h);
    }
  }

  @SuppressWarnings("unused")
  public boolean run() {
    // Uses 1 for both options.
    return this.run(1, 1);
  }

  @SuppressWarnings("unused")
  public boolean run(int firstOption, int secondOption) {
    // A null or empty library path fails without touching native code or the stale directory.
    if (TextUtils.isEmpty(libraryPath)) {
      return false;
    }
    removeStaleInternalDir();

    AssetManager assetManager = appContext.getAssets();
    boolean result = false;

    if (pointer != 0) {
      result = nativeRun(pointer, assetManager, libraryPath, firstOption, secondOption);
    }

    // The calling thread becomes the render thread only on success, so later queueing and
    // sendEvent decisions depend on which thread called run().
    if (result) {
      gameThreadId = Thread.currentThread().getId();
    }

    return result;
  }

  @SuppressWarnings("unused")
  public void sendEvent(final Event d) {
    // Only DataEvent instances are sent; other Event types are ignored.
    if (d instanceof DataEvent) {
      final DataEvent dataEvent = (DataEvent) d;

      if (isRenderThread()) {
        if (pointer != 0) {
          nativeSendDataEvent(pointer, dataEvent.getName(), dataEvent.getContent());
        }
      } else {
        // Posted to the normal queue; the pointer is checked again when it runs because end() may
        // have been called in between.
        queueEvent(new Runnable() {
          @Override
          public void run() {
            if (pointerOf(XEDirector.this) != 0) {
              sendNativeDataEvent(XEDirector.this, pointerOf(XEDirector.this), dataEvent.getName(),
                  dataEvent.getContent());
            }
          }
        });
      }
    }
  }

  @SuppressWarnings("unused")
  public void setAudioPlayer(IXEAudioPlayer audioPlayer) {
    if (pointer != 0) {
      // Only the first call made while the director is live reaches native code; calls while the
      // pointer is 0 do not set the flag.
      if (!audioPlayerSet) {
        nativeSetAudioPlayer(pointer, audioPlayer);
        audioPlayerSet = true;
      } else {
        LogUtils.e("[XE3DEngine Java][ERROR] you can't call setAudioPlayer more then once !!!");
      }
    }
  }

  @SuppressWarnings("unused")
  public void setLibraryPath(final String path) {
    libraryPath = path;
  }


  @SuppressWarnings("unused")
  public void setOnThisFrameFinishCallback(FrameFinishCallback callback) {
    frameFinishCallback = callback;
  }

  @SuppressWarnings("unused")
  public void setScriptEngine(final ScriptEngine engine) {
    if (pointer != 0) {
      // engine must be non-null, since its native handle is read before the call.
      nativeAddScriptEngine(pointer, engine.getNative());
    }
  }

  @SuppressWarnings("unused")
  public void setTag(final String tag) {
    // Does nothing once end() has zeroed the pointer.
    if (0 == getPointer()) {
      return;
    }

    nativeSetTag(getPointer(), tag);
  }

  @SuppressWarnings("unused")
  public void updateSafeArea(int top, int left, int bottom, int right) {
    if (pointer != 0) {
      nativeUpdateSafeArea(pointer, top, left, bottom, right);
    }
  }


  public final native void nativeSetAudioPlayer(long ptr, IXEAudioPlayer player);

  public final native void nativeActiveARSupport(long pointer, boolean flag, boolean flag1);

  public final native long nativeGetSceneFilterManager(long ptr);

  public final native long nativeGetEventDispatcher(long ptr);

  public final native boolean nativeARIsActive(long pointer);

  public final native long nativeGetSystemEventDispatcher(long ptr);

  public final native long nativeGetLogger(long p);

}
