package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.moremo.databinding.ItemCustomSettingBinding;

import app.util3.StringUtils;
import app.main.core.AudioRecordStyleable;

public class ItemSimpleSetting extends ConstraintLayout {

    public ItemCustomSettingBinding binding;

    public ItemSimpleSetting(Context context) {
        super(context);
    }

    public ItemSimpleSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor inflates the layout. With the one-argument
        // constructor, binding stays null and getBoxTip and setTitle cannot be used.
        binding = ItemCustomSettingBinding.inflate(LayoutInflater.from(context), this);

        // Index 0 is the icon resource and index 1 is the title, in the order of
        // itemSimpleSettingAttrs. A missing icon yields resource id 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.itemSimpleSettingAttrs);
        binding.tvTitle.setText(typedArray.getString(1));
        binding.ivLeftIcon.setImageResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();
    }

    public FrameLayout getBoxTip(){
        return binding.boxTip;
    }


    public void setTitle(String title){
        // An empty or null title keeps the text already shown.
        if(StringUtils.isNotEmpty(title)){
            binding.tvTitle.setText(title);
        }
    }
}
