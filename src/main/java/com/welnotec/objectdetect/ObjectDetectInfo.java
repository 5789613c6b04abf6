package com.welnotec.objectdetect;

import com.welnotec.MMBox;

/**
 * 
 * @brief the result information of ObjectDetect.
 * 
 */
public class ObjectDetectInfo {
    /**
     * Boxes found in the frame; at most one unless detect_all_ is set.
     */
    public MMBox[] detect_results_;
}
