package app.lannoria

import android.content.Intent
import app.navigation.AppNavigator
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckActivity

/**
 * Opens the check that comes before creating a family.
 */
class FamilyCreateCheckGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_family_create_check"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        val context = gotoDispatcherParam?.context ?: return false
        AppNavigator.start(context, Intent(context, FamilyCreateCheckActivity::class.java))
        return true
    }

    companion object
}
