package com.welnotec.objecttracker;

import com.welnotec.MMRect;

/**
 * 
 * @brief the parameters for ObjectTracker.
 * 
 */
public class ObjectTrackerParams {
    /**
     * the tracked rect
     */
    public MMRect rect_;
    /**
     * indicate whether to update model
     */
    public boolean update_model_ = true;
}
