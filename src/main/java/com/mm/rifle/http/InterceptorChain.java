/*
 * Walks the interceptor array built by HttpClient.execute. Each instance holds the array, the
 * position of the running interceptor and the current request. proceed creates a fresh chain one
 * position on and invokes the interceptor at that position.
 */
package com.mm.rifle.http;

import java.io.IOException;

public class InterceptorChain implements Interceptor2.Chain {

    public int index;

    public Interceptor2[] interceptors;

    public Request2 request;

    public InterceptorChain(int index, Interceptor2[] interceptors, Request2 request) {
        this.index = index;
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public Response2 proceed(Request2 request) throws IOException {
        if (index >= interceptors.length) throw new RuntimeException("error interceptors length");

        Interceptor2.Chain next = new InterceptorChain(index + 1, interceptors, request);
        // index is the position of the interceptor that is running now, so the next one sits at
        // index + 1; the request passed here, possibly changed, replaces the old one.
        Interceptor2 interceptor = interceptors[index + 1];
        return interceptor.intercept(next);
    }
}
