/*
 * Base class for the data payloads of responses, holding the integer ec field that every subclass
 * inherits.
 */
package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

@Keep
public class BaseDataBean {
    private int ec;

    public int getEc() {
        return ec;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

}
