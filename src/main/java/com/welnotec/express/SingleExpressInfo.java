/*
 * Integer results for left eye, right eye, mouth, head and neck.
 */
package com.welnotec.express;

public class SingleExpressInfo {
    public int lefteye_;

    public int righteye_;

    public int mouth_;

    public int head_;

    public int neck_;
}
