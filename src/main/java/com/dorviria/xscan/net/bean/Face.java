/*
 * Serializable data holder for one tracked face, keeping a list of People entries, an integer
 * track id and a string unique track id behind plain getters and setters with no validation.
 */
package com.dorviria.xscan.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人脸
 */
public class Face implements Serializable {
    /**
     * 人员列表
     */
    private List<People> peoples;
    /**
     * 人脸跟踪id
     */
    private int trackId;

    /**
     * 唯一标识码
     */
    private String uniqueTrackId;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here; null
     * unless set or restored by deserialization.
     */
    public List<People> getPeoples() {
        return peoples;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getUniqueTrackId() {
        return uniqueTrackId;
    }

    public void setPeoples(List<People> peoples) {
        this.peoples = peoples;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setUniqueTrackId(String uniqueTrackId) {
        this.uniqueTrackId = uniqueTrackId;
    }

}
