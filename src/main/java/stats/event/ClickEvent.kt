/*
 * Click event reported with type "click". It is valid only when both page and action paths are
 * non-empty, and toProto adds a PageEvent body carrying log id, page and action, left blank when
 * unset.
 */
package stats.event

import app.device.info2.PageEvent
import com.talvetra.mts.datatransfer.protobuf.GenericEvent

class ClickEvent private constructor() : BaseEvent<ClickEvent>("click") {
    private var logIdValue: String? = null

    companion object {
        @JvmStatic
        fun create() = ClickEvent()

        /**
         * Builds, configures and submits in one call, and an invalid result is dropped by submit.
         */
        fun submit(init: ClickEvent.() -> Unit) = ClickEvent().apply(init).submit()
    }

    override fun isValid(): Boolean =
        pagePath?.isNotEmpty() == true && actionPath?.isNotEmpty() == true

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()

        val pageEvent = PageEvent.newBuilder().apply {
            logid = logIdValue.orEmpty()
            page = pagePath.orEmpty()
            action = actionPath.orEmpty()
        }.build()

        return builder.setClickEventBody(pageEvent)
    }

    fun logId(logId: String?): ClickEvent = apply {
        this.logIdValue = logId
    }
}
