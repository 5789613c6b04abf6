package com.welnotec.imgloader;

import com.welnotec.MMFrame;

/**
 * 
 * @brief the result information of ImageLoader.
 *
 */
public class ImageLoaderInfo {
    /**
     * if parse image OK, then the mmframe will be a MM_AKQ format MMFrame
     */
    public MMFrame mmframe_;
    /**
     * scale_ratio means the scalling ratio of loaded image when we get this mmframe from local file
     * here the scale_ratio_ is for your reference only
     */
    public float scale_ratio_ = 1.0f;
}
