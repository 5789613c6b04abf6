/*
 * Loads each typeface once per path and returns the same instance from a shared static map
 * afterwards.
 */
package jallavo.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
	public static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	/**
	 * 如果文件路径以 "/" 开头，则寻找文件系统的路径，否则寻找 assets 目录下面的文件。
	 */
	synchronized public static Typeface get(Context context, String path) {
		// Only the first request for a path loads it, and synchronized stops two threads loading
		// it twice.
		if (!cache.containsKey(path)) {
			Typeface tf;
			if (path.startsWith("/")) {
				tf = Typeface.createFromFile(path);
			} else {
				tf = Typeface.createFromAsset(context.getAssets(), path);
			}
			cache.put(path, tf);
		}
		return cache.get(path);
	}

}
