/*
 * Callback for the MSA identifier SDK that stores a reported OAID through OaidSupplier.setOaid. It
 * then always counts down OaidSupplier's latch, even when the device is unsupported or reading
 * fails, so a waiting getOaidSync can return.
 */
package com.talvetra.moremo.util

import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.supplier.IdSupplier
import com.galravan.mdlog.MDLog

/**
 * oaid获取监听
 */
object OaidIdentifierListener : IIdentifierListener {
    override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
        if (isSupport && idSupplier?.oaid != null) {
            try {
                val oaid =idSupplier.oaid
                OaidSupplier.setOaid(oaid)
                idSupplier.shutDown()
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("OAID", e)
            }
        }
        OaidSupplier.countDownLatch.countDown()
    }
}
