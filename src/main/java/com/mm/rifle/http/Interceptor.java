/*
 * Contract for a step that can inspect or replace a request before passing it on.
 */
package com.mm.rifle.http;

import java.io.IOException;

public interface Interceptor {
    interface Chain {
        Request request();
        Response proceed(Request request) throws IOException;
    }
    /**
     * An implementation either returns its own Response or calls chain.proceed to hand a request,
     * possibly a different one, to the next interceptor in the chain.
     */
    Response intercept(Chain chain) throws IOException;
}
