package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.navigation.AppNavigator

/**
 * Opens the screen where the user edits their own WeChat ID.
 */
class EditWechatGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_edit_wechat"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        val context = gotoDispatcherParam?.context ?: return false
        AppNavigator.startEditWechatActivity(context)
        return true
    }

    companion object
}
