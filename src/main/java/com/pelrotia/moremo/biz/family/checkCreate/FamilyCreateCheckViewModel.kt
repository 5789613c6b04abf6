/*
 * Holds the last create-check reply, which the activity sets, and decides from it what a create
 * request does.
 */
package com.pelrotia.moremo.biz.family.checkCreate

import android.view.View

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.pelrotia.moremo.biz.family.checkCreate.bean.FamilyCreateCheckResponse
import com.pelrotia.moremo.biz.family.edit.FamilyEditActivity

import app.base.mvp.viewmodel.UiEventLiveData

class FamilyCreateCheckViewModel : BaseViewModel<FamilyCreateCheckModel>() {

    val showCannotCreateDialog = UiEventLiveData<Any>()
    var familyCreateBean: FamilyCreateCheckResponse? = null

    /**
     * Does nothing until a reply is stored. An authorized user opens FamilyEditActivity with
     * KEY_IS_UPDATE set to false, which is create mode; otherwise the dialog event fires.
     */
    fun checkCanCreate(view: View?) {
        familyCreateBean?.apply {
            if (this.authorized) {
                val paramsMap: MutableMap<String, Any> = LinkedHashMap()
                paramsMap[FamilyEditActivity.KEY_IS_UPDATE] = false
                startActivity(FamilyEditActivity::class.java, paramsMap)
            } else {
                showCannotCreateDialog.call()
            }
        }
    }
}
