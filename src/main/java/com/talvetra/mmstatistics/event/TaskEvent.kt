/*
 * Builds "task" events describing a task's type and status for a page and action, and writes them
 * into a PageEvent2 body. Only the action path is required for the event to be valid. Status can
 * be set from the enum or as a raw string.
 */
package com.talvetra.mmstatistics.event

import app.device.info2.PageEvent2
import stats.event.BaseEvent
import com.talvetra.mts.datatransfer.protobuf.GenericEvent

/**
 * 任务模型事件
 */
class TaskEvent private constructor() : BaseEvent<TaskEvent>("task") {
    /**
     * 任务类型
     */
    private var taskType: String? = null

    /**
     * 状态：suc成功，fail失败，etc
     */
    private var status: String? = null

    override fun isValid(): Boolean {
        return actionPath?.isNotEmpty() ?: false
    }

    fun type(type: String?): TaskEvent {
        this.taskType = type
        return this
    }

    /**
     * A null Status clears the status, and an empty string is then sent.
     */
    fun status(status: Status?): TaskEvent {
        this.status = status?.value
        return this
    }

    /**
     * Accepts any string, including values outside Status; whichever status call runs last wins.
     */
    fun status(status: String?): TaskEvent {
        this.status = status
        return this
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()
        val body = PageEvent2.newBuilder()
            .setType(taskType ?: "")
            .setStatus(status ?: "")
            .setPage(pagePath ?: "")
            .setAction(actionPath ?: "")
            .build()
        builder.taskEventBody = body
        return builder
    }


    /**
     * Each value is the exact string sent in the body's status field.
     */
    enum class Status(val value: String) {
        Success("suc"),
        Fail("fail")
    }

    companion object {

        @JvmStatic
        fun create(): TaskEvent = TaskEvent()

        fun submit(init: TaskEvent.() -> Unit) {
            val event = TaskEvent()
            event.init()
            event.submit()
        }
    }
}
