/*
 * Enum of three beauty types; its private constructor adds nothing to the enum's default
 * behaviour.
 */
package com.talvetra.momomediaext;

public enum MomoMediaConstants$BEAUTY_TYPE {
    BEAUTY_TYPE_OLD,
    BEAUTY_TYPE_DOKI,
    BEAUTY_TYPE_BYTE;

    private MomoMediaConstants$BEAUTY_TYPE() {
    }
}
