/*
 * Fetches the device OAID through MdidSdkHelper and caches it in memory and in the app key-value
 * store under PUBLIC_OAID. Reads return an empty string until the security agreement is accepted.
 * init starts the SDK at most once on a GlobalScope coroutine, and its callback saves the id and
 * releases a latch that getOaidSync waits on.
 */
package app.util3

import android.os.Build
import app.core.LogTags
import app.device.DeviceInfo
import app.util3.StringUtils
import app.session.AppSession
import app.util2.AppUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.galravan.mdlog.MDLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object OaidSource {

    /*********************** OAID 读写 ***********************/
    fun loadOaid(needInit: Boolean) : String {
        if (!AppUtils.isAfterSecAgreement()) {
            MDLog.e(LogTags.TAG, "Try Get OAID Before Sec Agreement")
            return ""
        }
        if (StringUtils.isNotEmpty(mOaid)) {
            return mOaid
        }
        mOaid = AppSession.getAppKVStore().getString("PUBLIC_OAID", "")
        if (needInit && StringUtils.isEmpty(mOaid)) {
            init()
        }
        return mOaid
    }

    fun saveOaid(oaid: String) {
        mOaid = oaid
        AppSession.getAppKVStore().put("PUBLIC_OAID", oaid)
    }

    /*********************** OAID ***********************/
    private val countDownLatch = CountDownLatch(1)
    /**
     * Every read of this property may start init.
     */
    val oaid: String
        get() = loadOaid(true)
    private var mOaid: String = ""
    // 同步请求 oaid
    fun getOaidSync(): String {
        if (!AppUtils.isAfterSecAgreement()) {
            MDLog.e(LogTags.TAG, "Try Get OAID Before Sec Agreement")
            return ""
        }
        // loadOaid(true) also fills mOaid from the store and may start init, which gives the wait
        // below a callback to wait for.
        if (StringUtils.isNotEmpty(loadOaid(true))) {
            return mOaid
        }
        // On MIUI below Android O, init never starts the SDK, so waiting would only use up the
        // timeout.
        if (DeviceInfo.isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return mOaid
        }
        try {
            MDLog.d("OaidSupplier", "startWaiting")
            // Returns on countdown or after 1000 ms, whichever comes first. The result is ignored,
            // so mOaid may still be empty.
            countDownLatch.await(1000, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            // 等待出错时释放其他等待的线程
            countDownLatch.countDown()
            MDLog.printErrStackTrace("OAID", t)
        }
        MDLog.d("OaidSupplier", "endWaiting")
        return mOaid
    }

    // init 只调用一次
    private val initStarted = AtomicBoolean()
    fun init() {
        if (DeviceInfo.isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // compareAndSet lets only the first caller through, even when several call at once.
        // initStarted is never reset, so a failed lookup is not retried.
        if (StringUtils.isNotEmpty(mOaid) || !initStarted.compareAndSet(false, true)) {
            return
        }
        // 在协程中调用 InitSdk，结果通过回调返回
        val startTime = System.currentTimeMillis()
        MDLog.d("OaidSupplier", "startGet")
        GlobalScope.launch {
            try {
                val err = MdidSdkHelper.InitSdk(AppSession.getContext(), true, object : IIdentifierListener {
                    override fun OnSupport(isSupported: Boolean, supplier: IdSupplier?) {
                        // Only a supported, non-null id is saved, but the latch below is counted
                        // down either way, so waiters wake even when OAID is unsupported.
                        if (isSupported && supplier?.oaid != null) {
                            try {
                                saveOaid(supplier.oaid)
                            } catch (t: Throwable) {
                                MDLog.printErrStackTrace("OAID", t)
                            }
                        }
                        MDLog.d("OaidSupplier", "endGet:$mOaid cost:${System.currentTimeMillis() - startTime}")
                        countDownLatch.countDown()
                    }
                })
                MDLog.i("OAID", "err_code:$err")
            } catch (t: Throwable) {
                // If InitSdk throws, the latch is not counted down, and waiters depend on their
                // 1000 ms timeout.
                MDLog.printErrStackTrace("OAID", t)
            }
        }
    }
}
