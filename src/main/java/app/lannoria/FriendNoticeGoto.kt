package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.navigation.AppNavigator
import app.util3.StringUtils
import org.json.JSONObject

/**
 * Opens the notices on the user's moments; "index" picks the page shown first.
 */
class FriendNoticeGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_friend_notice"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams
        val index = if (StringUtils.isEmpty(gotoParams)) 0 else JSONObject(gotoParams).optInt("index", 0)
        AppNavigator.startFriendNoticeActivity(gotoDispatcherParam.context, index)
        return true
    }

    companion object
}
