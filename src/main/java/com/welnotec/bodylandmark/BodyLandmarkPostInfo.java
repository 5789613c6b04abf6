/*
 * Output holder for 2D keypoints, 3D body parameters and their 2D projections, stored as public
 * two-dimensional arrays.
 */
package com.welnotec.bodylandmark;

import com.welnotec.MMJoint;

public class BodyLandmarkPostInfo{
    // 返回所有关键点的二维坐标。
    public MMJoint multi_person_ [][];

    // 返回人体的三维参数。
    public float multi_body_3dparams_ [][];

    // 返回所有关键点的三维坐标的二维投影。
    public MMJoint multi_body_3dto2d_ [][];

}
