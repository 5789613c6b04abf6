package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle (com.meituan.android.walle), which no registry here serves. Walle reads a
 * channel block that its packaging tool writes into the APK signing block; builds made here carry
 * no such block, so there is never channel information to return.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** Null: the APK carries no Walle channel block. */
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }

    /** Null: the APK carries no Walle channel block. */
    public static java.util.Map<String, String> getChannelInfoMap(Context context) {
        return null;
    }
}
