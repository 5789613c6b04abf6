/*
 * Builds "launch" events that record whether the start was cold or hot, what triggered it and
 * free-form detail, and writes them into a LaunchInfo body. create returns a chainable builder,
 * while submit configures the event through the lambda and submits it in one call.
 */
package com.talvetra.mmstatistics.event

import app.device.info2.LaunchInfo
import stats.event.BaseEvent
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.LaunchType

class LaunchEvent private constructor(type: Type) : BaseEvent<LaunchEvent>("launch") {

    private var typeValue = type.value
    /**
     * Stays Manual, sent as "user", unless source() is called.
     */
    private var reason: String = Source.Manual.value
    var info: String? = null

    fun info(info: String?): LaunchEvent {
        this.info = info
        return this
    }

    fun source(source: Source): LaunchEvent {
        reason = source.value
        return this
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()

        val body = LaunchInfo.newBuilder()
            .setType(LaunchType.forNumber(typeValue) ?: LaunchType.UNRECOGNIZED)
            .setReason(reason)
            .setDetail(info ?: "")
            .build()

        builder.launchEventBody = body

        return builder
    }

    /**
     * No field is required, so every launch event passes validation.
     */
    override fun isValid(): Boolean = true

    /**
     * 启动类型：冷启动从0启动；从后台返回前台算做热启动。
     */
    enum class Type(val value: Int) {
        Cold(0), // 冷启动
        Hot(1), // 热启动
    }

    enum class Source(val value: String) {
        Manual("user"), // 用户主动启动
        Push("push"), // 推送启动
        H5("h5"), // H5启动
        ThirdApp("third"), // 三方openSDK启动
        Other("other"), // 其他，包括其他进程启动后台模式
    }

    interface LaunchInfoProvider {
        val launchSource: Source
        val launchExtra: Map<String, String>?
    }

    companion object {

        @JvmStatic
        fun create(type: Type): LaunchEvent = LaunchEvent(type)

        fun submit(type: Type, init: LaunchEvent.() -> Unit) {
            val event = LaunchEvent(type)
            event.init()
            event.submit()
        }
    }

}
