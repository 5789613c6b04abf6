/*
 * Handles the "action_net_request" goto. It reads a JSON parameter string, resolves a URL on the
 * API host, and POSTs the form parameters on an IO thread through a NetRequestTask. Each task
 * shows loading and completion on the bound RequestHost via the main-thread executor. A response
 * with ec 0 becomes a follow-up goto, and each task removes itself from taskList when it finishes.
 * When the dispatching context is an AppCompatActivity, destroying it cancels every pending task
 * in taskList.
 */
package com.pelrotia.moremo.innergoto.gotoimpl

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.api.ApiUrls
import app.api.HttpApi
import app.api.HttpClientFactory
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.ActionFactory
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.foundation.framework.util.AsyncRunner
import app.session.util.JsonUtils
import app.base.mvp.RequestHost
import app.util3.StringUtils
import com.talvetra.mmdns.MomoMainThreadExecutor as MainHandler
import toast.ToastUtils
import com.alibaba.fastjson.TypeReference as MapTypeToken
import com.talvetra.moremo.entity.ApiResponseEntity
import java.io.IOException
import java.lang.ref.WeakReference
import org.json.JSONObject

class GotoNetRequestImpl : GotoAction() {
    /**
     * Tasks still running: executeGoto adds to this list, each task's onFinish removes itself, and
     * cancelAll walks it.
     */
    var taskList = ArrayList<NetRequestTask>(1)

    override fun getGotoKey(): String {
        return "action_net_request"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        // Returns false, so the action is not handled, when no params are given; it also returns
        // false below when the url is empty or points at a host other than the API host.
        val gotoParams = gotoDispatcherParam?.gotoActionParamProvider?.gotoParams ?: return false
        val json = JSONObject(gotoParams)
        var url = json.optString("url")
        if (StringUtils.isEmpty(url)) return false

        //相对路径拼接接口地址
        url = if (url.contains("http") || url.contains("https")) {
            if (!isApiHostUrl(url)) return false
            url
        } else {
            ApiUrls.API_BASE_URL + url
        }
        // The optional "param" field is a JSON object of string values sent as the POST body; it
        // may yield null, which doInBackground replaces with an empty map.
        val params = JsonUtils.fromJson<Map<String, String>>(json.optString("param"), StringMapTypeToken().type)
        val activity = gotoDispatcherParam.context as? AppCompatActivity
        // A new observer is added on each call, and destroying the activity cancels all tasks in
        // the shared taskList, not only the one started here.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancelAll()
            }
        })

        val callback = json.optString("callback")
        // The context is kept as a RequestHost only if it implements that interface; otherwise no
        // loading or completion callbacks are shown.
        val task = NetRequestTask(url, params, callback, gotoDispatcherParam.context as? RequestHost)
        taskList.add(task)
        AsyncRunner.executeByIo(task)

        return true
    }


    /**
     * Runs one POST; the host is held through a WeakReference so a pending request does not keep
     * it reachable.
     */
    inner class NetRequestTask(var url: String, var params: Map<String, String>?, var callback: String?, view: RequestHost?) : AsyncRunner.SimpleTask<String>() {
        private val view: WeakReference<RequestHost?>
        override fun onSuccess(t: String?) {
            if (!StringUtils.isEmpty(t)) {
                // Any non-empty em is shown as a toast whatever ec is, but a goto is opened only
                // when ec is 0.
                val apiResponseEntity = JsonUtils.fromJson<ApiResponseEntity<String>>(t, object : MapTypeToken<ApiResponseEntity<String>>() {}.type)
                if (apiResponseEntity != null) {
                    if (!StringUtils.isEmpty(apiResponseEntity.em)) {
                        ToastUtils.show(apiResponseEntity.em)
                    }
                    if (apiResponseEntity.ec == 0) {
                        // data is parsed again as a JSON object; a "callback" field there
                        // overrides the callback from the action params, and if data does not
                        // parse to a map the action's callback is used.
                        val attachment = JsonUtils.fromJson<Map<String, Any>>(apiResponseEntity.data, object : MapTypeToken<Map<String, Any>>() {}.type)
                        if (attachment != null) {
                            if (attachment["callback"] != null) {
                                openGoto(attachment["callback"].toString())
                            } else {
                                openGoto(callback)
                            }
                            return
                        }
                        openGoto(callback)
                    }
                }
            }
        }

        override fun onFinish() {
            super.onFinish()
            // onComplete is posted to the main thread, pairing with the showLoading posted from
            // doInBackground.
            MainHandler.post { view.get()?.onComplete() }
            taskList.remove(this)
        }

        private fun openGoto(goto: String?) {
            if (!StringUtils.isEmpty(goto)) {
                // The host is passed as the Context only when it is one; otherwise null goes to
                // ActionFactory.
                ActionFactory.action(goto!!, view.get() as? Context).execute()
            }
        }

        @Throws(IOException::class)
        override fun doInBackground(): String {
            // doInBackground runs on the IO thread, so UI calls on the host are posted to the main
            // thread.
            MainHandler.post { view.get()?.showLoading() }
            val httpApi = HttpClientFactory.getLoggedInHttpClient(HttpApi::class.java)
            val response = httpApi.post(url, if (params == null) HashMap() else params!!).execute()
            // A null body becomes an empty string, which onSuccess skips.
            return response.body() ?: ""
        }

        init {
            this.view = WeakReference(view)
        }
    }

    /**
     * Requires an http or https scheme and a host equal, ignoring case, to the host of
     * API_BASE_URL; a url on any other domain returns false.
     */
    private fun isApiHostUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) return false
        val host = uri.host ?: return false
        val apiHost = Uri.parse(ApiUrls.API_BASE_URL).host ?: return false
        return host.equals(apiHost, ignoreCase = true)
    }

    private fun cancelAll() {
        val iterator: Iterator<NetRequestTask> = taskList.iterator()
        while (iterator.hasNext()) {
            val task: NetRequestTask = iterator.next()
            // Tasks are only cancelled here; removing them from taskList is left to each task's
            // onFinish.
            if (!task.isCanceled()) {
                task.cancel()
            }
        }
    }

    class StringMapTypeToken : MapTypeToken<Map<String, String>>()
}
