/*
 * Debug screen whose rows run test actions. Most rows open one shared text-input dialog and
 * navigate with the entered text. One row clears caches and stores in the background, then logs
 * out. One row flips a flag kept in the app key-value store; initView shows the stored value and
 * the click rewrites it, both through the same key.
 */
package com.pelrotia.moremo.biz.mine.me.view

import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.databinding.ActivityDebugTestBinding
import app.session.AppKit
import app.friend.publish.condition.ReplyDialog
import app.navigation.AppNavigator
import toast.ToastUtils
import com.bumptech.glide.Glide
import app.util5.AsyncExecutor
import app.util2.AppUtils
import java.util.concurrent.Callable

class DebugTestActivity : BaseSimpleActivity<ActivityDebugTestBinding>() {
    /**
     * Created on first use and reused by every row that asks for input.
     */
    private var mDialog: ReplyDialog? = null

    companion object {
        const val KEY_IS_BUGLY_DEBUG_DEVICE = "key_is_bugly_debug_device"
    }


    /**
     * Any open dialog is dismissed and its send callback replaced, so only the latest row's action
     * runs on send.
     */
    private fun showDialog(callback: (String) -> Unit) {
        if (mDialog == null) {
            mDialog = ReplyDialog(this)
        }
        mDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            setOnSendMsgCallback { callback(it) }
            setMaxWordSize(1000)
        }?.show()
    }

    override fun initListener() {
        mBinding.itemOtherProfile.setOnClickListener {

            showDialog {
                AppNavigator.startProfileActivity(this, it)
            }


        }
        mBinding.itemMk.setOnClickListener {
            showDialog {
                AppNavigator.startMKActivity(this, it, "测试")
            }

        }
        mBinding.itemTransMk.setOnClickListener {
            showDialog {
                AppNavigator.startTransMKActivity(this, it)
            }
        }
        mBinding.itemMkBridge.setOnClickListener {
            AppNavigator.startMKActivity(
                this,
                "https://fes.tools.example/playground-api/api/codes/LhOL62RGMOsenvLG?_bid=0",
                "Bridge"
            )


        }
        mBinding.itemCacheClear.setOnClickListener {
            // Read before the stores are cleared so logout still gets the current account id.
            val uid = AppKit.getAccountManager().currentUserId
            showLoading()
            // Disk caches and both key-value stores are cleared in the Callable, while Glide's
            // memory cache is cleared in the success callback. Glide wants disk clearing off the
            // main thread and memory clearing on it.
            AsyncExecutor.asyncDo(Callable {
                Glide.get(AppKit.getContext()).clearDiskCache()
                AppUtils.clearAppCache()
                AppKit.getCurrentUserKVStore().clear()
                AppKit.getAppKVStore().clear()
            }, {
                Glide.get(AppKit.getContext()).clearMemory()
                hideProgress()
                ToastUtils.show("已清空")
                // After logout the guide screen is opened, as the user's stored data is gone.
                AppKit.getAccountManager().logout(uid)
                AppNavigator.startGuideActivity(this)
            }, {
                hideProgress()
                ToastUtils.show("清理失败")
            })
        }

        mBinding.itemLuaHotreload.setOnClickListener {
            AppNavigator.startLuaActivity(
                this,
                "https://cdn.static.example/w/u/others/2019/09/23/1569224693764-HotReload.lua?ct=1",
                null
            )
        }


        mBinding.itemBuglyDebug.setOnClickListener {
            val lastValue = AppKit.getAppKVStore().getBoolean(KEY_IS_BUGLY_DEBUG_DEVICE, false)
            AppKit.getAppKVStore().put(KEY_IS_BUGLY_DEBUG_DEVICE, !lastValue)
            // The title shows the value just stored, so it uses the negated old value: false
            // before gives 是.
            mBinding.itemBuglyDebug.setTitle(
                "bugly 开发设备(%s)".format(
                    if (!lastValue) {
                        "是"
                    } else {
                        "否"
                    }
                )
            )
        }
    }

    override fun initView() {
        super.initView()
        // Defaults to false, so a device that never toggled shows 否.
        val lastValue = AppKit.getAppKVStore().getBoolean(KEY_IS_BUGLY_DEBUG_DEVICE, false)
        mBinding.itemBuglyDebug.setTitle(
            "bugly 开发设备(%s)".format(
                if (lastValue) {
                    "是"
                } else {
                    "否"
                }
            )
        )
    }
}
