/*
 * Maps integer custom message type codes to enum constants, where get scans values() for the
 * constant whose code equals the argument.
 */
package com.pelrotia.moremo.biz.chat.entity;

public enum CustomMessageType {

    PHOTO_UP_GUIDE(1003);
    private int typeValue;
    CustomMessageType(int type) {
        this.typeValue = type;
    }

    public static CustomMessageType get(int value) {
        for (CustomMessageType type : CustomMessageType.values()) {
            if (type.typeValue == value) {
                return type;
            }
        }
        // An unknown code such as 1004 falls through to null, so the result can be null.
        return null;
    }
}
