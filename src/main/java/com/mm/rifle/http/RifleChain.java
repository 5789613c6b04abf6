/*
 * Moves a request along a shared interceptor array one position at a time, each chain object
 * recording the index of the interceptor that received it.
 */
package com.mm.rifle.http;

import java.io.IOException;

public class RifleChain implements Interceptor.Chain {

    /**
     * Position in interceptors of the interceptor this chain was handed to.
     */
    private int index;
    private Interceptor[] interceptors;
    private Request request;

    public RifleChain(int index, Interceptor[] interceptors, Request request) {
        this.index = index;
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        if(index>=interceptors.length)
            throw new RuntimeException("error interceptors length");
        Interceptor.Chain chain = new RifleChain(index+1, interceptors, request);
        return interceptors[index+1].intercept(chain);
    }

    @Override
    public Request request() {
        return request;
    }
}
