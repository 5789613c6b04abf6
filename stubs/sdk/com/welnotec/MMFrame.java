/* Stand-in (vendor CV engine, native): one image handed to a detector. */
package com.welnotec;

public class MMFrame {
    public byte[] data_ptr_;
    public int data_len_;
    public int width_;
    public int height_;
    public int step_;
    public int format_;
}
