/*
 * Mutable pair whose two fields are replaced together by set or nulled by clear.
 */
package com.galravan.radar.core;

public class Pair<F, S> {
    public F first;

    public S second;

    public Pair() {
    }

    public void clear() {
        first = null;
        second = null;
    }

    public void set(F f, S s) {
        first = f;
        second = s;
    }
}
