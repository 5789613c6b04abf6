/*
 * A rounded-corner container that inflates a binding holding a left icon, a text and a right icon.
 * init reads the custom XML attributes and applies each one to its child view, falling back to the
 * field initializers when an attribute is absent. The setters change the icon, text or text color
 * after inflation without touching the stored fields.
 */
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
    /**
     * The icon size and margin defaults come from getPixels(0F) and are kept whenever the matching
     * attribute is missing.
     */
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
    /**
     * getString returns null when rtvText is absent, so this default is always overwritten in
     * init.
     */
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
        // The typedArray.get calls use the R.styleable.RoundTextView_* indexes into
        // AudioRecordStyleable.roundTextViewAttrs.
        typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.roundTextViewAttrs);
        backgroundColor = typedArray.getColor(R.styleable.RoundTextView_rtvBackgroundColor, backgroundColor);
        binding.getRoot().setBackgroundColor(backgroundColor);

        iconResId = typedArray.getResourceId(R.styleable.RoundTextView_rtvIcon, iconResId);
        // When no icon is set, resource id 0 is passed, which leaves the image empty.
        binding.ivIcon.setImageResource(iconResId);
        iconMarginEnd = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvIconMarginEnd, iconMarginEnd);
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvIconWidth, iconWidth);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvIconHeight, iconHeight);
        // The cast requires that the icon's parent in the inflated layout is a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams paramsIcon = (LinearLayout.LayoutParams) binding.ivIcon.getLayoutParams();
        paramsIcon.width = iconWidth;
        paramsIcon.height = iconHeight;
        paramsIcon.setMarginEnd(iconMarginEnd);
        binding.ivIcon.setLayoutParams(paramsIcon);

        rightIconResId = typedArray.getResourceId(R.styleable.RoundTextView_rtvRightIcon, rightIconResId);
        binding.ivRightIcon.setImageResource(rightIconResId);
        rightIconMarginStart = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvRightIconMarginStart, rightIconMarginStart);
        rightIconWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvRightIconWidth, rightIconWidth);
        rightIconHeight = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvRightIconHeight, rightIconHeight);
        LinearLayout.LayoutParams paramsRightIcon = (LinearLayout.LayoutParams) binding.ivRightIcon.getLayoutParams();
        paramsRightIcon.width = rightIconWidth;
        paramsRightIcon.height = rightIconHeight;
        paramsRightIcon.setMarginStart(rightIconMarginStart);
        binding.ivRightIcon.setLayoutParams(paramsRightIcon);

        textColor = typedArray.getColor(R.styleable.RoundTextView_rtvTextColor, textColor);
        binding.tvText.setTextColor(textColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvTextSize, textSize);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text = typedArray.getString(R.styleable.RoundTextView_rtvText);
        binding.tvText.setText(text);
        // Bold is only ever switched on, never reset.
        if (typedArray.getBoolean(R.styleable.RoundTextView_rtvTextBold, false)) {
            binding.tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        gravity = typedArray.getInteger(R.styleable.RoundTextView_rtvGravity, gravity);
        FrameLayout.LayoutParams paramsBox = (FrameLayout.LayoutParams) binding.boxContent.getLayoutParams();
        // The rtvGravity value, centered by default, positions the content box inside the rounded
        // frame.
        paramsBox.gravity = gravity;

        // Recycled only after the last attribute read; the TypedArray must not be touched after
        // this.
        typedArray.recycle();
    }

    public void setIcon(@DrawableRes int resId) {
        binding.ivIcon.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setIconVisible(int visibility) {
        binding.ivIcon.setVisibility(visibility);
    }

    public CharSequence getText() {
        return binding.tvText.getText();
    }

    public void setText(CharSequence text) {
        // A null argument is ignored, so clearing the text needs an empty string.
        if (text != null) {
            binding.tvText.setText(text);
        }
    }

    public void setTextColor(@ColorInt int color) {
        binding.tvText.setTextColor(color);
    }
}
