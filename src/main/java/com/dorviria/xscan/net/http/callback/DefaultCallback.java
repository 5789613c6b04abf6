/*
 * Concrete callback that does nothing. Success and error are ignored and parsing always yields
 * null, so subclasses override only the hooks they need.
 */
package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.Call;
import okhttp3.Response;

@Keep
public class DefaultCallback<T> extends AbstractCallback<T> {
    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public T onParseResponse(Response response) {
        return null;
    }
}
