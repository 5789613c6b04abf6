/*
 * Holds one fixed resource identifier and an alias of the white color resource.
 */
package app.res2;

public final class ResIdsSmall {
	public static final int resId = 0x7f0500a4;
	public static final int white = com.pelrotia.moremo.R.color.white;
}
