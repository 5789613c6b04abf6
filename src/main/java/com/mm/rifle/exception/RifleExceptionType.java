/*
 * Numbered categories of reported exceptions, with valueOf(int) converting a stored code back.
 */
package com.mm.rifle.exception;

public enum RifleExceptionType {

    JAVA(1),

    C_SHARP(2),

    JS(3),

    LUA(4),

    OTHER(5)
    ;

    private final int value;
    RifleExceptionType(int value){
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads the enum's valueOf(String). Codes 1 to 4 map directly, and 5 or any unknown code
     * returns OTHER.
     */
    public static RifleExceptionType valueOf(int value) {
        switch (value) {
            case 1:
                return JAVA;
            case 2:
                return C_SHARP;
            case 3:
                return JS;
            case 4:
                return LUA;
            default:
                return OTHER;
        }
    }
}
