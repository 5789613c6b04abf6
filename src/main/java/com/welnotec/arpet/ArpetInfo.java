/*
 * Output object that Arpet.ProcessFrame passes to native code, extended with six int result
 * fields.
 */
package com.welnotec.arpet;

import com.welnotec.videoprocessor.VideoInfo;

public class ArpetInfo extends VideoInfo {

    public int quality_arpet_;
    public int upwardshot_;
    public int scenary_;
    public int exposed_;
    public int photostation_;
    public int groupphoto_;
}
