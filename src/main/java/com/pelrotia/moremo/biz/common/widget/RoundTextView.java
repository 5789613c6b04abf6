package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.LayoutRoundTextviewBinding;

import app.session.util.ScreenUtils;
import app.main.core.AudioRecordStyleable;

public class RoundTextView extends RoundCornerFrameLayout {

    public LayoutRoundTextviewBinding binding;
    @ColorInt
    public int backgroundColor = getResources().getColor(R.color.C03);

    public int iconResId = 0;
    public int iconMarginEnd = ScreenUtils.getPixels(0F);
    public int iconWidth = ScreenUtils.getPixels(0F);
    public int iconHeight = ScreenUtils.getPixels(0F);

    public int rightIconResId = 0;
    public int rightIconMarginStart = ScreenUtils.getPixels(0F);
    public int rightIconWidth = ScreenUtils.getPixels(0F);
    public int rightIconHeight = ScreenUtils.getPixels(0F);

    @ColorInt
    public int textColor = getResources().getColor(R.color.common_text);
    public int textSize = ScreenUtils.getPixels(16F);
    public int gravity = Gravity.CENTER;
    private String text = "btn";

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        binding = LayoutRoundTextviewBinding.inflate(LayoutInflater.from(context), this);
        TypedArray typedArray;
        // The typedArray.get calls use fixed indexes into AudioRecordStyleable.roundTextViewAttrs;
        // reordering that array changes which attribute each call reads.
        typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.roundTextViewAttrs);
        backgroundColor = typedArray.getColor(0, backgroundColor);
        binding.getRoot().setBackgroundColor(backgroundColor);

        iconResId = typedArray.getResourceId(2, iconResId);
        binding.ivIcon.setImageResource(iconResId);
        iconMarginEnd = typedArray.getDimensionPixelSize(7, iconMarginEnd);
        iconWidth = typedArray.getDimensionPixelSize(8, iconWidth);
        iconHeight = typedArray.getDimensionPixelSize(6, iconHeight);
        // The icons are expected to sit in a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) binding.ivIcon.getLayoutParams();
        paramsIcon.width = iconWidth;
        paramsIcon.height = iconHeight;
        paramsIcon.setMarginEnd(iconMarginEnd);
        binding.ivIcon.setLayoutParams(paramsIcon);

        rightIconResId = typedArray.getResourceId(9, rightIconResId);
        binding.ivRightIcon.setImageResource(rightIconResId);
        rightIconMarginStart = typedArray.getDimensionPixelSize(11, rightIconMarginStart);
        rightIconWidth = typedArray.getDimensionPixelSize(12, rightIconWidth);
        rightIconHeight = typedArray.getDimensionPixelSize(10, rightIconHeight);
        LinearLayout.LayoutParams paramsRightIcon = (LinearLayout.LayoutParams) binding.ivRightIcon.getLayoutParams();
        paramsRightIcon.width = rightIconWidth;
        paramsRightIcon.height = rightIconHeight;
        paramsRightIcon.setMarginStart(rightIconMarginStart);
        binding.ivRightIcon.setLayoutParams(paramsRightIcon);

        textColor = typedArray.getColor(3, textColor);
        binding.tvText.setTextColor(textColor);
        textSize = typedArray.getDimensionPixelSize(13, textSize);
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // getString returns null when the attribute is absent, which replaces the "btn" default
        // with no text.
        text = typedArray.getString(5);
        binding.tvText.setText(text);
        if (typedArray.getBoolean(1, false)) {
            binding.tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        gravity = typedArray.getInteger(4, gravity);
        FrameLayout.LayoutParams paramsBox = (FrameLayout.LayoutParams) binding.boxContent.getLayoutParams();
        // The gravity value is written into the existing layout params without calling
        // setLayoutParams.
        paramsBox.gravity = gravity;

        typedArray.recycle();
    }

    public void setIcon(@DrawableRes int resId) {
        binding.ivIcon.setImageResource(resId);
    }

    public void setIconVisible(int visibility) {
        binding.ivIcon.setVisibility(visibility);
    }

    public CharSequence getText() {
        return binding.tvText.getText();
    }

    /**
     * A null argument is ignored, so the current text stays as it is.
     */
    public void setText(CharSequence text) {
        if (text != null) {
            binding.tvText.setText(text);
        }
    }

    public void setTextColor(@ColorInt int color) {
        binding.tvText.setTextColor(color);
    }
}
