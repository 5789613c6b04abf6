package com.talvetra.mls;

import java.io.Serializable;
import java.util.HashMap;

/** What a Lua page is opened with: its url, the extra values handed to the script, and whether it shows a loading view. */
public class InitData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public HashMap extras;
    public boolean showLoading;

    public InitData(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "InitData{url=" + url + ", extras=" + extras + ", showLoading=" + showLoading + "}";
    }
}
