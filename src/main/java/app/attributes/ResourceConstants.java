/*
 * Holds a single integer resource identifier constant, accentId, for shared use.
 */
package app.attributes;

public final class ResourceConstants {
	
	public static final int accentId = 0x7f0e0000;
	
}
