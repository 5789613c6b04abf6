/*
 * Backs the session picker. It loads sessions filtered by a flag taken from the intent and fills
 * the adapter with one pick row per session. When a row is tapped, it ends the activity and
 * returns the picked session.
 */
package com.pelrotia.moremo.biz.chat.viewmodel

import android.app.Activity
import android.content.Intent
import app.list.item.EmptyContentItem
import app.util3.ResourceUtils
import app.session.util.ScreenUtils
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.itemmodel.session.SessionPickItemModel
import com.pelrotia.moremo.biz.chat.model.SessionPickerModel
import com.pelrotia.moremo.biz.chat.view.SessionPickerActivity
import app.recycler.adapter.ItemAdapter

class SessionPickerViewModel : BaseViewModel<SessionPickerModel>() {

    var emptyItemModel: EmptyContentItem =
        EmptyContentItem(ResourceUtils.getString(R.string.chat_session_empty)).apply {
            height = ScreenUtils.getScreenHeight()
        }

    private var filterFlag = 0;

    val adapter = ItemAdapter().apply {
        setEmptyViewModel(emptyItemModel)
        setOnItemClickListener { _, _, _, model ->
            if (model is SessionPickItemModel) {
                // Returns RESULT_OK with the session's chatWith and chatType stored under the
                // activity's result keys.
                finishWithResult(Activity.RESULT_OK, Intent().putExtra(SessionPickerActivity.RESULT_KEY_SELECTED_USER_ID, model.itemSession.chatWith).putExtra(SessionPickerActivity.RESULT_KEY_SELECTED_SESSION_TYPE, model.itemSession.chatType))
            }
        }
    }

    override fun initData() {
        // A missing extra defaults to 0, which is passed unchanged to the model.
        filterFlag = getIntFromIntent(SessionPickerActivity.KEY_EXTRA_FILTER_FLAG, 0)
        loadSessionList()
    }

    fun loadSessionList() {
        mModel.getAllSessionList(filterFlag) {
            // Clearing first means each callback replaces the rows instead of appending to them,
            // so repeated loads do not duplicate sessions; checkEmptyView then runs on the new
            // contents.
            adapter.clearData()
            for (session in it) {
                adapter.addData(SessionPickItemModel(session))
            }
            adapter.checkEmptyView()
        }
    }
}
