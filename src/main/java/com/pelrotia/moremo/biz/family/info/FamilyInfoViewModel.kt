/*
 * Drives the family detail page. initView reads the family id from the intent and loads the
 * family, caching the response and a map of its switch settings, and every later action sends that
 * same groupId. Join and sign consult the cached isSigned flag before sending requests, and the
 * push toggle works only once the map holds an entry keyed GROUP_PUSH_ID. Results reach the view
 * through UiEventLiveData fields, toasts, or navigation to HomeActivity after disbanding or
 * quitting.
 */
package com.pelrotia.moremo.biz.family.info

import android.util.SparseArray
import android.view.View
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.statistics.constants.ActionConstants
import app.statistics.constants.PageConstants
import com.talvetra.mmstatistics.event.TaskEvent
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.home.main.view.HomeActivity
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

class FamilyInfoViewModel : BaseViewModel<FamilyInfoModel>() {

    companion object{
        /**
         * Id of the push setting, matched against SwitchSettingEntity.id as the key in
         * switchStatus.
         */
        const val GROUP_PUSH_ID = 1
    }

    /**
     * Set in initView, where a missing intent extra becomes an empty string; any request made
     * before initView throws because the lateinit is unset.
     */
    lateinit var groupId: String
    var groupEntity: FamilyInfoResponse? = null
    var switchStatus: SparseArray<SwitchSettingEntity>? = null

    var initPageUI = UiEventLiveData<FamilyInfoResponse>()
    val signResult = UiEventLiveData<Boolean>()
    val showOneSentenceDialog = UiEventLiveData<Pair<String?, String?>>()
    val refreshPushSwitchUI = UiEventLiveData<Any>()

    private fun getFamilyInfo() {
        subscribe(mModel.getFamilyInfo(groupId), object : ObserverBase<ApiResponseEntity<FamilyInfoResponse>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<FamilyInfoResponse>?) {
                groupEntity = t?.data
                switchStatus = parseSwitchStatus(groupEntity?.switchSettings)
                initPageUI.value = groupEntity
            }

            override fun onError(type: Int, code: Int, msg: String?) {
                super.onError(type, code, msg)
                // After the default error handling, server code 490010 also closes the page.
                if(code == 490010){
                    finish()
                }
            }
        })
    }

    /**
     * Keys settings by id and skips null entries; when an id repeats, the later entry replaces the
     * earlier one. Null or empty input yields null, which makes togglePushSwitch do nothing.
     */
    private fun parseSwitchStatus(switchData: List<SwitchSettingEntity?>?): SparseArray<SwitchSettingEntity>? {
        if(!(switchData == null || switchData.isEmpty())){
            val array = SparseArray<SwitchSettingEntity>()
            switchData.forEach {
                if(it != null) {
                    array.put(it.id, it)
                }
            }
            return array
        }
        return null
    }

    fun disbandFamily() {
        subscribe(mModel.disbandFamily(groupId), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                startActivity(HomeActivity::class.java)
            }
        })
    }

    override fun initView() {
        groupId = getStringFromIntent("KEY_FAMILY_ID") ?: ""
        getFamilyInfo()
    }

    fun invite(remoteUids: List<String>) {
        subscribe(mModel.invite(groupId, remoteUids), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                ToastUtils.show("邀请成功")

                // Both analytics events record only the first invited uid, so remoteUids must be
                // non-empty here or first() throws.
                TaskEvent.create().page(PageConstants.FAMILY_INFO).action(ActionConstants.INVITE_GROUP).type("request").status(TaskEvent.Status.Success).putExtra("group_id", groupId).putExtra("remote_id", remoteUids.first()).submit()
                StasticsUtils.track("invite_group", GIOParams().put("group_id", groupId).put("remote_id", remoteUids.first()))
            }
        })
    }

    fun joinFamily(view: View) {
        // Only a loaded family entity that is not signed can be joined
        if(groupEntity?.isSigned != false)
            return

        subscribe(mModel.joinFamily(groupId), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {

                showOneSentenceDialog.value = Pair("https://cdn.example/images/family/bg_create_family_done.png", "已提交加入家族申请，请等待族长审核")
            }

            // Codes 490009 and 480016 bypass the default handler and show the server message in a
            // dialog, the first with an image; other errors fall back to super.
            override fun onError(type: Int, code: Int, msg: String?) {

                if(code == 490009){
                    showOneSentenceDialog.value = Pair("https://cdn.example/images/family/bg_only_join_one_family.png", msg)
                }else if (code == 480016) {
                    showOneSentenceDialog.value = Pair(null, msg)
                }else{
                    super.onError(type, code, msg)
                }
            }
        })
    }

    fun quitFamily() {
        subscribe(mModel.quitFamily(groupId), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                startActivity(HomeActivity::class.java)
            }
        })
    }

    fun signFamily(view: View) {
        // A family not yet loaded has a null entity, which passes this check, so signing is still
        // attempted.
        if(groupEntity?.isSigned == true){
            ToastUtils.show("今日已签到")
            return
        }
        subscribe(mModel.signFamily(groupId), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                signResult.value = true
                // Marking the cache as signed makes the next tap show the toast instead of sending
                // another request.
                groupEntity?.isSigned = true

                StasticsUtils.track("sign_in_group", GIOParams().put("group_id", groupId))
                TaskEvent.create().page(PageConstants.FAMILY_INFO).action(ActionConstants.SIGN_IN_GROUP).type("request").status(TaskEvent.Status.Success).putExtra("group_id", groupId).submit()
            }
        })
    }

    fun togglePushSwitch() {
        switchStatus ?: return

        val switchSetting = switchStatus?.get(GROUP_PUSH_ID) ?: return

        // The switch type sent comes from toggle(). The cached entry only changes through
        // setStatus once the server accepts, after which refreshPushSwitchUI asks the view to
        // redraw.
        subscribe(mModel.togglePushSwitch(groupId, switchSetting.id, switchSetting.toggle()), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                this@FamilyInfoViewModel.switchStatus?.get(GROUP_PUSH_ID)?.setStatus(switchSetting.toggle())
                refreshPushSwitchUI.call()
            }
        })
    }
}
