/*
 * Serializable holder for a voice clip's URL, duration and audit status, exposed through plain
 * getters and setters with no checks.
 */
package com.pelrotia.moremo.biz.user.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape and any field
 * change breaks older serialized data.
 */
public class UserVoiceEntity implements Serializable {
    private long voiceDuration;
    private String voiceUrl;
    private int auditStatus;

    public int getAuditStatus() {
        return auditStatus;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
