/*
 * Maps three coordinate kinds to the wire numbers 0, 1 and 2, with UNRECOGNIZED holding -1 for any
 * other number.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.Internal;

public enum CoordinateType implements Internal.EnumLite {
    WGS84(0),
    GCJ02(1),
    BD09(2),
    UNRECOGNIZED(-1);

    private final int value;
    /**
     * Lets the protobuf runtime look up constants by number through forNumber.
     */
    private static final Internal.EnumLiteMap<CoordinateType> internalValueMap = new Internal.EnumLiteMap<CoordinateType>() {
        @Override
        public final CoordinateType findValueByNumber(int number) {
            return CoordinateType.forNumber(number);
        }
    };

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, including -1, so UNRECOGNIZED is never
     * produced here.
     */
    public static CoordinateType forNumber(int value) {
        if (value == 0) {
            return WGS84;
        }
        if (value == 1) {
            return GCJ02;
        }
        if (value != 2) {
            return null;
        }
        return BD09;
    }

    CoordinateType(int value) {
        this.value = value;
    }
}
