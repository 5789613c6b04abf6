/*
 * Shows recommended users as a swipeable card stack next to an avatar strip. Cards leave by swipe
 * or by the like and unlike buttons. A like sends a strike-up request for that card's user, and
 * both outcomes advance the avatar strip. setData, called by the host activity, stores the list,
 * feeds the avatars, appends an end card and hands the list to the stack; the toolbar buttons and
 * the done button lead home.
 */
package com.pelrotia.moremo.biz.user.sayHi.view

import android.view.View
import app.fate.MomentConstants
import app.samecity.StrikeUpManager
import app.navigation.AppNavigator
import com.talvetra.moremo.base.fragment.BaseSimpleFragment
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.slidestack.BaseSlideStackView
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean
import com.pelrotia.moremo.databinding.FragmentSayHiBinding

class SayHiFragment : BaseSimpleFragment<FragmentSayHiBinding>() {

    /**
     * Same list object passed to setData; card indexes reported by the stack are looked up in it
     * to find the user's uid.
     */
    private var beanList: ArrayList<SayHiBean.SayHiListBean>? = null

    companion object {
        const val KEY_INITIAL_DATA = "say_hi"
    }

    private fun goHome() {
        activity?.let { AppNavigator.startHomeActivity(it, null, true) }
    }

    private fun initCardListener() {
        mBinding.slideStackView.setCardSwitchListener(object : BaseSlideStackView.CardSwitchListener {
            override fun onCardVanish(
                index: Int,
                type: Int,
                touchType: String?,
                picDepth: Int,
                source: String?,
                needRequest: Boolean,
                toApiParams: Map<String, String>?
            ) {
                // type: 0 为不喜欢，1 为喜欢
                if (type == 0) {
                    // Advances the avatar strip without adding this avatar to the chosen queue.
                    mBinding.avatarList.next(false)
                } else if (type == 1) {
                    // Looks up the vanished card by its index in beanList; a null list or uid is
                    // passed on as null.
                    StrikeUpManager.getInstance().strikeUp(
                        MomentConstants.SOURCE_SAY_HI,
                        beanList?.get(index)?.uid,
                        null,
                        null
                    )
                    // 添加到已选的队列
                    mBinding.avatarList.next(true)
                }
            }

            override fun onShow(index: Int) {
            }

            override fun nextCardNeedAnimBlock(index: Int) {
            }

            override fun onPreventRightSlide() {
            }

            override fun showGiftPanel(index: Int) {
            }

            override fun onSlide(slideProgress: Float) {
            }

            override fun onItemClick(cardImageView: View?, index: Int) {
                if (cardImageView?.id == R.id.iv_unlike) {
                    vanishCardTo(0)
                } else if (cardImageView?.id == R.id.iv_like) {
                    vanishCardTo(1)
                } else if (cardImageView?.id == R.id.tv_done) {
                    goHome()
                }
            }
        })
    }


    private fun vanishCardTo(slideType: Int) {
        // Button taps on a stack with no data do nothing.
        if (mBinding.slideStackView.noDataAvailable()) {
            return
        }
        mBinding.slideStackView.orderViewStack()
        // slideType is 0 from the unlike button and 1 from the like button, matching the type
        // codes handled in onCardVanish.
        mBinding.slideStackView.vanishOnBtnClick(slideType, "", false, null)
    }

    override fun initListener() {
        super.initListener()
        mBinding.toolBar.setRightTitleClickListener(View.OnClickListener {
            goHome()
        })
        mBinding.toolBar.setOnLeftIconClickListener(View.OnClickListener {
            goHome()
        })
    }

    override fun initView() {
        super.initView()
        initCardListener()
        mBinding.slideStackView.setNoSlideLastCard(true)
        mBinding.slideStackView.adapter = SayHiCardAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.slideStackView.onDestroy()
    }

    fun setData(beanList: ArrayList<SayHiBean.SayHiListBean>?) {
        this.beanList = beanList
        // Avatars are read before the end card is added, so three users give three avatars in the
        // strip but four cards in the stack; null avatars become empty strings.
        beanList?.let { mBinding.avatarList.init(it.map { listBean -> listBean.avatar ?: "" }.toMutableList()) }
        // last() throws on an empty list; the activity only calls this with non-empty lists.
        val bean = beanList?.last()
        // The end card is appended only when missing, so the same list passed again gets no second
        // one; the caller's list itself is changed.
        if (bean != null && !bean.isEnd) {
            beanList.add(SayHiBean.SayHiListBean(isEnd = true))
        }
        mBinding.slideStackView.appendData(beanList)
    }

}
