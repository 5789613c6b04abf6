package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.session.mvp.PageContract;

public  interface AuthenticityContract$Repository extends PageContract {
    @Override
    void onCleared();
}
