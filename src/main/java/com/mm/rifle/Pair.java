/*
 * Mutable pair with public fields that callers read and assign directly; clear nulls both.
 */
package com.mm.rifle;

public class Pair<F, S> {
    public F first;
    public S second;

    public void clear() {
        this.first = null;
        this.second = null;
    }

    public void set(F f, S s) {
        this.first = f;
        this.second = s;
    }
}
