/*
 * Callback interface with one method, called when a liveness check succeeds.
 */
package com.dorviria.xscan.listener;

import androidx.annotation.Keep;

@Keep
public interface OnAliveCheckListener {
    /**
     * 活体检测成功
     */
    void onAliveCheckSuccessed();
}
