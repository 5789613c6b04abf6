/*
 * Holds four fixed resource identifiers as compile-time constants for use elsewhere.
 */
package app.res2;

public final class ResIdsGroup {
	public static final int resIdOne = 0x7f0803c4;

	public static final int resIdTwo = 0x7f08059b;

	public static final int resIdThree = 0x7f08059c;

	public static final int resIdFour = 0x7f0805be;
}
