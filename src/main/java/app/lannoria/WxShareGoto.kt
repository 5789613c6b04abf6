package app.lannoria

import android.content.Intent
import app.navigation.AppNavigator
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import com.pelrotia.moremo.biz.share.wxShare.WxShareDialogActivity
import org.json.JSONObject

/**
 * Opens the WeChat share dialog for one share scene.
 */
class WxShareGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_wx_share"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val context = gotoDispatcherParam.context ?: return false
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val scene = JSONObject(gotoParams).optString(WxShareDialogActivity.KEY_SHARE_SCENE)
        AppNavigator.start(context, Intent(context, WxShareDialogActivity::class.java)
            .putExtra(WxShareDialogActivity.KEY_SHARE_SCENE, scene))
        return true
    }

    companion object
}
