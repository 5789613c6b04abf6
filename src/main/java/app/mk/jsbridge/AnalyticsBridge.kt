/*
 * Receives statistics and account requests from web pages running in an MKWebView and turns them
 * into native calls. runCommand is the entry point: it posts profile-refresh signals on
 * LiveEventBus, answers user info and login state through sendCallback, and hands "analyzeRecord"
 * payloads to handleAnalyticsRecord. That method reads the common fields once, then builds an
 * exposure, click or task event, forwards a GIO track call, or drives page-view enter and exit.
 * The only state kept between calls is pvPageInfo: a "pv" enter stores it so that a later "pv"
 * exit can report the same page. An exit with no prior enter is ignored.
 */
package app.mk.jsbridge

import app.util3.StringUtils
import app.session.AppKit
import app.session.util.JsonUtils
import com.alibaba.fastjson.JSON
import com.galravan.mdlog.MDLog
import com.talvetra.moremo.account.IUser
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.mmstatistics.event.TaskEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseBridge
import org.json.JSONException
import org.json.JSONObject
import stats.event.BaseEvent
import stats.event.ClickEvent

class AnalyticsBridge(webView: MKWebView?) : BaseBridge(webView) {
    /**
     * Set only by a "pv" message with type 0 and read by later "pv" messages of any other type.
     * One bridge tracks one page at a time, so a new enter replaces the previous one.
     */
    private var pvPageInfo: PvPageInfo? = null

    /**
     * Copies every top-level entry into a new HashMap with its JSON value unchanged, so nested
     * objects stay JSONObject or JSONArray. A null input yields null, and a JSONException is
     * logged and also yields null.
     */
    fun jsonToObjectMap(extra: JSONObject?): Map<String, Any>? {
        if (extra == null) {
            return null
        }
        val extraMap = HashMap<String, Any>()
        return try {
            val keys = extra.keys()
            while (keys.hasNext()) {
                val key = keys.next() as String
                extraMap[key] = extra[key]
            }
            extraMap
        } catch (e: JSONException) {
            MDLog.printErrStackTrace(TAG, e)
            null
        }
    }

    /**
     * Works like jsonToObjectMap but reads each value through getString, so numbers and booleans
     * become their text form. Its only caller here builds the page-view extras.
     */
    fun jsonToStringMap(extra: JSONObject?): Map<String, String>? {
        if (extra == null) {
            return null
        }
        val extraMap = HashMap<String, String>()
        return try {
            val keys = extra.keys()
            while (keys.hasNext()) {
                val key = keys.next() as String
                extraMap[key] = extra.getString(key)
            }
            extraMap
        } catch (e: JSONException) {
            MDLog.printErrStackTrace(TAG, e)
            null
        }
    }

