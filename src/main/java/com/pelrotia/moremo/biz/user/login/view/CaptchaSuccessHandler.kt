/*
 * Success callback for captcha sending; it only uploads the visitor_get_captcha_suc tracking
 * event.
 */
package com.pelrotia.moremo.biz.user.login.view

import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult
import com.pelrotia.moremo.statistics.StasticsUtils

object CaptchaSuccessHandler : (CaptchaResult?) -> Unit {
    /**
     * The captcha result is never read, so a null one is handled the same.
     */
    override fun invoke(captchaResult: CaptchaResult?) {
        StasticsUtils.uploadTrackData("visitor_get_captcha_suc")
    }
}
