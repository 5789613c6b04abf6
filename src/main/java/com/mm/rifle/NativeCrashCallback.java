/*
 * The native side calls onCrash with the descriptor of each crash.
 */
package com.mm.rifle;

public interface NativeCrashCallback {
	void onCrash(NativeCrashDescriptor descriptor);
}
