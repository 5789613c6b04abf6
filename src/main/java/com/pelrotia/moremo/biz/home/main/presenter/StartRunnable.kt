/*
 * A stateless Runnable that starts the LocationServiceManager singleton each time it is run.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import app.location.LocationServiceManager

object StartRunnable : Runnable {
    override fun run() {
        LocationServiceManager.getInstance().start();
    }

}
