/*
 * Holds two public int fields, both zero until assigned; no methods.
 */
package com.welnotec.flowextent;

public class FlowExtentInfo {
    public int global_;
    public int local_;
}
