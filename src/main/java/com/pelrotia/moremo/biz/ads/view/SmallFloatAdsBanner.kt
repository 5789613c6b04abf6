/*
 * A ConstraintLayout that shows campaign entries as a swiping banner with a page indicator, and
 * hides itself when given no entries. The constructor builds the adapter over `datas` and wires
 * clicks, inflates the layout, then calls initBanner, which needs both the adapter and the
 * binding. setData refills `datas` in place and notifies the adapter.
 */
package com.pelrotia.moremo.biz.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.util.CollectionUtils
import app.ads.banner.BannerAdapter
import app.ads.campaign.CampaignManager
import app.navigation.action.ActionFactory
import com.youth.banner.listener.OnBannerListener as BannerClickListener
import com.youth.banner.listener.OnPageChangeListener as BannerPageChangeListener
import com.growingio.android.sdk.autoburry.VdsAgent
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity
import com.pelrotia.moremo.databinding.LayoutAdBannerSmallBinding

class SmallFloatAdsBanner : ConstraintLayout {

    /**
     * Passed to the adapter at construction and only ever cleared and refilled, never reassigned;
     * the page listener reads its size for the indicator.
     */
    private var datas: ArrayList<CampaignRecommendLocationEntity> = ArrayList(0)
    var adapter: BannerAdapter
    var binding: LayoutAdBannerSmallBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Assigned before the binding is inflated, and both must be set before initBanner runs.
        adapter = BannerAdapter(datas)
        adapter.setOnBannerListener(object : BannerClickListener<CampaignRecommendLocationEntity> {
            override fun OnBannerClick(entity: CampaignRecommendLocationEntity?, position: Int) {
                // A null entity passes a null action through the safe call; the action is executed
                // before the click is tracked.
                ActionFactory.action(entity?.getAction(), this@SmallFloatAdsBanner.context).execute()
                CampaignManager.trackClick(entity)
            }
        })
        // Inflates the layout with this view as its parent.
        binding = LayoutAdBannerSmallBinding.inflate(LayoutInflater.from(context), this)
        initBanner()
    }

    fun initBanner() {
        binding.banner.addOnPageChangeListener(object : BannerPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Each page change updates the indicator with the current entry count.
                binding.indicator.setCurrentPage(position, datas.size)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.banner.apply {
            setAdapter(this@SmallFloatAdsBanner.adapter)
            // The lifecycle observer is registered only when the context is an AppCompatActivity;
            // otherwise none is added.
            if (this@SmallFloatAdsBanner.context is AppCompatActivity) addBannerLifecycleObserver(this@SmallFloatAdsBanner.context as AppCompatActivity)
        }
    }

    fun setData(list: List<CampaignRecommendLocationEntity>?) {
        // An empty list hides the whole view and leaves the previous entries untouched. Three
        // entries show the indicator on page 0 of 3; one entry hides it.
        if (!CollectionUtils.isEmpty(list)) {
            datas.clear()
            datas.addAll(list!!)
            adapter.notifyDataSetChanged()
            // The page indicator is only shown when there is more than one page
            binding.indicator.visibility = if (datas.size > 1) {
                // Reset to the first page because the entries were replaced.
                binding.indicator.setCurrentPage(0, datas.size)
                View.VISIBLE
            } else {
                View.GONE
            }
            visibility = View.VISIBLE
        }else visibility = View.GONE
    }
}
