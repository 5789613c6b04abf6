package com.pelrotia.moremo.biz.home.fate.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;

/**
 * One user in the fate-recommend grid: the avatar and a check box that shows the selection.
 */
public class FateRecommendModel extends BaseItem<FateRecommendModel.ViewHolder> {

    private final FateRecommendEntity data;

    public FateRecommendModel(FateRecommendEntity data) {
        this.data = data;
        id(data == null ? null : data.getUserId());
    }

    public FateRecommendEntity getData() {
        return data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fate_recommend;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (data == null) {
            return;
        }
        holder.cbFate.setChecked(data.isSelect);
        Glide.with(holder.ivFateImage).load(data.getAvatar()).centerCrop().into(holder.ivFateImage);
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends BaseViewHolder {
        public CheckBox cbFate;
        public ImageView ivFateImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbFate = itemView.findViewById(R.id.cb_fate);
            ivFateImage = itemView.findViewById(R.id.iv_fate_image);
        }
    }
}
