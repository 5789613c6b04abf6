/*
 * Result listener that takes a typed success value, or an integer state with an error message.
 */
package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import com.dorviria.xscan.utils.keepflag.KeepAllFlagInterface;

@Keep
public interface OnResultCallback<T> extends KeepAllFlagInterface {
    void onSuccess(T t);

    void onError(int state, String error);
}
