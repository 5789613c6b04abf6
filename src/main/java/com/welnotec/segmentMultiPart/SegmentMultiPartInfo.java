/*
 * Result holder for SegmentMultiPart calls; mask_ carries the mask as bytes.
 */
package com.welnotec.segmentMultiPart;

public class SegmentMultiPartInfo {
	public byte[] mask_;
}
