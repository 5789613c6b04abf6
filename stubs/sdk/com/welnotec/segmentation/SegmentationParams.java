/* Stand-in (vendor CV engine, native): parameters of the segmentation detector. */
package com.welnotec.segmentation;

import com.welnotec.BaseParams;

public class SegmentationParams extends BaseParams {
    public boolean reset_;
    public boolean video_mode_;
}
