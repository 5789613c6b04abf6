/*
 * Extends MMRect with a float score, an integer class index and a class name that defaults to
 * "NAN".
 */
package com.welnotec;

public class MMBox extends MMRect {
    public float score_ = 0;
    public int class_index_ = 0;
    public String class_name_ = "NAN";
}
