/*
 * Holds the strings that describe an uploaded chat resource: a url and four one-letter fields,
 * each with a plain getter and setter that do no checks.
 */
package com.pelrotia.moremo.biz.chat.entity;

import java.io.Serializable;

public class ChatUploadResourceData implements Serializable {

    private static final long serialVersionUID = -5649408967072917106L;
    /**
     * The one-letter fields are stored and returned exactly as set, null included, and nothing
     * here links them to url.
     */
    private String B;
    private String L;
    private String M;
    private String S;
    private String url;

    public String getB() {
        return this.B;
    }

    public String getL() {
        return this.L;
    }

    public String getM() {
        return this.M;
    }

    public String getS() {
        return this.S;
    }

    public String getUrl() {
        return this.url;
    }

    public void setB(String value) {
        this.B = value;
    }

    public void setL(String value) {
        this.L = value;
    }

    public void setM(String value) {
        this.M = value;
    }

    public void setS(String value) {
        this.S = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
