/*
 * Serializable record of one person entry, holding a feature string, a person id and a double
 * similarity score in plain fields with getters and setters.
 */
package com.dorviria.xscan.net.bean;

import java.io.Serializable;

/**
 * 人员信息
 */
public class People implements Serializable {
    /**
     * 特征
     */
    private String features;
    /**
     * 人员id
     */
    private String personId;
    /**
     * 相似度分值
     */
    private double score;

    public String getFeatures() {
        return features;
    }

    public String getPersonId() {
        return personId;
    }

    /**
     * Yields 0.0 when never set; no range check is applied to the score.
     */
    public double getScore() {
        return score;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
