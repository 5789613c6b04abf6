/*
 * Mutable pair of integer width and height values, both defaulting to zero.
 */
package com.welnotec;

public class MMSize {
    public int width_ = 0;
    public int height_ = 0;
}
