/*
 * Touch listener that tracks taps on the phone-number field.
 */
package com.pelrotia.moremo.biz.user.login.view

import android.view.MotionEvent
import android.view.View
import com.pelrotia.moremo.statistics.StasticsUtils

object WritePhoneTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Only the finger-down action counts, so one tap is sent once, not for each move.
        if (event.action == MotionEvent.ACTION_DOWN) {
            StasticsUtils.uploadTrackData("write_phone_click")
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false
    }
}
