/*
 * Contract for a component that loads a native library given its name.
 */
package com.talvetra.baseutil;

public interface IjkLibLoader {
	void loadLibrary(String libName);
}
