/*
 * Uses the activity_video_test layout, set in onCreate, and binds ActivityVideoTestBinding to the
 * android.R.id.content view each time the activity resumes.
 */
package com.pelrotia.moremo.biz.user.profile.view

import android.os.Bundle
import app.ui.base.BaseActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ActivityVideoTestBinding

class VideoTestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_test)
    }

    override fun onResume() {
        super.onResume()

        ActivityVideoTestBinding.bind(window.decorView.findViewById<android.view.View>(android.R.id.content)!!)

    }
}
