/*
 * Drives a RecyclerView of avatar tiles sized for four columns. A shared placeholder object sits
 * in the last slot while fewer than four real avatars exist, and it is drawn as an add button.
 * addItem, removeItem, replaceItem and onItemMove change the avatar list in place and fire the
 * matching notify calls. getAvatarList returns the real avatars without the placeholder. Tapping
 * the placeholder calls onAddAvatarClick, and tapping any other tile calls onCommonAvatarClick
 * with that tile's current position and path.
 */
package app.ui.avatar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.bean.UploadAvatar;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import toast.ToastUtils;
import app.session.AppSession;
import app.session.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Edit Avatar Adapter
 * <p>
 * 编辑头像Adapter
 */
public class AvatarEditAdapter extends RecyclerView.Adapter<AvatarEditAdapter.AvatarViewHolder> {
    /**
     * Serves both as the divisor for tile width and as the list size below which the placeholder
     * is kept or new items go in front of it.
     */
    private static final int COLUMN_COUNT = 4;
    /**
     * Matched by reference (==) in binding, view types and moves; whenever it is present it must
     * stay the last element.
     */
    public UploadAvatar addPlaceholder = new UploadAvatar();
    public AvatarClickListener clickListener;
    /**
     * This is the caller's list itself, not a copy, so the constructor and every mutator change it
     * directly.
     */
    public List<UploadAvatar> avatars;

    /**
     * Edit avatar adapter
     *
     * @param avatars show avatar list
     */
    public AvatarEditAdapter(List<UploadAvatar> avatars) {
        this.avatars = avatars;
        // With 0 to 3 avatars passed in, the placeholder is appended; a list of 4 gets none.
        if (avatars.size() < COLUMN_COUNT) {
            this.avatars.add(addPlaceholder);
        }
    }

    /**
     * 当前屏幕分辨率下的头像大小
     */
    public final int getAvatarSize() {
        int avatarPadding = 30;
        int internalPadding = 15;
        // Example: if getDips returns 360, then (360 - 30 - 15) / 4 = 78 after integer division,
        // and 78 is passed to dpToPx.
        int avatarWidth = (
                ScreenUtils.getDips(ScreenUtils.getScreenWidth())
                        - avatarPadding
                        - internalPadding) / COLUMN_COUNT;
        return ScreenUtils.dpToPx(avatarWidth);
    }

    /**
     * Add photo.
     *
     * @param path path
     */
    public void addItem(String path) {
        UploadAvatar avatar = new UploadAvatar(path, new File(path).getName(), 0, true);
        // This assumes the placeholder is last. With two avatars plus the placeholder (size 3),
        // the new avatar goes in at index 2, just ahead of the placeholder.
        if (avatars.size() < COLUMN_COUNT) {
            avatars.add(avatars.size() - 1, avatar);
            // After insertion the new item sits at size-2, which is the position notified.
            notifyItemInserted(avatars.size() - 2);
        } else {
            // At size 4 with three avatars and the placeholder, the placeholder itself is
            // overwritten, which leaves four real avatars and no add tile.
            avatars.set(avatars.size() - 1, avatar);
            notifyItemChanged(avatars.size() - 1);
        }
    }

    public List<UploadAvatar> getAvatarList() {
        // Works on a copy, so dropping the placeholder leaves the adapter's list untouched;
        // remove(Object) drops the first element equal to it.
        List<UploadAvatar> list = new ArrayList<>(avatars);
        list.remove(addPlaceholder);
        return list;
    }

