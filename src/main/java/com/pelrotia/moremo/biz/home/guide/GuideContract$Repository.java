/*
 * Marker repository contract for the guide screen; adds nothing to PageContract.
 */
package com.pelrotia.moremo.biz.home.guide;

import app.base.mvp.PageContract;

public interface GuideContract$Repository extends PageContract {
}
