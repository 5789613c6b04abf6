/*
 * Defines one step of a request chain: the step receives the chain, may change its request, and
 * either returns a response or calls proceed.
 */
package com.mm.rifle.http;

import java.io.IOException;

public interface Interceptor2 {

    Response2 intercept(Chain chain) throws IOException;

    interface Chain {

        Request2 request();

        Response2 proceed(Request2 request) throws IOException;
    }

}
