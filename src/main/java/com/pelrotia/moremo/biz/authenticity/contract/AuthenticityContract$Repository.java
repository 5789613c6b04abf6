/*
 * Repository contract adding nothing beyond PageContract's onCleared cleanup hook.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.mvp.PageContract;

public  interface AuthenticityContract$Repository extends PageContract {
    @Override
    void onCleared();
}
