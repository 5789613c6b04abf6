/*
 * Builds a map from event identity to a require id for statistics events. Each key joins the event
 * class's simple name, the page path and the action path with hyphens. getId rebuilds the same
 * string from raw paths to look the id up. A later put for the same key overwrites the earlier
 * one, and append copies another map's entries over this one's.
 */
package stats.event

import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.LaunchEvent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.mmstatistics.event.TaskEvent

class RequireInfoMap {

    private val params = mutableMapOf<String, String>()

    companion object {
        inline fun create(init: RequireInfoMap.() -> Unit): RequireInfoMap {
            val map = RequireInfoMap()
            map.init()
            return map
        }

        fun key(clazz: Class<*>, page: BaseEvent.PageNode, action: BaseEvent.ActionNode? = null): String {
            // A missing action prints as null, so for a LaunchEvent with page path home the key is
            // LaunchEvent-home-null.
            return "${clazz.simpleName}-${page.path}-${action?.path}"
        }
    }

    fun getInfoMap(): Map<String, String> {
        return params
    }

    fun append(other: RequireInfoMap): RequireInfoMap = apply {
        params.putAll(other.params)
    }

    fun launch(page: BaseEvent.PageNode, requireId: String): String? {
        return params.put(key(LaunchEvent::class.java, page), requireId)
    }

    fun pv(page: BaseEvent.PageNode, requireId: String): String? {
        return params.put(key(PVEvent::class.java, page), requireId)
    }

    fun exposure(page: BaseEvent.PageNode, action: BaseEvent.ActionNode, requireId: String): String? {
        return params.put(key(ExposureEvent::class.java, page, action), requireId)
    }

    fun click(page: BaseEvent.PageNode, action: BaseEvent.ActionNode, requireId: String): String? {
        return params.put(key(ClickEvent::class.java, page, action), requireId)
    }

    fun task(page: BaseEvent.PageNode, action: BaseEvent.ActionNode, requireId: String): String? {
        return params.put(key(TaskEvent::class.java, page, action), requireId)
    }

    fun getId(clazz: Class<*>, pagePath: String?, actionPath: String?): String {
        // Returns an empty string when there is no entry. A null actionPath matches the null
        // suffix used by launch and pv keys.
        return params["${clazz.simpleName}-${pagePath}-$actionPath"] ?: ""
    }

}
