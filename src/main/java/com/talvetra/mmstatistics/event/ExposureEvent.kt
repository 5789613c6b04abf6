/*
 * Builds "show" exposure events that carry a page, an action and an optional log id, and writes
 * them into a PageLog body on the proto builder. Normal events derive their id from the shared
 * pageSession, which PVEvent renews each time an Enter event is submitted. Exposures between two
 * page enters therefore share one session prefix. Recommend events must carry a log id and derive
 * their id from it alone.
 */
package com.talvetra.mmstatistics.event

import app.device.info2.PageLog
import stats.event.BaseEvent
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import java.util.UUID

class ExposureEvent private constructor(private val eventType: Type) : BaseEvent<ExposureEvent>("show") {

    private var logIdValue: String? = null

    override fun isValid(): Boolean {
        // Page and action must be non-empty, and a log id is required only for Recommend; for
        // example, a Recommend event with log id "" is invalid.
        return pagePath?.isNotEmpty() ?: false
                && actionPath?.isNotEmpty() ?: false
                && (eventType == Type.Normal
                || logIdValue?.isNotEmpty() ?: false)
    }

    override val eventId: String get() = when (eventType) {
        // When the log id is null or empty, a random UUID takes its place, so every such Normal
        // event gets a distinct id.
        Type.Normal -> "S-$pageSession:${logIdValue.takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString()}".sha1()
        Type.Recommend -> logIdValue?.let { it.sha1() }
            ?: throw IllegalStateException("recommend exposure must have logId")
    }

    fun logId(logId: String?): ExposureEvent {
        logIdValue = logId
        return this
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()

        val body = PageLog.newBuilder()
            .setLogid(logIdValue ?: "")
            .setPage(pagePath ?: "")
            .setAction(actionPath ?: "")
            .build()

        builder.showEventBody = body

        return builder
    }

    enum class Type(val value: Int) {
        Normal(0),
        Recommend(1)
    }

    interface UploadIntervalProvider {
        val uploadInterval: Long
    }

    companion object {

        /**
         * Shared by all instances and read when eventId is computed, so an event built before a
         * page enter but read after it uses the new session.
         */
        internal var pageSession: String = UUID.randomUUID().toString()

        @JvmStatic
        fun create(type: Type): ExposureEvent = ExposureEvent(type)

        fun submit(type: Type, init: ExposureEvent.() -> Unit) {
            val event = ExposureEvent(type)
            event.init()
            event.submit()
        }

        internal fun updatePageSession() {
            pageSession = UUID.randomUUID().toString()
        }
    }
}
