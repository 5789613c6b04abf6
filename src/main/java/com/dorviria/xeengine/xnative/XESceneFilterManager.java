/*
 * Java front end for a native scene object, covering scene loading and unloading, camera facing,
 * recording, location frames and timeline ticks. Most public instance methods wrap their work in a
 * Runnable passed to postEvent, so the native call happens only when that Runnable runs. Each
 * Runnable goes through a static dispatch helper, which calls the native method on the given
 * manager with the given handle. Inside the Runnable, the instance methods read getNativePtr() for
 * that handle. getActorLocationFrame is the only exception: it calls native code directly and
 * returns its array.
 */
package com.dorviria.xeengine.xnative;

import app.engine.nativeio.NativeHandle;

public final class XESceneFilterManager extends NativeHandle {
    public final native void nativeLoadSceneWithId(long nativeHandle, String sceneId, String jsonPath);
    public final native void nativeRotateCamera(long nativeHandle, boolean isFront);
    public final native void nativeEnabledRecoreding(long nativeHandle, boolean isBegin);
    public final native void nativeUnloadScene(long nativeHandle, String sceneId);
    public final native void nativeUpdateRelationLocationFrame(long nativeHandle, float[] frame, String sceneId);
    public final native void nativeUpdateRelationLocationFrameWithTrackId(long nativeHandle, int trackId, float[] frame, String sceneId);
    public final native void nativeTickTimeLineAndFrameSequence(long nativeHandle, float deltaTime, int seqeunceId, String tagName);
    public final native float[] nativeGetActorLocationFrame(long nativeHandle, String tagName);


    /**
     * These helpers pass nativeHandle through unchanged; nothing checks that it equals
     * manager.getNativePtr().
     */
    public static void dispatchLoadSceneWithId(XESceneFilterManager manager, long nativeHandle, String sceneId, String jsonPath){
        manager.nativeLoadSceneWithId(nativeHandle, sceneId, jsonPath);
    }

    public static void dispatchRotateCamera(XESceneFilterManager manager, long nativeHandle, boolean isFront){
        manager.nativeRotateCamera(nativeHandle, isFront);
    }

    public static void dispatchEnabledRecording(XESceneFilterManager manager, long nativeHandle, boolean isBegin){
        manager.nativeEnabledRecoreding(nativeHandle, isBegin);
    }

    public static void dispatchUnloadScene(XESceneFilterManager manager, long nativeHandle, String sceneId){
        manager.nativeUnloadScene(nativeHandle, sceneId);
    }

    public static void dispatchUpdateRelationLocationFrame(XESceneFilterManager manager, long nativeHandle, float[] frame, String sceneId){
        manager.nativeUpdateRelationLocationFrame(nativeHandle, frame, sceneId);
    }

    public static void dispatchUpdateRelationLocationFrameWithTrackId(XESceneFilterManager manager, long nativeHandle, int trackId, float[] frame, String sceneId){
        manager.nativeUpdateRelationLocationFrameWithTrackId(nativeHandle, trackId,frame, sceneId);
    }

    public static void dispatchTickTimeLineAndFrameSequence(XESceneFilterManager manager, long nativeHandle, float deltaTime, int seqeunceId, String tagName){
        manager.nativeTickTimeLineAndFrameSequence(nativeHandle, deltaTime, seqeunceId, tagName);
    }

    /**
     * Runs the native call at once on the calling thread instead of going through postEvent, and
     * returns the array native code produces.
     */
    public float[] getActorLocationFrame(String tagName){
        return nativeGetActorLocationFrame(getNativePtr(), tagName);
    }

    /**
     * Passes the director and the native handle to NativeHandle; the handle is what getNativePtr()
     * later returns.
     */
    public XESceneFilterManager(XEDirector director, long nativeHandle) {
        super(director, nativeHandle);
    }

    public void setBeginRecord(boolean bRecord){
        postEvent(new Runnable() {
            @Override
            public void run() {
                // getNativePtr() is called inside run, so the pointer is read when the Runnable
                // executes, not when setBeginRecord was called.
                dispatchEnabledRecording(XESceneFilterManager.this, getNativePtr(), bRecord);
            }
        });
    }

    public void setFrontCamera(boolean bFront){
        postEvent(new Runnable() {
            @Override
            public void run() {
                dispatchRotateCamera(XESceneFilterManager.this, getNativePtr(), bFront);
            }
        });
    }

    public void loadSceneWithId(String sceneId, String jsonPath){
        postEvent(new Runnable() {
            @Override
            public void run() {
                // sceneId and jsonPath are captured as given; no null or empty check is made
                // before they reach native code.
                dispatchLoadSceneWithId(XESceneFilterManager.this, getNativePtr(), sceneId, jsonPath);
            }
        });
    }

    public void unloadScene(String sceneId){
        postEvent(new Runnable() {
            @Override
            public void run() {
                dispatchUnloadScene(XESceneFilterManager.this, getNativePtr(), sceneId);
            }
        });
    }

    public void updateRelationLocation(float[] frame, String sceneId){
        // A null frame or one shorter than four elements is silently dropped and nothing is
        // posted; for example, a length 3 array posts no event, while a length 6 array is passed
        // whole.
        if(frame != null && frame.length >= 4){
            postEvent(new Runnable() {
                @Override
                public void run() {
                    // The array reference itself is captured, not a copy, so any change the caller
                    // makes to frame before the Runnable runs is what native code receives.
                    dispatchUpdateRelationLocationFrame(XESceneFilterManager.this, getNativePtr(), frame, sceneId);
                }
            });
        }
    }

    public void updateRelationLocationWithTrackId(int trackId, float[] frame, String sceneId){
        // Uses the same four-element minimum as updateRelationLocation; trackId is passed to
        // native code unchecked.
        if(frame != null && frame.length >= 4){
            postEvent(new Runnable() {
                @Override
                public void run() {
                    dispatchUpdateRelationLocationFrameWithTrackId(XESceneFilterManager.this, getNativePtr(), trackId, frame, sceneId);
                }
            });
        }
    }

    public void tickTimeLineAndFrameSequence(float deltaTime, int sequenceId, String keys){
        postEvent(new Runnable() {
            @Override
            public void run() {
                // keys is sent as the native tagName argument, and sequenceId as seqeunceId.
                dispatchTickTimeLineAndFrameSequence(XESceneFilterManager.this, getNativePtr(), deltaTime, sequenceId, keys);
            }
        });
    }
}
