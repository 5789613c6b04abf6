/*
 * Serves as the abstract base for fragments in the info-completion flow. Each subclass fills its
 * part of a shared UserInfoForRegister in doPartUserInfo and uses the check callback to report
 * whether its conditions are met.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import com.talvetra.moremo.base.mvp.BaseMVPFragment
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister

import com.talvetra.moremo.base.mvp.BasePresenter
import androidx.viewbinding.ViewBinding

/**
 * des: 完善信息基础的 Fragment
 */
abstract class BaseCompleteFragment : BaseMVPFragment<ViewBinding, BasePresenter<*, *>>() {

  // check 是判断条件是否达成的回调
  // 虚方法
  abstract fun doPartUserInfo(userInfoForRegister: UserInfoForRegister, check: () -> Unit)

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
