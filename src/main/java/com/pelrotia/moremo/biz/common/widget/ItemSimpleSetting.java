/*
 * Builds a settings row from the ItemCustomSettingBinding layout. The two-argument constructor
 * inflates the binding into this view and fills the title and left icon from the attributes. It
 * then exposes the tip container and a title setter. binding is set only by that constructor, so a
 * row built with the one-argument constructor has no binding.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.moremo.R;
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
        binding = ItemCustomSettingBinding.inflate(LayoutInflater.from(context), this);

        // The icon resource and the title are read from itemSimpleSettingAttrs. A missing icon
        // yields resource id 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.itemSimpleSettingAttrs);
        binding.tvTitle.setText(typedArray.getString(R.styleable.ItemSimpleSetting_simpleSettingTitle));
        binding.ivLeftIcon.setImageResource(typedArray.getResourceId(R.styleable.ItemSimpleSetting_simpleSettingIcon, 0));
        typedArray.recycle();
    }

    /**
     * Gives callers the tip container so they can show or fill it.
     */
    public FrameLayout getBoxTip(){
        return binding.boxTip;
    }


    /**
     * Null or empty titles are ignored, so the current title stays.
     */
    public void setTitle(String title){
        if(StringUtils.isNotEmpty(title)){
            binding.tvTitle.setText(title);
        }
    }
}
