package com.welnotec.mangaface;

import java.io.Serializable;

/**
 * 
 * @brief the settings for Mangaface module
 * 
 */
public class MangaFaceParams implements Serializable {

    /**
     * 传入的人脸区域，横向宽度
     */
    public int image_width_;
    /**
     * 传入的人脸区域，纵向高度
     */
    public int image_height_;
    /**
     * 获取到的人脸区域Landmark点坐标
     * 本字段为必传字段，如果没有添加正确的值，会直接报错
     */
    public float[] landmarks96_;
    /**
     * 漫画图片横向宽度
     */
    public int manga_width_;
    /**
     * 漫画图片纵向高度
     */
    public int manga_height_;
    /**
     * 漫画图片上的Landmark点坐标
     * 本字段为必传字段，如果没有添加正确的值，会直接报错
     */
    public float[] manga_landmarks_;
    /**
     * 人脸的欧拉角
     */
    public float[] euler_angles_;

}
