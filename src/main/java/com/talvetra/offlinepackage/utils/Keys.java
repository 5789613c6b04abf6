package com.talvetra.offlinepackage.utils;

/**
 * The key that a package's verify.sign is encrypted with. The host sets it where it configures the
 * offline packages; while none is set, no signature can be read and signed packages fail to verify.
 */
public class Keys {
    private static volatile String packageKey;

    public static void setPkk(String key) {
        packageKey = key;
    }

    public static String getPkk() {
        return packageKey;
    }
}
