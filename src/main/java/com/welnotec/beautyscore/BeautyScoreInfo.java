/*
 * Output holder with a float score and an integer type, both starting at -1.
 */
package com.welnotec.beautyscore;

public class BeautyScoreInfo {

    public float beauty_score = -1.0f;
    public int beauty_type = -1;

}