    /**
     * Picks the putExtra overload from each value's runtime type. Int, Boolean and Double keep
     * their type; anything else, such as a Long or a nested object, goes in as params.getString.
     * For example, {"n":3,"ok":true,"s":"x"} adds 3 as Int, true as Boolean and "x" as String. Any
     * exception is logged and stops the loop, leaving the keys already added on the event.
     */
    fun putEventExtras(event: BaseEvent<*>?, params: JSONObject?) {
        if (event == null || params == null) return
        try {
            val extraMap = jsonToObjectMap(params)
            extraMap?.keys?.forEach {
                if (extraMap[it] is Int) {
                    event.putExtra(it, extraMap[it] as Int)
                } else if (extraMap[it] is Boolean) {
                    event.putExtra(it, extraMap[it] as Boolean)
                } else if (extraMap[it] is Double) {
                    event.putExtra(it, extraMap[it] as Double)
                } else {
                    event.putExtra(it, params.getString(it))
                }
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    /**
     * Non-null only while the account manager reports an API login and an adaptive user exists.
     * The user is serialized with JsonUtils and reparsed into a JSONObject, so the fields are
     * whatever that serializer emits.
     */
    val currentUserJson: JSONObject?
        get() {
            var userJson: JSONObject? = null
            if (AppKit.getAccountManager().isAPILogin) {
                if (AppKit.getAccountManager().currentUser.getAdaptiveUser<IUser>() != null) {
                    val userJsonStr: String =
                        JsonUtils.toJson(AppKit.getAccountManager().currentUser.getAdaptiveUser<IUser>())
                    userJson = JSONObject(userJsonStr)
                }
            }
            return userJson
        }

    fun handleAnalyticsRecord(params: JSONObject) {
        try {
            // optString returns an empty string for absent keys, so a missing event_type matches
            // no branch and the message is dropped without a reply.
            val eventType = params.optString("event_type")
            val pageNo = params.optString("require_id")
            val pageName = params.optString("page_name")
            val actionName = params.optString("action_name")
            val args = params.optJSONObject("args")
            val logId = params.optString("log_id")
            when (eventType) {
                "show" -> {
                    // require_id serves both as the page node's id and as the event's requireId.
                    val event = ExposureEvent.create(ExposureEvent.Type.Normal)
                        .page(BaseEvent.PageNode(pageName, null, pageNo))
                        .action(BaseEvent.ActionNode(actionName, null))
                        .requireId(pageNo)
                        .logId(logId)
                    putEventExtras(event, args)
                    event.submit()
                }
                "click" -> {
                    val event = ClickEvent.create()
                        .page(BaseEvent.PageNode(pageName, null, pageNo))
                        .requireId(pageNo)
                        .action(BaseEvent.ActionNode(actionName, null))
                        .logId(logId)
                    putEventExtras(event, args)
                    event.submit()
                }
                "task" -> {
                    val taskType = params.optString("type")
                    val taskStatus = params.optString("status")
                    val event = TaskEvent.create()
                        .page(BaseEvent.PageNode(pageName, null, pageNo))
                        .type(taskType)
                        .requireId(pageNo)
                        .status(taskStatus)
                        .action(BaseEvent.ActionNode(actionName, null))
                    putEventExtras(event, args)
                    event.submit()
                }
                "gio" -> {
                    if (!StringUtils.isEmpty(actionName)) {
                        // args is read again as raw text and parsed with fastjson, because
                        // GIOParams is built from the fastjson object rather than the org.json one
                        // used by the other branches.
                        val param = JSON.parseObject(params.optString("args"))
                        StasticsUtils.track(actionName, GIOParams(param))
                    }
                }
                "pv" -> {
                    // Both page_name and require_id are needed for enter and exit alike. A type of
                    // 0, which is also the default when type is absent, means enter; any other
                    // value means exit. An is_container value of 1 marks the page as a container.
                    if (!StringUtils.isEmpty(pageName) && !StringUtils.isEmpty(pageNo)) {
                        val type = params.optInt("type")
                        val isContainer = params.optInt("is_container") == 1
                        if (type == 0) {
                            val extra = jsonToStringMap(args)
                            pvPageInfo = PvPageInfo(pageName, pageNo, isContainer, extra)
                            PVEvent.onPageEnter(pvPageInfo!!)
                        } else {
                            if (pvPageInfo != null) {
                                // Exit reuses the stored object instead of building one from this
                                // message, so it reports the page and extras given at enter.
                                PVEvent.onPageExit(pvPageInfo!!)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while building or submitting an event is logged and swallowed, so the
            // page never receives an error.
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    /**
     * With no context the call is claimed as handled but does nothing. A null params is reported
     * as not handled, even for methods that read no parameters.
     */
    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return true
        }
        if (params == null) {
            return false
        }
        return when (method) {
            "refreshGroupProfile" -> {
                //用户刷新小组档案
                LiveEventBus.get<String>("EVENT_USER_PROFILE_TO_UPDATE").post("")
                true
            }
            "refreshUserProfile" -> {
                //刷新用户主页
                LiveEventBus.get<String>("EVENT_USER_PROFILE_TO_UPDATE").post("")
                true
            }
            "getUserInfo" -> {
                // The callback name comes from params. A logged-out or missing user sends null as
                // the result.
                val cbName = MKWebView.getJSCallback(params)
                sendCallback(cbName, currentUserJson?.toString())
                true
            }
            "getLoginStatus" -> {
                val loginCallbackName = MKWebView.getJSCallback(params)
                sendCallback(
                    loginCallbackName,
                    AppKit.getAccountManager().isAPILogin.toString()
                )
                true
            }
            "analyzeRecord" -> {
                // 数据统计
                handleAnalyticsRecord(params)
                true
            }
            else -> false
        }
    }

    /**
     * Adapter handed to PVEvent: it builds the page node from pageName and requireId, returns the
     * string extras as given and declares a custom lifecycle.
     */
    class PvPageInfo(
        val pageName: String,
        val requireId: String,
        private val container: Boolean,
        val extra: Map<String, String>?
    ) : PVEvent.PageHelper {

        override fun getPVExtra(): Map<String, String>? {
            return extra
        }

        override fun getPVPage(): BaseEvent.PageNode? {
            return BaseEvent.PageNode(pageName, null, requireId)
        }

        override fun isContainer(): Boolean {
            return container
        }

        override fun isCustomLifecycle(): Boolean {
            return true
        }

    }

    companion object {
        /**
         * Inside a companion object, this refers to the companion itself, so TAG is the
         * companion's simple name rather than AnalyticsBridge's.
         */
        val TAG = this::class.simpleName
    }

}
