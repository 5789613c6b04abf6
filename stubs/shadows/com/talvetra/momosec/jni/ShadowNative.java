/*
 * Stand-in for the momosec native library (libmcoded: the AES of the API's mdata fields), which is not here: a
 * Robolectric shadow of Native, registered for every run in robolectric.properties. It loads no library and hands
 * the bytes through unchanged, so an mdata field is the Base64 of the plain JSON, and the business key goes to the
 * server as it is; the API stand-in reads and answers them so (ApiRequest, ApiServer).
 */
package com.talvetra.momosec.jni;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Native.class)
public class ShadowNative {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** aesEncode: (context, src, srcLength, key, keyLength, out). */
    @Implementation
    protected int a49kdEba83(Context ctx, byte[] src, int srcLength, byte[] key, int keyLength, byte[] out) {
        System.arraycopy(src, 0, out, 0, srcLength);
        return srcLength;
    }

    /** aesDecode: (context, src, srcLength, key, keyLength, out). */
    @Implementation
    protected int a9ehcDdu3j(Context ctx, byte[] src, int srcLength, byte[] key, int keyLength, byte[] out) {
        return a49kdEba83(ctx, src, srcLength, key, keyLength, out);
    }

    /** The output length for a source length (mode 1 encode, 2 decode). */
    @Implementation
    protected int csjh7OhLe85(int srcLength, int mode) {
        return srcLength;
    }

    /** The business key for the server, as loginCrypto sends it. */
    @Implementation
    protected String rsa_crypto(Context ctx, String in, String key) {
        return key;
    }
}
