/*
 * Annotation with no members, retained only in source and absent at run time.
 */
package com.mm.rifle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RifleType {}
