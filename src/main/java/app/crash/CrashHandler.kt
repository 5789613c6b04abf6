/*
 * Replaces the process-wide uncaught exception handler so that a crash shows a toast, relaunches
 * the app at SplashActivity in a new task, clears the page stack and kills the process. Only init
 * installs it, and init also keeps the handler it replaces.
 */
package app.crash

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.session.AppSession
import toast.ToastUtils
import com.pelrotia.moremo.MoreMoApplicationLike
import com.pelrotia.moremo.biz.home.splash.view.SplashActivity
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {
    var mContext: Context? = null
    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CrashHandler()
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // e is non-null here, so handleException returns true and the restart branch below runs
        // instead of the saved default handler.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler?.uncaughtException(t, e)
        } else {
            // 睡眠，保证能弹吐司；之后重新打开SplashActivity
            try {
                Thread.sleep(400)
            } catch (e1: InterruptedException) {
                e1.printStackTrace()
            }
            val intent = Intent(AppSession.getContext(), SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppSession.getContext().startActivity(intent)
            val application = MoreMoApplicationLike.getInstance()
            application.pageStack.removeAllActivities()
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }

    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }

        //吐司提示
        val thread = Thread {
            Looper.prepare()
            ToastUtils.show("异常退出")
            Looper.loop()
        }

        thread.start()
        return true
    }

    fun init(pContext: Context) {
        mContext = pContext
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
