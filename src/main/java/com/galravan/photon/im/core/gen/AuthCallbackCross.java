/*
 * Receives one authentication result through method: a code, identifiers and failure details.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

public abstract class AuthCallbackCross {
    public abstract void method(int code, String issueId, String failedOpId, HashMap<String, String> failedLinkId, long errFmSvr);
}
