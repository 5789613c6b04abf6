/*
 * Wraps a native multi-part segmentation object held as a long handle. The static block loads the
 * native libraries once per class, the constructor creates the native object, one LoadModel call
 * feeds it model bytes, and ProcessFrame runs only after a load succeeded. Every instance method
 * that touches the handle is synchronized, so the handle and the inited and releasing flags change
 * together. Release hands teardown to a background thread, which zeroes the handle so later calls
 * return false or do nothing.
 */
package com.welnotec.segmentMultiPart;

import android.util.Log;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class SegmentMultiPart {
	/**
	 * Shared by all instances; once false, most entry points return false or do nothing.
	 */
	private static boolean initok = true;
    /**
     * True from Release until the background teardown finishes.
     */
    private boolean releasing = false;
    /**
     * Native object handle; 0 means not created or already released.
     */
    private long mOBJPtr = 0;
    /**
     * Set from the native load result; blocks a second load and gates ProcessFrame.
     */
    private boolean inited = false;
    
	// load native libraries
	static {
        init();
    }
	
	public static boolean init() {
        // The Windows branch has no catch, so a load failure there throws instead of clearing
        // initok.
        if(OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");

            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_segmentMultiPart");
        } else {
            // Loads go from the C++ runtime and MNN up to the segmentation library; a throw at any
            // step stops the rest and marks the class unusable.
            try {
                System.loadLibrary("c++_shared");
                
                System.loadLibrary("MNN");
                System.loadLibrary("MNN_CL");
                System.loadLibrary("MNN_Express");
                
                System.loadLibrary("mmcv_base");
                
         
                System.loadLibrary("mmcv_api_base");
              
                System.loadLibrary("mmcv_api_facerecognition");

                System.loadLibrary("mmcv_api_segmentMultiPart");

            } catch (Throwable e) {
                Log.e("mmcv", "failed to load native library" + e.getMessage());
                // A later successful init() returns true but leaves this false.
                initok = false;
                return false;
            }
        }
        
        return true;
	}
	
    public SegmentMultiPart() {
        Create();
    }
    
    public synchronized void Create() {
        if (!initok) {
            return;
        }
        // Without this check, the pending background release would free the newly created handle
        // and zero it.
        if (false == releasing) {
        	mOBJPtr = nativeCreate();
        }
    }

    public synchronized boolean LoadModelSync(String path) {
        if (!initok) {
            return false;
        }

        // With no handle or a model already loaded, returns the current inited without reading the
        // file.
        if (0 != mOBJPtr && inited == false) {
        	byte[] bytes = ReadFile2Bytes.StringPath2Bytes(path);
        	inited = nativeLoadModelSync(mOBJPtr, bytes);
        }
        return inited;
    }

    public synchronized boolean LoadModel(String path) {
        if (!initok) {
            return false;
        }

        // 模型同步加载中时直接返回
        if (OsUtils.maceSyncLoading()) {
            return false;
        }

        if (0 != mOBJPtr && inited == false) {
        	byte[] bytes = ReadFile2Bytes.StringPath2Bytes(path);
            inited = nativeLoadModel(mOBJPtr, bytes);
        }
        return inited;
    }
    
    /**
     * Unlike the other loaders, this one does not check initok.
     */
    public synchronized boolean LoadModelSync(byte[] moduleBytes) {
        if (0 != mOBJPtr && inited == false) {
            inited = nativeLoadModelSync(mOBJPtr, moduleBytes);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] moduleBytes) {
        if (!initok) {
            return false;
        }

        // 模型同步加载中时直接返回
        if (OsUtils.maceSyncLoading()) {
            return false;
        }

        if (0 != mOBJPtr && inited == false) {
            inited = nativeLoadModel(mOBJPtr, moduleBytes);
        }
        return inited;
    }
    
    public synchronized boolean ProcessFrame(MMFrame mmourFrame, SegmentMultiPartParams params, SegmentMultiPartInfo info) {
        if (!initok) {
            return false;
        }
        
        // 模型同步加载中时直接返回
        if (OsUtils.maceSyncLoading()) {
            return false;
        }
        
        // The native call is made only when a handle exists and a model load succeeded.
        if(0 != mOBJPtr && inited) {
            return nativeProcessFrame(mOBJPtr, mmourFrame, params, info);
        } else {
        	return false;
        }
    }
    
    public synchronized boolean FillPoly_mask(MMFrame mmmaskFrame, SegmentMultiPartParams params, SegmentMultiPartInfo info) {
        if (0 != mOBJPtr) {
            // The native result overwrites inited, so it also decides whether later ProcessFrame
            // and LoadModel calls proceed.
            inited = nativeFillPoly_mask(mOBJPtr, mmmaskFrame, params, info);
        }
        return inited;
    }
    
    public synchronized void Reset() {
        if (!initok) {
            return;
        }
        // Leaves inited untouched, so the loaded model stays usable after a reset.
        if(0 != mOBJPtr) {
            nativeReset(mOBJPtr);
        }
    }

    public synchronized void Release() {
        releasing = true;
        // The thread waits on this instance's lock, so teardown starts only after any running
        // synchronized call returns.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ReleaseFunctor();
            }
        }, "segmentationRelease");
        thread.start();
    }

    private synchronized void ReleaseFunctor() {
        if(0 != mOBJPtr) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
        // Cleared even when the handle was already 0, so Create can make a new object again.
        releasing = false;
    }

    private static native long nativeCreate();
    private static native boolean nativeLoadModel(long objPtr, byte[] byteModel);
    private static native boolean nativeLoadModelSync(long objPtr, byte[] byteModel);
    private static native boolean nativeProcessFrame(long objPtr, MMFrame mmourFrame, SegmentMultiPartParams params, SegmentMultiPartInfo info);
    private static native boolean nativeFillPoly_mask(long objPtr, MMFrame mmmaskframe, SegmentMultiPartParams params, SegmentMultiPartInfo info);
    private static native void nativeReset(long objPtr);
    private static native void nativeRelease(long objPtr);

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Garbage collection triggers the same asynchronous release.
        Release();
    }


}
