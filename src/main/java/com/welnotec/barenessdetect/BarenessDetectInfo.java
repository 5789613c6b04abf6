/*
 * Result holder with a single integer state field, which is zero until set.
 */
package com.welnotec.barenessdetect;

public class BarenessDetectInfo
{
    public int ret_state_;
}
