package com.welnotec.objecttracker;

import com.welnotec.MMRect;

/**
 * 
 * @brief the result information of ObjectTracker.
 * 
 */
public class ObjectTrackerInfo {
    /**
     * Rectangle of the tracked object in the current frame.
     */
    public MMRect rect_;
}
