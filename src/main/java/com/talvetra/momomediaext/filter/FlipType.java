/*
 * Enum of flip modes: none, horizontal, vertical, or both axes at once.
 */
package com.talvetra.momomediaext.filter;

public enum FlipType {
    NONE,
    HORIZONTAL,
    VERTICAL,
    BOTH,
}
