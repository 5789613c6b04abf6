/*
 * Global mutable switch for verbose output, true unless reassigned.
 */
package com.talvetra.baseutil;

public class Pragma {
	public static boolean ENABLE_VERBOSE = true;
}
