package com.dorviria.xscan.utils;

/**
 * Names of the scan SDK's folders under {@link FileUtil#getRootDir()}.
 */
public class MDir {
    /** Working files of the scan (debug frames). */
    public static final String mn = "mn";
    /** Face crops taken during a liveness check, uploaded and then deleted. */
    public static final String mn_images = "mn_images";
}
