package app.lannoria

import android.app.Activity
import android.content.Intent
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
        val intent = Intent(context, FamilyCreateCheckActivity::class.java)
        // Outside an activity the screen needs its own task, as AppNavigator starts it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    companion object
}
