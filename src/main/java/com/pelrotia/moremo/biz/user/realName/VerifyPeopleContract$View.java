package com.pelrotia.moremo.biz.user.realName;

import app.base.mvp.ChatRoomHost;

/**
 * Callbacks the presenter uses to report the end of the real-name check.
 */
public interface VerifyPeopleContract$View extends ChatRoomHost {
    void verifySuccess();

    void verifyFail();
}
