/*
 * Register step values: NONE, FRONT and UNFRONT, each with a matching DONE value.
 */
package com.dorviria.xscan.bean;

import androidx.annotation.Keep;

@Keep
public enum MNRegisterStep {
    MN_REGISTER_STEP_NONE,
    MN_REGISTER_STEP_FRONT,
    MN_REGISTER_STEP_FRONT_DONE,
    MN_REGISTER_STEP_UNFRONT,
    MN_REGISTER_STEP_UNFRONT_DONE
}
