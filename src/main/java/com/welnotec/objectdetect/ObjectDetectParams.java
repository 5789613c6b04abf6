package com.welnotec.objectdetect;

import com.welnotec.BaseParams;

/**
 * 
 * @brief the parameters for ObjectDetect.
 * 
 */
public class ObjectDetectParams extends BaseParams{
    /**
     * if false, only the one main object is detected
     * else, all the objects in the mmframe image are detected
     */
    public boolean detect_all_ = false;
    /**
     * max detected object num
     */
    public int object_num_ = 1;
}
