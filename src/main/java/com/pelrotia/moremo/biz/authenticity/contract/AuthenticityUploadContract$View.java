/*
 * View contract notified only when a photo upload completes successfully.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.mvp.RequestHost;

public interface AuthenticityUploadContract$View extends RequestHost {
        void uploadPhotoSuccess();

}
