package app.lannoria

import androidx.fragment.app.FragmentActivity
import app.base.mvp.RequestHost
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.util3.StringUtils
import com.pelrotia.moremo.biz.user.profile.dialog.ExchangeWechatDialog
import org.json.JSONObject

/**
 * Shows the WeChat exchange dialog for another user, as the profile and chat screens do.
 */
class ExchangeWechatGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_exchange_wechat"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val activity = gotoDispatcherParam.context as? FragmentActivity ?: return false
        val remoteUid = JSONObject(gotoParams).optString("remoteUid")
        if (StringUtils.isEmpty(remoteUid)) {
            return false
        }
        ExchangeWechatDialog(remoteUid).showDialog(activity.supportFragmentManager, activity as? RequestHost)
        return true
    }

    companion object
}
