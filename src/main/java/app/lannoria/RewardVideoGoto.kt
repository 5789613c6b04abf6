package app.lannoria

import android.app.Activity
import android.content.Intent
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
        val codeId = JSONObject(gotoParams).optString("codeId")
        val intent = Intent(context, RewardVideoActivity::class.java).putExtra("codeId", codeId)
        // Outside an activity the screen needs its own task, as AppNavigator starts it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    companion object
}
