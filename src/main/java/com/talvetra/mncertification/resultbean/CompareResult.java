/*
 * Public-field holder for a comparison outcome: score, personId, result code, quality code and
 * beauty score.
 */
package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

@Keep
public class CompareResult {
    public double score;
    public String personId;
    public int resultCode;
    public int qualityCode;
    public float beautyScore;
}
