/*
 * Lets web pages subscribe to, unsubscribe from and post named global events carried on
 * LiveEventBus. addEventListener registers an Observer that forwards events marked for the web
 * side to the page's JS callback. With a lifecycle owner, the observer is bound to that owner;
 * without one, it observes forever and is remembered in listeners so that removeEventListener can
 * detach it. postEvent builds an Event from the name and options, tags it with source "mk" and
 * posts it on the channel of the same name.
 */
package app.mk.jsbridge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.util3.StringUtils
import app.util5.EnvUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.globalevent.GlobalEventManager.Event
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseEventBridge
import org.json.JSONObject

open class GlobalEventBridge(webView: MKWebView?, lifeCycleOwner: LifecycleOwner?) : BaseEventBridge(webView) {
    private val lifecycleOwner: LifecycleOwner? = lifeCycleOwner
    /**
     * Holds only the forever-observers, at most one per event name. Observers bound to the
     * lifecycle owner are not stored here.
     */
    private val listeners: HashMap<String, Observer<Event>> = HashMap<String, Observer<Event>>()

    override fun runCommand(namespace: String?, method: String?, b: JSONObject?): Boolean {
        when (method) {
            "addEventListener" -> {
                val eventName = b?.optString("event_name")
                if (StringUtils.isEmpty(eventName)) {
                    return true
                }
                // The callback name is read from the registering message, so every later event on
                // this name answers the callback given at subscription. Events for which isMKDst
                // is false are skipped.
                val observer = Observer<Event> { event ->
                    if (event != null && event.isMKDst()) {
                        val cbName = MKWebView.getJSCallback(b)
                        sendCallback(cbName, event.result)
                    }
                }
                if (lifecycleOwner != null) {
                    LiveEventBus
                        .get(eventName!!, Event::class.java).observe(lifecycleOwner, observer)
                } else {
                    // A second subscription to the same name without a lifecycle owner is ignored,
                    // so the first callback keeps receiving the events.
                    if (!listeners.containsKey(eventName!!)) {
                        listeners[eventName] = observer
                        LiveEventBus
                            .get(eventName, Event::class.java).observeForever(observer)
                    }
                }
                return true
            }
            "removeEventListener" -> {
                if (b != null) {
                    val eventName = b.optString("event_name")
                    if (eventName != null) {
                        val observable = LiveEventBus.get(eventName, Event::class.java)
                        // Removing a name that was never stored does nothing.
                        listeners[eventName]?.let { observable.removeObserver(it) }
                        listeners.remove(eventName)
                    }
                }
                return true
            }
            "postEvent" -> {
                if (b != null) {
                    val eventName = b.optString("event_name")
                    if (eventName != null) {
                        val options = b.optJSONObject("options")
                        //目标环境
                        val dstEnv = options?.opt("dst_l_evn")
                        // dst_l_evn may be an Int, mapped through EnvUtils.getEnvArray, or text
                        // split on "|"; for example, "a|b" gives ["a","b"]. When it is absent, no
                        // destination is set on the event.
                        val dstArr: Array<String>? = if (dstEnv != null) {
                            if (dstEnv is Int) {
                                EnvUtils.getEnvArray(dstEnv)
                            } else {
                                dstEnv.toString().split(Regex("\\|")).toTypedArray()
                            }
                        } else null
                        val event = Event(eventName).src("mk")
                        if (dstArr != null) {
                            event.dst(*dstArr)
                        }
                        val eventMsg = options?.optJSONObject("event_msg")
                        if (eventMsg != null) {
                            event.msg(eventMsg.toString())
                        }
                        LiveEventBus.get<Event>(eventName).post(event)
                    }
                }
                return true
            }
        }
        // Any method other than these three is reported as not handled.
        return false
    }
}
