package base.framework.module.session.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import app.base.widget.scale.recycler.view.ScaleAdapter;

/**
 * The round avatars of the recommended users that scroll through the fate-recommend entry bar.
 */
public class EnterBarAdapter extends ScaleAdapter<FateRecommendEntity, EnterBarAdapter.AvatarHolder> {

    @Override
    public AvatarHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(parent.getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new AvatarHolder(avatar);
    }

    @Override
    public void onBindItem(@NonNull AvatarHolder holder, FateRecommendEntity item) {
        Glide.with(holder.avatar).load(item == null ? null : item.getAvatar()).circleCrop().into(holder.avatar);
    }

    public static class AvatarHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;

        public AvatarHolder(@NonNull ImageView itemView) {
            super(itemView);
            avatar = itemView;
        }
    }
}
