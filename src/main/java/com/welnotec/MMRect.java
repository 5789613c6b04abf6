/*
 * Mutable integer rectangle made of x_, y_, width_ and height_, all zero by default.
 */
package com.welnotec;

public class MMRect {
    public int x_ = 0;
    public int y_ = 0;
    public int width_ = 0;
    public int height_ = 0;
}
