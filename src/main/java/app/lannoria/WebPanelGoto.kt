package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.navigation.AppNavigator
import org.json.JSONObject

/**
 * Opens a web page over the current screen, in the transparent MK page.
 */
class WebPanelGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_web_panel"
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
        AppNavigator.startTransMKActivity(gotoDispatcherParam.context, weburl)
        return true
    }

    companion object
}
