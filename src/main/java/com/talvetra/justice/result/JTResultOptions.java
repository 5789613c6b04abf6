/*
 * Result options whose values are distinct bits, so several getValue results can be OR-ed into one
 * mask.
 */
package com.talvetra.justice.result;

public enum JTResultOptions {

    Default(0x0),
    BusinessDetail(0x1),
    DebugBusinessDetail(0x2),
    FacesDetail(0x4);

    private final int value;

    private JTResultOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
