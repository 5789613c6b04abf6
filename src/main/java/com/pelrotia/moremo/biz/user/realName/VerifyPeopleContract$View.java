/*
 * Callbacks a verification screen receives when the identity check succeeds or fails.
 */
package com.pelrotia.moremo.biz.user.realName;

import app.base.mvp.RequestHost;

public interface VerifyPeopleContract$View extends RequestHost {
    void verifySuccess();

    void verifyFail();
}
