package com.talvetra.mls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What a Lua state knows of the page that runs it: the page's context (its Activity), url and the
 * container its views show in. It is the Java object the page sets on its Globals.
 */
public class PageHost {
    public Context target;
    public String url;
    public ViewGroup container;

    public PageHost(Context target, String url, ViewGroup container) {
        this.target = target;
        this.url = url;
        this.container = container;
    }

    /** The host of the page that runs this Lua state, or null. */
    public static PageHost of(com.talvetra.mls.vm.Globals globals) {
        Object o = globals == null ? null : globals.getJavaUserdata();
        return o instanceof PageHost ? (PageHost) o : null;
    }
}
