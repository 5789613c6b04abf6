/*
 * Maps protobuf launch-type numbers to enum constants and back: getNumber gives a constant's wire
 * number, forNumber turns a number into a constant, and the value map routes lookups through
 * forNumber.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.talvetra.mts.datatransfer.protobuf.LaunchType}
 */
public enum LaunchType
        implements Internal.EnumLite {
    /**
     * <code>NEW = 0;</code>
     */
    NEW(0),
    /**
     * <code>SWITCH = 1;</code>
     */
    SWITCH(1),
    /**
     * UNRECOGNIZED stands for numbers outside the known set; forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NEW = 0;</code>
     */
    public static final int NEW_VALUE = 0;
    /**
     * <code>SWITCH = 1;</code>
     */
    public static final int SWITCH_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LaunchType valueOf(int value) {
        return forNumber(value);
    }

    public static LaunchType forNumber(int value) {
        switch (value) {
            case 0:
                return NEW;
            case 1:
                return SWITCH;
            // Any other number, including -1, gives null rather than UNRECOGNIZED.
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<LaunchType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Shared lookup handed to protobuf code through internalGetValueMap; it adds no mapping of its
     * own.
     */
    private static final Internal.EnumLiteMap<LaunchType> internalValueMap = new Internal.EnumLiteMap<LaunchType>() {
        @Override
        public LaunchType findValueByNumber(int number) {
            return LaunchType.forNumber(number);
        }
    };

    private final int value;

    private LaunchType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.talvetra.mts.datatransfer.protobuf.LaunchType)
}
