/*
 * Describes a profile video: its path, cover image path and aspect ratio, with getters and setters
 * only. The ratio field is read from a JSON key other than its own name.
 */
package com.pelrotia.moremo.biz.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MediaVideoEntity implements Serializable {

    /**
     * 视频地址
     */
    private String videoPath;
    /**
     * 视频宽高比（宽 / 高）
     */
    @JSONField(name = "widthHeightRatio")
    private float videoRatio;
    /**
     * 视频预览图地址
     */
    private String videoCoverPath;

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * fastjson fills this from the key widthHeightRatio; it stays 0f when the key is absent, so
     * dividing a width by it then yields Infinity.
     */
    public float getVideoRatio() {
        return videoRatio;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoRatio(float videoRatio) {
        this.videoRatio = videoRatio;
    }


}
