/*
 * Maps the wire numbers 0 to 3 to hash algorithm constants for protobuf lite, and back through
 * getNumber. numberConverter exposes fromNumber as the library's EnumLiteMap.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.Internal;

public enum HashAlgorithm implements Internal.EnumLite {
    NONE(0),
    MD5(1),
    SHA1(2),
    SHA256(3),
    UNRECOGNIZED(-1);
    
    private static final Internal.EnumLiteMap<HashAlgorithm> numberConverter = new Internal.EnumLiteMap<HashAlgorithm>() {

        @Override
        public final HashAlgorithm findValueByNumber(int number) {
            return HashAlgorithm.fromNumber(number);
        }
    };
    private final int number;

    private HashAlgorithm(int number) {
        this.number = number;
    }

    /**
     * Any number outside 0 to 3, including -1, yields null rather than UNRECOGNIZED, so callers
     * must handle null.
     */
    public static HashAlgorithm fromNumber(int number) {
        if (number == 0) {
            return NONE;
        }
        if (number == 1) {
            return MD5;
        }
        if (number == 2) {
            return SHA1;
        }
        if (number != 3) {
            return null;
        }
        return SHA256;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.number;
    }
}
