/*
 * Plain public-field holder pairing a certification result code with a personId.
 */
package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

@Keep
public class CertificationResult {
    public int resultCode;
    public String personId;
}
