/*
 * Exposes a lazily created singleton over native methods loaded from the mcoded library, plus two
 * output-type constants. computeOutputDataLength simply forwards its two arguments to csjh7OhLe85
 * and returns that result unchanged.
 */
package com.talvetra.momosec.jni;

import android.content.Context;

public class Native {

    public static final int ENC_OUTPUT_TYPE_AES_ENC = 1;
    public static final int ENC_OUTPUT_TYPE_AES_DEC = 2;

    static {
        // Runs once, at class initialization; if the library cannot be loaded, initializing this
        // class fails, so no instance or native call is ever reached.
        System.loadLibrary("mcoded");
    }

    public native int a49kdEba83(Context ctx, byte[] output, int outputType, byte[] input, int size, byte[] outBuf);

    public native int a9ehcDdu3j(Context ctx, byte[] output, int outputType, byte[] input, int size, byte[] outBuf);

    /**
     * 计算 data length
     */
    public native int csjh7OhLe85(int outputDataType, int dataSize);

    public native String rsa_crypto(Context ctx, String in, String type);
    public native String rsa_decrypto(String ecodestr);

    private static Native instance = null;

    public static Native getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (Native.class) {
            if (instance == null) {
                instance = new Native();
            }
            return instance;
        }
    }

    private Native() {
    }

    /**
     * 计算输出数据的长度
     */
    public int computeOutputDataLength(int outputLength, int srcDataSize) {
        return csjh7OhLe85(outputLength, srcDataSize);
    }

}
