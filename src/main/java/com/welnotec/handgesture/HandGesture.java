/*
 * Wraps a native hand-gesture object reached through a long handle. The constructor creates the
 * handle, and a LoadModel overload must succeed before ProcessFrame forwards the frame, params and
 * output info object to native code. Release frees the handle and clears the loaded flag, so after
 * Create a fresh LoadModel is needed. Every method except finalize is synchronized on the
 * instance.
 */
package com.welnotec.handgesture;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class HandGesture {

	/**
	 * Zero means no native object exists, and each native call is guarded by a check on it.
	 */
	private long mOBJPtr = 0;
	private boolean inited = false;

	public HandGesture(){
		Create();
	}

	public synchronized void Create(){
		// Releasing first frees any earlier native object before the handle is overwritten, so it
		// is not lost.
		Release();
		mOBJPtr = nativeCreate();
	}

	public synchronized boolean LoadModel(String module_path) {
		// Once a model is loaded, further loads are skipped and the stored result is returned.
		if(mOBJPtr != 0 && !inited) {
			byte[] module_bytes = ReadFile2Bytes.StringPath2Bytes(module_path);
			inited = nativeLoadModel(mOBJPtr, module_bytes);
		}
		return inited;
	}

	public synchronized boolean ProcessFrame(MMFrame mmframe, HandGestureParams params, HandGestureInfo info){
		if (mOBJPtr != 0 && inited) {
			return nativeProcessFrame(mOBJPtr, mmframe, params, info);
		}
		return false;
	}

	public synchronized void Release(){
		if (mOBJPtr != 0){
			nativeRelease(mOBJPtr);
			mOBJPtr = 0;
			inited = false;
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		Release();
	}

	public synchronized boolean LoadModel(byte[] module_bytes) {
		if(mOBJPtr != 0 && !inited) {
			inited = nativeLoadModel(mOBJPtr, module_bytes);
		}
		return inited;
	}

	private static native long nativeCreate();
	private static native boolean nativeLoadModel(long handler, byte[] module_bytes);
	private static native boolean nativeProcessFrame(long handler, MMFrame mmframe, HandGestureParams params, HandGestureInfo info);
	private static native void nativeRelease(long handler);

	static {
		// On other platforms the C++ runtime and MNN libraries are loaded in this order before the
		// API libraries.
		if (OsUtils.isWindows()) {
			System.loadLibrary("mmcv_base");
			System.loadLibrary("mmcv_api_base");
			System.loadLibrary("mmcv_api_handgesture");
		} else {
			System.loadLibrary("c++_shared");
			System.loadLibrary("MNN");
			System.loadLibrary("MNN_CL");
			System.loadLibrary("MNN_Express");
			System.loadLibrary("mmcv_base");
			System.loadLibrary("mmcv_api_base");
			System.loadLibrary("mmcv_api_handgesture");
		}
	}

}
