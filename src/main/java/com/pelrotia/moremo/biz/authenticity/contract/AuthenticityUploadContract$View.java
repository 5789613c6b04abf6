package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.session.mvp.ChatRoomHost;

public interface AuthenticityUploadContract$View extends ChatRoomHost {
        void uploadPhotoSuccess();

}
