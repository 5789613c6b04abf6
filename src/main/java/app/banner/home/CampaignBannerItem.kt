/*
 * Shows campaign entries as a looping image carousel inside one recycler list item.
 * CampaignBannerItem gives the item adapter its layout and holder creator, and bindData connects a
 * nested BannerAdapter to the carousel. The nested adapter loads each page's image and reports a
 * show; the click listener runs the campaign's action and reports a click. A page-change listener
 * keeps the page indicator in step with the selected page. The context is held weakly and is read
 * only when a page is clicked.
 */
package app.banner.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.campaign.CampaignManager
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.recycler.adapter.BaseViewHolder
import app.navigation.action.ActionFactory
import com.youth.banner.adapter.BannerAdapter as BaseBannerAdapter
import com.youth.banner.listener.OnBannerListener as BannerClickListener
import com.youth.banner.listener.OnPageChangeListener as BannerPageChangeListener
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity
import com.pelrotia.moremo.databinding.ItemCommonBannerBinding
import com.pelrotia.moremo.databinding.LayoutCommonBannerBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import java.lang.ref.WeakReference

class CampaignBannerItem(
    var bannerCampaigns: List<CampaignRecommendLocationEntity>,
    val owner: LifecycleOwner,
    context: Context?
) :
    BaseItem<CampaignBannerItem.BannerPageHolder>() {
    /**
     * Held weakly, so if the context has been collected, the click action receives null instead of
     * keeping it alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    override fun bindData(holder: BannerPageHolder) {
        super.bindData(holder)
        // The indicator starts on page 0 and is hidden when there are zero or one entries, since
        // there is nothing to page through.
        holder.binding.indicator.setCurrentPage(0, bannerCampaigns.size)
        holder.binding.indicator.visibility =
            if (bannerCampaigns.size <= 1) View.GONE else View.VISIBLE
        // The banner is tied to the owner's lifecycle, and the returned banner is the one given
        // the adapter below.
        val banner = holder.binding.banner.addBannerLifecycleObserver(owner)
        BannerAdapter(bannerCampaigns).apply {
            // The click position indexes this item's bannerCampaigns list. The bean argument is
            // not read.
            setOnBannerListener(BannerClickListener { bean, position ->
                bannerCampaigns[position].also {
                    ActionFactory.action(
                        it?.getAction(),
                        contextRef.get()
                    ).execute()
                    CampaignManager.trackClick(it)
                }
            })
            banner.adapter = this
        }
        // The indicator is moved only on page selection; scroll progress and scroll-state changes
        // are ignored.
        holder.binding.banner.addOnPageChangeListener(object : BannerPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                holder.binding.indicator.setCurrentPage(position, bannerCampaigns.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // The banner waits 8_000 ms (eight seconds) between automatic page turns.
        holder.binding.banner.setLoopTime(8_000)
    }

    override fun getLayoutRes(): Int = R.layout.layout_common_banner

    /**
     * Binds the view inflated from getLayoutRes into a holder that exposes the carousel and its
     * indicator.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<BannerPageHolder> =
        ViewHolderCreator { view ->
            val binding = LayoutCommonBannerBinding.bind(view)
            BannerPageHolder(binding)
        }

    class BannerPageHolder(val binding: LayoutCommonBannerBinding) : BaseViewHolder(binding.root)

    class BannerAdapter(datas: List<CampaignRecommendLocationEntity>) :
        BaseBannerAdapter<CampaignRecommendLocationEntity, BannerItemHolder?>(datas) {
        override fun onBindView(
            holder: BannerItemHolder?,
            data: CampaignRecommendLocationEntity?,
            position: Int,
            size: Int
        ) {
            // Null entries are skipped. A show is reported every time a page is bound, not once
            // per entry.
            data?.let {
                ImageLoaderHelper.loadImage(it.img, holder?.binding?.ivBanner)
                CampaignManager.trackShow(data)
            }
        }

        /**
         * Inflates with attachToRoot false so the banner library can attach the page view itself;
         * parent may be null.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerItemHolder {
            val bind = ItemCommonBannerBinding.bind(
                LayoutInflater.from(parent?.context).inflate(R.layout.item_common_banner, parent, false)
            )
            return BannerItemHolder(bind)
        }
    }

    class BannerItemHolder(val binding: ItemCommonBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
