/*
 * Handles the goto_mk key by reading weburl and title from the JSON goto parameters and opening
 * them through AppNavigator.startMKActivity.
 */
package app.lannoria

import app.navigation.AppNavigator
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import org.json.JSONObject

class WebGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_mk"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val weburl = JSONObject(gotoParams).optString("weburl")
        val title = JSONObject(gotoParams).optString("title")
        // Neither value is checked, so a missing key passes an empty string. True is returned
        // whenever goto parameters exist.
        AppNavigator.startMKActivity(gotoDispatcherParam.context, weburl, title)
        return true
    }

    companion object
}
