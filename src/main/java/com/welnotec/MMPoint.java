/*
 * Mutable two-dimensional point with integer coordinates, both starting at zero.
 */
package com.welnotec;

public class MMPoint {
    public int x_ = 0;
    public int y_ = 0;
}
