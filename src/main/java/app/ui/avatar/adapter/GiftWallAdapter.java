/*
 * Binds gift wall entries into RecyclerView cells through a view binding. Each cell gets the gift
 * image, the sender's avatar, the gift name and a count suffix. Tapping any gift opens the
 * strike-up dialog for the adapter's single userId, whichever gift was tapped.
 */
package app.ui.avatar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallSingleItemBean;
import com.pelrotia.moremo.databinding.ItemRyGiftListBinding;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import app.gift.wall.GiftWallKt;

import java.lang.ref.WeakReference;
import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftViewHolder> {
    public List<GiftWallSingleItemBean> gifts;
    /**
     * Passed unchanged to loadGiftBitmap for every item.
     */
    public final boolean animated;
    public final String userId;

    public GiftWallAdapter(List<GiftWallSingleItemBean> gifts, String userId, boolean animated) {
        this.gifts = gifts;
        this.animated = animated;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so gifts must be non-null.
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftWallSingleItemBean giftWallBean = gifts.get(position);
        // The ImageView goes to the loader inside a WeakReference, so the loader's hold on it does
        // not keep the view from being collected.
        GiftWallKt.loadGiftBitmap(giftWallBean.getGiftImgUrl(), new WeakReference<>(holder.binding.ivGift), animated);

        // INVISIBLE rather than GONE keeps the avatar's layout space when the sender has no
        // avatar, and loadAvatar is still called either way.
        holder.binding.ivSenderAvatar.setVisibility(
                StringUtils.isEmpty(giftWallBean.getSendUserAvatar()) ? View.INVISIBLE : View.VISIBLE);
        ImageLoaderHelper.loadAvatar(giftWallBean.getSendUserAvatar(), holder.binding.ivSenderAvatar);

        holder.binding.tvGiftName.setText(giftWallBean.getGiftName());
        // A count of 3 shows "x3"; counts of 1 or less show nothing.
        if (giftWallBean.getCount() > 1) {
            holder.binding.tvGiftNum.setText("x" + giftWallBean.getCount());
        } else {
            // Clear the count left over from a recycled holder
            holder.binding.tvGiftNum.setText("");
        }
        holder.binding.ivGift.setOnClickListener(v -> onGiftClicked(holder, v));
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ry_gift_list, parent, false);
        return new GiftViewHolder(v);
    }

    private void onGiftClicked(GiftViewHolder holder, View v) {
        VdsAgent.lambdaOnClick(v);
        Context ctx = holder.binding.ivGift.getContext();
        // The context comes from the tapped view, and userId is the same for every cell.
        GiftWallKt.showStrikeUpDialogFromGiftWall(ctx, userId);
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ItemRyGiftListBinding binding;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ItemRyGiftListBinding.bind(itemView);
        }
    }
}