    @Override
    public int getItemCount() {
        return avatars == null ? 0 : avatars.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder tile; onCreateViewHolder passes the type to
        // AvatarViewHolder, which sets the add icon for it.
        if (position == avatars.size() - 1 && avatars.get(position) == addPlaceholder) {
            return 1;
        }
        return 0;
    }

    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refusing moves to or from the placeholder keeps it last, which addItem and
        // getItemViewType rely on.
        if (avatars.get(fromPosition) == addPlaceholder || avatars.get(toPosition) == addPlaceholder) {
            return false;
        }
        // Adjacent swaps shift the items in between by one. Moving 0 to 2 swaps (0,1) and then
        // (1,2), so A,B,C becomes B,C,A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(avatars, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(avatars, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Remove photo.
     *
     * @param position photo position
     */
    public void removeItem(int position) {
        if (position < 0 || position > avatars.size() - 1) {
            return;
        }
        // The count leaves out the placeholder, so the last real avatar is never removed; a toast
        // is shown instead.
        if (getAvatarList().size()==1) {
            ToastUtils.show("请至少保留一个头像");
            return;
        }
        // With four real avatars, the placeholder is appended before the removal. Removing index 1
        // then leaves 3 avatars followed by the add tile. Appending at the end does not shift
        // position.
        if (getAvatarList().size() == COLUMN_COUNT) {
            avatars.add(addPlaceholder);
            notifyItemInserted(avatars.size() - 1);
        }
        avatars.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replace photo.
     *
     * @param position position
     * @param path     new photo path
     */
    public void replaceItem(int position, String path) {
        // There is no range check here, unlike removeItem, so position must already lie within the
        // list.
        avatars.set(position, new UploadAvatar(path, new File(path).getName(), 0, true));
        notifyItemChanged(position);
    }

    /**
     * Click callback.
     *
     * @param clickListener callback listener {@link AvatarClickListener}.
     */
    public void setEditAvatarClickCallback(final AvatarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onAddClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        if (this.clickListener != null) {
            this.clickListener.onAddAvatarClick();
        }
    }

    private void onAvatarClicked(final AvatarViewHolder holder,
                                 UploadAvatar avatar, View v) {
        VdsAgent.lambdaOnClick(v);
        if (this.clickListener != null) {
            // getAdapterPosition is read at click time, so the index reflects any moves or
            // removals made since the bind.
            this.clickListener.onCommonAvatarClick(holder.getAdapterPosition(), avatar.getPath());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) holder.avatarImage.getLayoutParams());
        layoutParams.height = getAvatarSize();
        layoutParams.width = getAvatarSize();
        // holder.viewType is read before this bind reassigns it below, so the 5dp margin follows
        // the type the holder was created with or last bound as.
        if (holder.viewType == 0) {
            layoutParams.setMarginEnd(ScreenUtils.dpToPx(5.0F));
        }
        holder.avatarImage.setLayoutParams(layoutParams);

        final UploadAvatar avatar = avatars.get(position);
        if (avatar == addPlaceholder) {
            holder.viewType = 1;
            holder.avatarImage.setOnClickListener(v -> onAddClicked(v));
            holder.iconTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.iconTag, View.GONE);
        } else {
            holder.viewType = 0;
            String path = avatar.getPath();
            // Both branches set the tag's visibility, so a recycled holder never keeps a stale
            // tag; here it shows only for audit status 0.
            int iconVisibility = avatar.getAuditStatus() == 0 ? View.VISIBLE : View.GONE;
            holder.iconTag.setVisibility(iconVisibility);
            VdsAgent.onSetViewVisibility(holder.iconTag, iconVisibility);

            // Non-file avatars are turned into a loadable URL; if that throws, the stored path is
            // loaded unchanged.
            if (!avatar.isFile()) {
                try {
                    path = ImageLoaderHelper.generateRealUrlByString(true, avatar.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Center crop runs before the 9dp rounded corners, so the corners are cut on the
            // already cropped square.
            Glide.with(AppSession.getContext())
                    .load(path)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(9.0F))))
                    .into(holder.avatarImage);
            holder.avatarImage.setOnClickListener(v -> onAvatarClicked(holder, avatar, v));
        }
    }

    @NonNull
    @Override
    public AvatarEditAdapter.AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_user_avatar, parent, false);
        return new AvatarViewHolder(v, viewType);
    }

    /**
     * Avatar Click Callback.
     * <p>
     * 新增头像点击回调
     */
    public interface AvatarClickListener {
        /**
         * 点击新增头像的回调
         */
        void onAddAvatarClick();

        /**
         * 点击头像的回调
         *
         * @param index Click Avatar View Index
         * @param url   Avatar Path
         */
        void onCommonAvatarClick(int index, String url);
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView iconTag;
        /**
         * Set from the view type at creation and overwritten on each bind.
         */
        public int viewType;

        public AvatarViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.iv_avatar);
            iconTag = itemView.findViewById(R.id.tvIcon);

            this.viewType = viewType;
            // The add icon is set only here; onBindViewHolder never loads an image into the
            // placeholder tile.
            if (this.viewType == 1) {
                avatarImage.setImageResource(R.mipmap.ic_add_avatar);
            }
        }
    }
}
