package com.welnotec.imgloader;

/**
 *
 * @brief the parameters for ImageLoader.
 *
 */
public class ImageLoaderParams {
    /**
     * supposed destination output format after parsing the image
     */
    public int dst_format_ = 0;
    /**
     * if 0 == max_length_, will save the parse image MMFrame with its original size
     * else, will auto rotate by its EXIF infomation, and make the max(height,width) <= max_length_
     */
    public int max_length_ = 0;
}
