/*
 * Empty marker interface, marked @Keep so shrinking and renaming leave it intact.
 */
package com.dorviria.xscan.utils.keepflag;

import androidx.annotation.Keep;

@Keep
public interface KeepPublicInterface {
}
