/*
 * Names the crash kinds with an int code and a lower-case string. Both parse methods map any
 * unrecognised input to UNKNOWN.
 */
package com.mm.rifle;

public enum CrashType {
    JAVA(1),
    NATIVE(2),
    UNKNOWN(-1);
    private final int value;
    CrashType(int value) {
        this.value = value;
    }

    /**
     * Example: 2 gives NATIVE. Every value other than 1 and 2 gives UNKNOWN.
     */
    public static CrashType parse(int value) {
        switch (value) {
            case 1:
                return JAVA;
            case 2:
                return NATIVE;
            default:
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        switch (value) {
            case 1:
                return JAVA_STR;
            case 2:
                return NATIVE_STR;
            default:
        }
        return UNKNOWN_STR;
    }

    private static String JAVA_STR = "java";
    private static String NATIVE_STR = "native";
    private static String UNKNOWN_STR = "unknown";

    /**
     * Reverses toString. The match is case-sensitive: "Java" or null gives UNKNOWN.
     */
    public static CrashType parse(String type) {
        if (JAVA_STR.equals(type)) {
            return JAVA;
        }
        if (NATIVE_STR.equals(type)) {
            return NATIVE;
        }
        return UNKNOWN;
    }
}
