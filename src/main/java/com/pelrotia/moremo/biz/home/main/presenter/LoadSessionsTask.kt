/*
 * A stateless Callable singleton that queries PhotonIMDatabase for the session list with the fixed
 * arguments 0, 20 and false, so every call runs the same query.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMSession
import java.util.concurrent.Callable

object LoadSessionsTask : Callable<List<PhotonIMSession>?> {
    override fun call(): List<PhotonIMSession>? =
        PhotonIMDatabase.getInstance().findSessionList(0, 20, false)

}
