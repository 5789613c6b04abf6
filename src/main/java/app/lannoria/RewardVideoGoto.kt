package app.lannoria

import android.content.Intent
import app.navigation.AppNavigator
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import com.pelrotia.moremo.biz.ttAds.view.RewardVideoActivity
import org.json.JSONObject

/**
 * Opens the reward video ad for one ad slot ("codeId").
 */
class RewardVideoGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_reward_video"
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
        val codeId = JSONObject(gotoParams).optString("codeId", null)
        AppNavigator.start(context, Intent(context, RewardVideoActivity::class.java).putExtra("codeId", codeId))
        return true
    }

    companion object
}
