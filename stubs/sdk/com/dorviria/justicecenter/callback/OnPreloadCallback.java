package com.dorviria.justicecenter.callback;

import com.dorviria.justicecenter.resource.ResResult;

import java.util.Map;

/** Stand-in (see JusticeCenter): the result of preloading a scene's model resources. */
public interface OnPreloadCallback {

    void onPreloadCallback(Map<String, ResResult> results);

    void onFailed(String error);
}
