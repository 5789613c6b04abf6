/*
 * Holds two integer resource identifier constants, primaryId and secondaryId, as fixed values.
 */
package app.attributes;

public final class ResourceIds {
	
	public static final int primaryId = 0x7f090003;
	
	public static final int secondaryId = 0x7f090018;
	
}
