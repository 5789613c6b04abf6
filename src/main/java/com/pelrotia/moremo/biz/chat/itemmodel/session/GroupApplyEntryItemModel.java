package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GroupApplyEntryEntity;
import com.pelrotia.moremo.databinding.ItemChatSessionGroupapplyEntryBinding;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import image.glide.ImageLoader2;

/**
 * Session list header inviting the user to join a group (family), as the app config's
 * groupApplyEntry describes it: icon, title, subtitle, an optional coloured label and a red point
 * while the guide is to be shown.
 */
public class GroupApplyEntryItemModel extends BaseItem<GroupApplyEntryItemModel.ViewHolder> {

    public GroupApplyEntryEntity entry;

    public GroupApplyEntryItemModel(GroupApplyEntryEntity entry) {
        this.entry = entry;
        id("group_apply_entry");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session_groupapply_entry;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public boolean isContentTheSame(@NonNull BaseItem<?> item) {
        return item instanceof GroupApplyEntryItemModel && ((GroupApplyEntryItemModel) item).entry == entry;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ItemChatSessionGroupapplyEntryBinding binding = holder.binding;
        ImageLoader2.loadCircle(binding.imageUserAvatar, entry.getIcon());
        binding.textUserName.setText(entry.getTitle());
        binding.textLastMsgContent.setText(entry.getSubTitle());
        boolean hasLabel = !TextUtils.isEmpty(entry.getLabel());
        binding.tvLabel.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        if (hasLabel) {
            binding.tvLabel.setText(entry.getLabel());
            try {
                binding.tvLabel.setTextColor(Color.parseColor(entry.getLabelColor()));
            } catch (RuntimeException e) {
                // No or no valid colour: the label keeps the layout's colour.
            }
        }
        binding.vRedpoint.setVisibility(entry.getShowGuide() == 1 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {
        public final ItemChatSessionGroupapplyEntryBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemChatSessionGroupapplyEntryBinding.bind(itemView);
        }
    }
}
