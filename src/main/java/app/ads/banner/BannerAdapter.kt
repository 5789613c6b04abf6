/*
 * Shows campaign recommendation entries as banner pages. onCreateHolder inflates the item layout
 * into a view-binding holder, and onBindView loads each entry's image into that holder and records
 * a show event through CampaignManager.
 */
package app.ads.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.campaign.CampaignManager
import com.youth.banner.adapter.BannerAdapter as BaseAdapter
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity
import com.pelrotia.moremo.databinding.ItemAdsBannerBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class BannerAdapter(datas: MutableList<CampaignRecommendLocationEntity>) : BaseAdapter<CampaignRecommendLocationEntity, BannerAdapter.BannerViewHolder>(datas) {
    override fun onBindView(holder: BannerViewHolder?, data: CampaignRecommendLocationEntity?, position: Int, size: Int) {
        // A null entry skips both the image load and the tracking, and trackShow runs each time
        // onBindView runs, not once per entry.
        data?.run {
            ImageLoaderHelper.loadImage(data.img, holder?.binding?.ivBanner)
            CampaignManager.trackShow(data)
        }
    }

    class BannerViewHolder(val binding: ItemAdsBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = ItemAdsBannerBinding.bind(
                LayoutInflater.from(parent?.context).inflate(R.layout.item_ads_banner, parent, false))
        return BannerViewHolder(binding)
    }
}
