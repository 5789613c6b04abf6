/*
 * Keeps a media chat alive by sending a heartbeat channel message to the remote user every 5
 * seconds, under a partial wake lock. A successful send refreshes lastBeatTime. If no send
 * succeeds within the timeout, the service leaves the room and stops itself. The companion is the
 * entry point: it remembers the current remote uid, so a repeated start for the same user does
 * nothing, and a start for another user stops the running service first. onDestroy cancels the
 * timer and releases the wake lock taken at construction.
 */
package com.pelrotia.moremo.biz.media.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import app.util3.StringUtils
import app.core.framework.system.util.service.ServiceUtils
import app.session.AppSession
import app.chat.invite.MediaChatController
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.growingio.android.sdk.autoburry.VdsAgent
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class MediaHeartBeatService : Service() {

    private val timer = Timer()

    private var lastBeatTime = System.currentTimeMillis()

    private val heartBeatInterval = 5 * 1000L

    /**
     * 5000 * 3 + 200 = 15200 ms, so three missed intervals plus 200 ms pass before the room is
     * closed.
     */
    private val heartBeatTimeout = 5 * 1000L * 3 + 200


    companion object {

        /**
         * This value is shared across service instances. It is set before the service starts, and
         * stopHeartBeat does not clear it.
         */
        var curRemoteUid = ""

        fun startHeartBeat(remoteUid: String) {
            if (StringUtils.isEmpty(remoteUid)) {
                return
            }
            // An empty uid returns above, so it never replaces a running heartbeat.
            if (ServiceUtils.isServiceRunning(MediaHeartBeatService::class.java)) {
                if (remoteUid == curRemoteUid) {
                    return
                }
                // 存在前一个service，结束上次service
                if (StringUtils.isNotEmpty(curRemoteUid)) {
                    stopHeartBeat()
                }
            }
            curRemoteUid = remoteUid
            val intent = Intent(AppSession.getContext(), MediaHeartBeatService::class.java)
            intent.putExtra("remoteUid", remoteUid)
            AppSession.getContext().startService(intent)
        }

        fun stopHeartBeat() {
            val intent = Intent(AppSession.getContext(), MediaHeartBeatService::class.java)
            AppSession.getContext().stopService(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        wakeLock.release()
    }

    private val wakeLock: PowerManager.WakeLock

    /**
     * The lock is acquired as soon as the service object is created and held until onDestroy.
     */
    init {
        val powerManager = AppSession.getContext().getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":MediaHeartBeatService")
        wakeLock.acquire()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId)
        // Resetting here keeps the first tick, which runs immediately, from counting time spent
        // before this start as missed beats.
        lastBeatTime = System.currentTimeMillis()
        timer.schedule(object : TimerTask() {
            override fun run() {

                // Example: with the last success at 0 ms, the tick at 15000 ms still sends, and
                // the tick at 20000 ms exceeds 15200 and ends the room.
                if (System.currentTimeMillis() - lastBeatTime > heartBeatTimeout) {
                    // 心跳超时 关闭房间
                    MediaChatController.getInstance().leaveRoom(1)
                    stopSelf()
                    MDLog.e("MediaHeartBeatService", "心跳超时，关闭房间、service")
                    return
                }

                val channelMessageEntity = ChannelMessageEntity()
                channelMessageEntity.from = AppSession.getAccountManager().currentUserId
                // The target is read from the start intent on every tick.
                channelMessageEntity.to = intent?.getStringExtra("remoteUid")

                val body = PhotonIMCustomBody()
                // 自定义消息类型：心跳
                body.arg1 = 2005
                val jsonObject = JSONObject()
                // With no room config, the value is null and org.json leaves the roomId key out.
                jsonObject.put("roomId", MediaChatController.getInstance().roomConfigEntity?.roomId)
                val bytes = jsonObject.toString().toByteArray()
                body.data = bytes
                body.size = bytes.size
                channelMessageEntity.body = body
                channelMessageEntity.callback = object : PhotonIMClient.PhotonIMSendCallback {
                    override fun onSent(resultCode: Int, detail: String?, taskId: Long) {
                        if (resultCode == 0) {
                            // Only this success callback moves lastBeatTime forward, so failed
                            // sends count toward the timeout.
                            lastBeatTime = System.currentTimeMillis()
                            MDLog.e("MediaHeartBeatService", "心跳成功")
                        } else {
                            MDLog.e("MediaHeartBeatService", "心跳失败")
                        }

                    }
                }
                IMHelper.of().sendChannelMessage(channelMessageEntity)
            }
        }, 0, heartBeatInterval)
        return super.onStartCommand(intent, flags, startId)

    }
}
