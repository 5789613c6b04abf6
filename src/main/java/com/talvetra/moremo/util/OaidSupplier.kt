/*
 * Caches the device OAID in memory and in the app key-value store under PUBLIC_OAID. getOaid
 * returns the cached or stored value, and when both are empty it starts init, which runs the SDK
 * once in a coroutine. OaidIdentifierListener later calls setOaid and releases countDownLatch.
 * getOaidSync does the same lookup without init, and if the value is still empty it waits up to
 * one second on the latch, then returns whatever mOaid holds, possibly empty.
 */
package com.talvetra.moremo.util

import android.os.Build
import com.bun.miitmdid.core.MdidSdkHelper
import com.galravan.mdlog.MDLog
import app.session.AppKit
import lib.base.util.RomUtils
import app.util3.StringUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OaidSupplier {
    /**
     * Count of one: opened by the listener's callback or after an interrupted wait, and once open,
     * later awaits return at once.
     */
    internal val countDownLatch = CountDownLatch(1)

    const val PUBLIC_OAID = "PUBLIC_OAID"
    private var mOaid = ""
    /**
     * Keeps the SDK init from launching more than once per process, even if no OAID arrives.
     */
    private val isInit = AtomicBoolean(false)

    internal fun setOaid(oaid: String) {
        mOaid = oaid
        AppKit.getAppKVStore().put(PUBLIC_OAID, oaid)
    }

    /**
     * 同步获取oaid,有可能会阻塞1s
     */
    fun getOaidSync(): String {
        if (StringUtils.isNotEmpty(getOaid(false))) {
            return mOaid
        }
        // On MIUI below Android O, init never starts, so waiting on the latch would only time out.
        if (RomUtils.isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return mOaid
        }
        try {
            countDownLatch.await(1000, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            countDownLatch.countDown()
            MDLog.printErrStackTrace("OAID", e)
        }
        return mOaid
    }

    fun getOaid() = getOaid(true)

    fun init() {
        //miui 8.0 以下不尝试获取oaid
        if (RomUtils.isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (!StringUtils.isNotEmpty(mOaid) && isInit.compareAndSet(false, true)) {
            GlobalScope.launch {
                try {
                    val errCode =
                        MdidSdkHelper.InitSdk(AppKit.getContext(), true, OaidIdentifierListener)
                    MDLog.i("OAID","err_code:$errCode")
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace("OAID", e)
                }
            }
        }
    }

    private fun getOaid(needInit: Boolean): String {
        if (StringUtils.isNotEmpty(mOaid)) {
            return mOaid
        }
        mOaid = AppKit.getAppKVStore().getString(PUBLIC_OAID, "")
        if (needInit && StringUtils.isEmpty(mOaid)) {
            init()
        }
        return mOaid
    }
}
