/*
 * Backs a form that either creates a family or edits an existing one, chosen by isUpdatePage. The
 * view binds nickname and manifesto through the UiEventLiveData fields and supplies
 * avatarLocalPath; doneBtnClick validates them and routes to createFamily or updateFamily. In edit
 * mode getFamilyInfo must finish first, because updateFamily takes its group id and existing
 * avatars from the groupEntity that this load stores. Creation ends by firing
 * showCreateDoneDialog, and an update ends with a toast and finish().
 */
package com.pelrotia.moremo.biz.family.edit

import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.util3.StringUtils as StringCheckUtils
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.entity.GroupEntity
import com.pelrotia.moremo.biz.user.entity.AvatarEntity

class FamilyEditViewModel : BaseViewModel<FamilyEditModel>() {

    var isUpdatePage = false
    var avatarLocalPath: List<String>? = null
    var title = UiEventLiveData<String>()
    var familyNickname = UiEventLiveData<String>()
    var familyManifesto = UiEventLiveData<String>()
    var showCreateDoneDialog = UiEventLiveData<Any>()
    var groupEntity: GroupEntity? = null
    var initExitInfo = UiEventLiveData<GroupEntity>()
    var isAvatarUpdated: Boolean = false

    private fun createFamily(avatarPaths: List<String>, name: String, manifesto: String) {

        subscribe(mModel.createFamily(avatarPaths, name, manifesto), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                showCreateDoneDialog.call()
            }
        })
    }

    private fun updateFamily(avatarPaths: List<String>?, name: String, manifesto: String, photos: List<AvatarEntity>?, gid: String?) {

        // Without a group id, which normally comes from a finished getFamilyInfo, the update is
        // abandoned with a toast and no request is sent.
        if (StringUtils.isEmpty(gid)) {
            ToastUtils.show("gid 为空")
            return
        }

        subscribe(mModel.updateFamily(avatarPaths, name, manifesto, photos, gid!!), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                ToastUtils.show("修改申请已提交")
                finish()
            }
        })
    }

    fun doneBtnClick() {
        // Emptiness is judged on the trimmed text, while the 15-character minimum below is
        // measured on the raw value.
        if (!StringCheckUtils.isAllNotEmpty(familyNickname.value?.trim(), familyManifesto.value?.trim())) {
            ToastUtils.show("请填写全部信息")
            return
        }
        if (familyManifesto.value!!.length < 15) {
            ToastUtils.show("家族宣言不能少于15字")
            return
        }

        if (isUpdatePage) {
            updateFamily(avatarLocalPath, familyNickname.value!!, familyManifesto.value!!, groupEntity?.avatars, groupEntity?.groupId)
        } else {
            // A null avatar list stops creation with a toast through the elvis return, whereas an
            // update may send null new avatars along with the old ones from groupEntity.
            createFamily(avatarLocalPath ?: return ToastUtils.show("请完善全部信息"), familyNickname.value!!, familyManifesto.value!!)
        }
    }

    fun getFamilyInfo(gid: String?) {

        if(gid == null)
            return

        subscribe(mModel.getFamilyInfo(gid), object : ObserverBase<ApiResponseEntity<GroupEntity>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<GroupEntity>?) {
                this@FamilyEditViewModel.groupEntity = t?.data
                initExitInfo.value = this@FamilyEditViewModel.groupEntity
            }
        })
    }
}
