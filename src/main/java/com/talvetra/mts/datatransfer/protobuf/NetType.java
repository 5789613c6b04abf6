package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 网络类型枚举
 * </pre>
 * <p>
 * Protobuf enum {@code com.talvetra.mts.datatransfer.protobuf.NetType}
 */
public enum NetType
        implements Internal.EnumLite {
    /**
     * <pre>
     * 无网络连接
     * </pre>
     * <p>
     * <code>NO_NET = 0;</code>
     */
    NO_NET(0),
    /**
     * <pre>
     * 未知
     * </pre>
     * <p>
     * <code>UNKOWN = -1;</code>
     */
    UNKOWN(-1),
    /**
     * <pre>
     * wifi
     * </pre>
     * <p>
     * <code>WIFI = 1;</code>
     */
    WIFI(1),
    /**
     * <pre>
     * 2g
     * </pre>
     * <p>
     * <code>_2G = 2;</code>
     */
    _2G(2),
    /**
     * <pre>
     * 3g
     * </pre>
     * <p>
     * <code>_3G = 3;</code>
     */
    _3G(3),
    /**
     * <pre>
     * 4g
     * </pre>
     * <p>
     * <code>_4G = 4;</code>
     */
    _4G(4),
    /**
     * Shares the number -1 with UNKOWN, but forNumber(-1) returns UNKOWN, so UNRECOGNIZED is never
     * produced from a number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 无网络连接
     * </pre>
     * <p>
     * <code>NO_NET = 0;</code>
     */
    public static final int NO_NET_VALUE = 0;
    /**
     * <pre>
     * 未知
     * </pre>
     * <p>
     * <code>UNKOWN = -1;</code>
     */
    public static final int UNKOWN_VALUE = -1;
    /**
     * <pre>
     * wifi
     * </pre>
     * <p>
     * <code>WIFI = 1;</code>
     */
    public static final int WIFI_VALUE = 1;
    /**
     * <pre>
     * 2g
     * </pre>
     * <p>
     * <code>_2G = 2;</code>
     */
    public static final int _2G_VALUE = 2;
    /**
     * <pre>
     * 3g
     * </pre>
     * <p>
     * <code>_3G = 3;</code>
     */
    public static final int _3G_VALUE = 3;
    /**
     * <pre>
     * 4g
     * </pre>
     * <p>
     * <code>_4G = 4;</code>
     */
    public static final int _4G_VALUE = 4;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static NetType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for any number outside -1..4.
     */
    public static NetType forNumber(int value) {
        switch (value) {
            case 0:
                return NO_NET;
            // -1 resolves to UNKOWN, the only constant with a negative defined value.
            case - 1:
                return UNKOWN;
            case 1:
                return WIFI;
            case 2:
                return _2G;
            case 3:
                return _3G;
            case 4:
                return _4G;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<NetType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lookup table used by protobuf parsing; it defers to forNumber so both stay consistent.
     */
    private static final Internal.EnumLiteMap<NetType> internalValueMap = new Internal.EnumLiteMap<NetType>() {
        @Override
        public NetType findValueByNumber(int number) {
            return NetType.forNumber(number);
        }
    };

    private final int value;

    private NetType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.talvetra.mts.datatransfer.protobuf.NetType)
}
