/*
 * Mutable two-field holder, filled through its public fields after construction.
 */
package com.mm.rifle;

public class Pair2<F, S> {
    public F first;
    public S second;
}
