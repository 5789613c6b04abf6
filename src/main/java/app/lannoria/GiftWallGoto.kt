package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.navigation.AppNavigator
import org.json.JSONObject

/**
 * Opens a user's gift wall at the given tab.
 */
class GiftWallGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_gift_wall"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val userId = JSONObject(gotoParams).optString("userId")
        val tabIndex = JSONObject(gotoParams).optInt("tabIndex")
        AppNavigator.startGiftWallActivity(gotoDispatcherParam.context, userId, tabIndex)
        return true
    }

    companion object
}
