/*
 * Input parameters extending BaseParams with one flat float coordinate array, null until assigned.
 */
package com.welnotec.beautyscore;

import com.welnotec.BaseParams;

public class BeautyScoreParams extends BaseParams {

    public float[] coord_96pt_;

}
