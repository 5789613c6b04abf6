package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

/**
 * <pre>
 *PV type
 * </pre>
 * <p>
 * Protobuf enum {@code com.talvetra.mts.datatransfer.protobuf.PVType}
 */
public enum PVType
        implements Internal.EnumLite {
    /**
     * <pre>
     * 进入页面事件
     * </pre>
     * <p>
     * <code>BEGIN = 0;</code>
     */
    BEGIN(0),
    /**
     * <pre>
     * 退出页面事件
     * </pre>
     * <p>
     * <code>END = 1;</code>
     */
    END(1),
    /**
     * Placeholder for wire values with no constant here; forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 进入页面事件
     * </pre>
     * <p>
     * <code>BEGIN = 0;</code>
     */
    public static final int BEGIN_VALUE = 0;
    /**
     * <pre>
     * 退出页面事件
     * </pre>
     * <p>
     * <code>END = 1;</code>
     */
    public static final int END_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PVType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers yield null, so callers must handle a missing result.
     */
    public static PVType forNumber(int value) {
        switch (value) {
            case 0:
                return BEGIN;
            case 1:
                return END;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PVType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Protobuf parsing resolves numbers through this map, which delegates to forNumber.
     */
    private static final Internal.EnumLiteMap<PVType> internalValueMap = new Internal.EnumLiteMap<PVType>() {
        @Override
        public PVType findValueByNumber(int number) {
            return PVType.forNumber(number);
        }
    };

    private final int value;

    private PVType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.talvetra.mts.datatransfer.protobuf.PVType)
}
