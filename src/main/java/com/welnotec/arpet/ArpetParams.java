/*
 * Per-frame settings for Arpet.ProcessFrame. Its five switches default to true, while its float
 * thresholds stay 0 until the caller sets them.
 */
package com.welnotec.arpet;

import com.welnotec.videoprocessor.VideoParams;

public class ArpetParams extends VideoParams {

    public boolean quality_switch_ = true;
    public boolean face_detect_switch_ = true;
    public boolean photostation_switch_ = true;
    public boolean scenary_switch_ = true;
    public boolean exposed_switch_ = true;

    public float clarity_top_;
    public float clarity_down_;
    public float face_ratio_;
    public float brightness_down_;
    public float face_anguler_;
}
