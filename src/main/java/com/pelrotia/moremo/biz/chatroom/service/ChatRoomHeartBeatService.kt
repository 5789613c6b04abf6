/*
 * Keeps a chat room alive by sending a custom channel message at a fixed interval from a started
 * Android service, and leaves the room when no send has succeeded for too long. The companion
 * starts or stops the service through the app context. Init reads the interval and timeout from
 * ChatRoomController and takes a partial wake lock. onStartCommand resets the last-beat time and
 * schedules one cached TimerTask. Each run either detects the timeout or sends a beat whose
 * success callback moves lastBeatTime. onDestroy cancels the task and timer and releases the wake
 * lock.
 */
package com.pelrotia.moremo.biz.chatroom.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import app.core.framework.system.util.service.ServiceUtils
import app.session.AppSession
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class ChatRoomHeartBeatService : Service() {

    companion object {
        /**
         * A running instance is stopped first, so the start that follows creates a new service
         * whose init reads the interval and timeout again.
         */
        fun startHeartBeat() {
            //先关闭原来的service
            if (ServiceUtils.isServiceRunning(ChatRoomHeartBeatService::class.java)) {
                stopHeartBeat()
            }
            val startService = Intent(AppSession.getContext(), ChatRoomHeartBeatService::class.java)
            AppSession.getContext().startService(startService)
        }

        fun stopHeartBeat() {
            val stopService = Intent(AppSession.getContext(), ChatRoomHeartBeatService::class.java)
            AppSession.getContext().stopService(stopService)
        }
    }

    private val heartBeatTimer = Timer()
    private var heartBeatTask: TimerTask? = null
    private val heartBeatIntervalMs: Long //心跳间隔
    private val heartBeatTimeoutMs: Long //心跳超时时间
    /**
     * Read on the timer thread and written by the send callback on success; it starts at
     * construction time and is reset again in onStartCommand.
     */
    private var lastBeatTime: Long = System.currentTimeMillis() //记录上一次心跳时间
    private val wakeLock: PowerManager.WakeLock

    private val chatRoomController = ChatRoomController.getInstance()

    init {
        // heartBeatDuration is in seconds; a null entity or field gives 5, so 5 * 1000 = 5000 ms.
        heartBeatIntervalMs = (chatRoomController.chatRoomCommonEntity?.heartBeatDuration?.toInt() ?: 5) * 1000L //默认五秒心跳
        //获取心跳超时时间，这里就多给了200ms，三次心跳请求 + 200ms 作为超时判断
        heartBeatTimeoutMs = chatRoomController.chatRoomCommonEntity?.heartBeatTimeout?.toInt()?.let { it * 1000L } ?: (200 + heartBeatIntervalMs * 3)

        //使用PowerManager保持CPU运行
        val powerManager = AppSession.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is acquired with no timeout, so the CPU stays awake for the whole life of the
        // service until onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":${ChatRoomHeartBeatService::class.java.simpleName}")
        wakeLock.acquire()
    }

    private fun getHeartBeatTask(): TimerTask {
        if (heartBeatTask == null) {
            heartBeatTask = object : TimerTask() {
                override fun run() {
                    // With defaults the timeout is 200 + 3 * 5000 = 15200 ms. A run more than
                    // 15200 ms after the last successful beat leaves the room with code 0, stops
                    // the service and sends nothing.
                    if (System.currentTimeMillis() - lastBeatTime > heartBeatTimeoutMs) {  //心跳超时，认为房间失联
                        //退出房间
                        chatRoomController.leaveChatRoom(0, "client_heat_beat_time_out")
                        //关闭Service
                        stopSelf()
                        MDLog.e(ChatRoomHeartBeatService::class.java.simpleName, "心跳超时，关闭房间、service")
                        return
                    }

                    val message = ChannelMessageEntity()
                    message.from = AppSession.getAccountManager().getCurrentUserId()
                    message.to = chatRoomController.getRoomId()
                    val customBody = PhotonIMCustomBody()
                    // The body carries the fixed value 2014 and a JSON payload with this user's
                    // mic seat, which is 0 when getSelfMicroNum returns null; size is set to match
                    // the byte length of data.
                    customBody.arg1 = 2014
                    val jsonObject = JSONObject()
                    jsonObject.put("micSeatNum", chatRoomController.getSelfMicroNum() ?: 0)
                    val data = jsonObject.toString().toByteArray()
                    customBody.data = data
                    customBody.size = data.size
                    message.body = customBody
                    message.callback = object : PhotonIMClient.PhotonIMSendCallback {
                        override fun onSent(code: Int, msg: String, seqId: Long) {
                            // Only code 0 moves lastBeatTime; a failure just logs, and the timeout
                            // check in later runs decides whether to leave.
                            if (code == 0) {
                                lastBeatTime = System.currentTimeMillis()
                                MDLog.e(ChatRoomHeartBeatService::class.java.simpleName, "心跳成功")
                            } else {
                                MDLog.e(ChatRoomHeartBeatService::class.java.simpleName, "心跳失败")
                            }
                        }
                    }
                    //发送心跳
                    IMHelper.of().sendChannelMessage(message)
                }
            }
        }
        return heartBeatTask!!
    }

    override fun onDestroy() {
        super.onDestroy()

        heartBeatTask?.cancel()
        heartBeatTimer.cancel() // 停止定时器

        // 释放WakeLock以允许设备进入睡眠状态
        wakeLock.release()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Resets lastBeatTime so time before this start does not count toward the timeout, then runs
     * the task at once and again every heartBeatIntervalMs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //重置心跳时间
        lastBeatTime = System.currentTimeMillis()
        //开启心跳定时任务
        heartBeatTimer.schedule(getHeartBeatTask(), 0L, heartBeatIntervalMs)
        return super.onStartCommand(intent, flags, startId)
    }
}
