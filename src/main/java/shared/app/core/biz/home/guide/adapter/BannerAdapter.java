package shared.app.core.biz.home.guide.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.databinding.ItemGuideViewpagerBinding;

import java.util.List;

/**
 * The guide screen's pages: one full-screen picture (a drawable id) each, in item_guide_viewpager.
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<Integer, BannerAdapter.Holder> {

    public BannerAdapter(List<Integer> images) {
        super(images);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemGuideViewpagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(Holder holder, Integer image, int position, int size) {
        holder.binding.ivGuidePager.setImageResource(image);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ItemGuideViewpagerBinding binding;

        Holder(ItemGuideViewpagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
