package com.welnotec.mangaface;

/**
 * 
 * @brief the infomation of Mangaface module
 *  
 *
 */
public class MangaFaceInfo {
    
    /**
     * Landmark coordinates filled by the Mangaface module; the name suggests 96 face points plus
     * four extra points.
     */
    public float[] landmarks96_plus4_pts_;
    /**
     * 四个框角对应人脸区域的顶点Landmark点坐标
     */
    public float[] src_points_;
    /**
     * 四个框角对应图像边界的顶点Landmark点坐标
     */
    public float[] dst_points_;

    /**
     * 保存创建texture纹理图像的四个锚点坐标，距离原图四边预留了部分空间
     */
    public float[] manga_tex_points_; 
    
    /**
     * 人脸检测区域的左上角坐标
     */
    public float[] sq_tl;
    /**
     * 人脸检测区域的右下角坐标
     */
    public float[] sq_br;

    
}
