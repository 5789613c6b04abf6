/*
 * Helpers for an in-call overlay window and call state: two builders attach a BaseFloatView as an
 * overlay window through the system WindowManager, and removeFloatView detaches it again. The
 * other helpers report whether a Bluetooth headset or a wired headset is connected, and format a
 * call length for display. Everything sits on the companion object and reads the app context from
 * AppSession, so no instance is needed. The overlay window type requires the app to hold the
 * system permission for drawing over other apps.
 */
package app.chat.invite

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import app.session.AppSession
import app.ui.resource.DensityUtils
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.biz.common.widget.BaseFloatView

class CallUtils {
    companion object {
        /**
         * 创建浮窗
         */
        fun createFloatView(containerView: BaseFloatView, viewWidth: Int, viewHeight: Int) {
            val windowManager =
                AppSession.getContext().getSystemService("window") as WindowManager
            val wmParams = WindowManager.LayoutParams()
            //设置window type
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            wmParams.format = PixelFormat.RGBA_8888
            // Not focusable keeps key input with the window underneath; not touch-modal lets
            // touches outside the overlay reach the windows behind it. The screen also stays on
            // while the overlay is shown.
            wmParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            wmParams.gravity = Gravity.LEFT or Gravity.TOP

            wmParams.width = viewWidth
            wmParams.height = viewHeight
            // The window starts at x equal to the full screen width and 80 dp down, converted to
            // pixels, measured from the top-left gravity set above.
            wmParams.x = DensityUtils.getScreenWidth()
            wmParams.y = DensityUtils.getPixels(80f)

            // The container gets this same params object before it is added, so it holds the
            // values the window is attached with.
            containerView.setParams(wmParams)

            // If addView fails, for example because overlay permission is missing, the error is
            // only logged and the view stays detached.
            try {
                windowManager.addView(containerView, wmParams)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("MediaUtil", e)
            }
        }

        /**
         * The whole number of minutes comes first and the remainder in seconds second; 125 gives
         * "2分5秒".
         */
        fun formatVideoChatTime(seconds: Int): String {
            val incUnit = seconds % 60
            val incTens = seconds / 60
            return String.format("%d分%d秒", incTens, incUnit)
        }

        /**
         * 判断蓝牙是否连接
         */
        fun hasBluetoothHeadset(): Boolean {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // On a device without Bluetooth the adapter is null, so the safe call yields null and
            // the check is false.
            return bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        }

        /**
         * 判断有线耳机是否插入
         */
        fun hasWiredHeadset(): Boolean {
            val audioManager =
                AppSession.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.isWiredHeadsetOn
        }

        /**
         * 移除浮窗
         */
        fun removeFloatView(containerView: BaseFloatView?) {
            // A null container is ignored, so callers may pass a view that was never created.
            if (containerView == null) {
                return
            }
            val windowManager =
                AppSession.getContext().getSystemService("window") as WindowManager
            // Removing a view that is not attached throws, and that error is swallowed. This makes
            // repeated or early calls harmless.
            try {
                windowManager.removeViewImmediate(containerView)
            } catch (ignored: Exception) {
            }
        }

        /**
         * 创建浮窗
         */
        fun createFloatView(containerView: BaseFloatView, gravity: Int) {
            val windowManager =
                AppSession.getContext().getSystemService("window") as WindowManager
            val wmParams = WindowManager.LayoutParams()
            //设置window type
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            wmParams.format = PixelFormat.RGBA_8888
            wmParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            // Unlike the other builder, this one lets the caller choose the gravity, and the
            // window sizes itself to its content.
            wmParams.gravity = gravity
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            wmParams.x = DensityUtils.getScreenWidth()
            wmParams.y = DensityUtils.getPixels(80f)

            containerView.setParams(wmParams)

            try {
                windowManager.addView(containerView, wmParams)
            } catch (e: java.lang.Exception) {
                MDLog.printErrStackTrace("MediaUtil", e)
            }
        }
    }
}
