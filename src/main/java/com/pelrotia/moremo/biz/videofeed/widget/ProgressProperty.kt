/*
 * Lets animators read and write a CircleProgressView's progress, reading 0 for a null view and
 * ignoring a null view or value on write.
 */
package com.pelrotia.moremo.biz.videofeed.widget

import android.util.Property

import com.pelrotia.moremo.image.widget.CircleProgressView

class ProgressProperty(type: Class<Int>, name: String) :
    Property<CircleProgressView, Int>(type, name) {
    override fun get(obj: CircleProgressView?): Int {
        return obj?.progress ?: 0
    }

    override fun set(obj: CircleProgressView?, value: Int?) {
        if (obj != null && value != null) {
            obj.progress = value
        }
    }

}
