/*
 * Empty marker interface annotated with @Keep so code shrinkers do not strip it.
 */
package com.dorviria.xscan.utils.keepflag;

import androidx.annotation.Keep;

@Keep
public interface KeepAllFlagInterface {
}
