/*
 * JSON response envelope with an error code, a message and the server time, carrying no data
 * payload.
 */
package com.talvetra.moremo.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ApiResponseNonDataWareEntity implements Serializable {
    private static final long serialVersionUID = -5590526775458005165L;
    @JSONField(name = "em")
    public String em;

    /**
     * Defaults to -1, so a response without ec is not successful.
     */
    @JSONField(name = "ec")
    public int ec = -1;

    @JSONField(name = "timesec")
    public long timeSec;

    public int getEc() {
        return this.ec;
    }

    public String getEm() {
        return this.em;
    }

    public long getTimeSec() {
        return this.timeSec;
    }

    /**
     * Success only when ec is 0; for example, ec 1 or a missing ec (-1) gives false.
     */
    public boolean isSuccessful() {
        return this.ec == 0;
    }

    public void setEc(int paramInt) {
        this.ec = paramInt;
    }

    public void setEm(String paramString) {
        this.em = paramString;
    }

    public void setTimeSec(long paramLong) {
        this.timeSec = paramLong;
    }

}
