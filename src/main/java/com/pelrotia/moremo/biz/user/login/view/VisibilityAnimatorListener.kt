/*
 * Animator listener that makes the view visible when an animation starts and, unless keepVisible
 * is set, hides it with GONE when it ends.
 */
package com.pelrotia.moremo.biz.user.login.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

class VisibilityAnimatorListener(private val view: View, private val keepVisible: Boolean) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!keepVisible) {
            view.visibility = View.GONE
            // Each visibility change is reported to VdsAgent too, so the tracking SDK sees it.
            VdsAgent.onSetViewVisibility(view, View.GONE)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(view, View.VISIBLE)
    }
}
