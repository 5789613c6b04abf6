/*
 * Loads the native library wpadata when the class is first used and exposes its one native string
 * function.
 */
package com.talvetra.mdata.uitls;

import android.content.Context;

public class Coded {


	 static {
		 try {
			 System.loadLibrary("wpadata");
		 }catch (Exception e) { }
	 }

	/**
	 * synchronized on the class, so calls into the native method run one at a time.
	 */
	public synchronized static String callNative(Context context, String src, String action, int type) {
		return Coded.m(context, src, action, type);
	}
    public native static String m(Context context, String src, String action, int type);
}
