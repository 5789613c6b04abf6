package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.mvp.ChatRoomHost;

public interface AuthenticityUploadContract$View extends ChatRoomHost {
        void uploadPhotoSuccess();

}
