package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.navigation.AppNavigator
import app.util3.StringUtils
import org.json.JSONObject

/**
 * Opens a family's information screen by its group id.
 */
class FamilyInfoGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_family_info"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val groupId = JSONObject(gotoParams).optString("groupId")
        if (StringUtils.isEmpty(groupId)) {
            return false
        }
        AppNavigator.startFamilyInfoActivity(gotoDispatcherParam.context, groupId)
        return true
    }

    companion object
}
