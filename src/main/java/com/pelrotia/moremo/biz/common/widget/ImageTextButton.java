/*
 * Builds a compound button with an icon and a label. It inflates layout_toggle_image_button into
 * itself and finds the toggle_icon and toggle_text children. It then reads the itb* attributes to
 * set the icon, background, icon size, text, text colour, text size and label top margin. All of
 * these are applied once, during construction. Afterwards only setImgBtnText changes what is
 * shown.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

import app.session.util.ScreenUtils;
import app.main.core.AudioRecordStyleable;

public class ImageTextButton extends RelativeLayout {

    /**
     * These public fields hold the values read from attributes; assigning them later does not
     * update the views, except through setImgBtnText.
     */
    @Nullable
    public CharSequence text;
    @Nullable
    public Drawable iconDrawable;
    @Nullable
    public Drawable backgroundDrawable;
    public int textColor;
    public float textSize;
    public int textTopMargin = 0;

    @NonNull
    public TextView label;
    @NonNull
    public ImageView icon;

    public ImageTextButton(Context context) {
        this(context, null, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Called from the constructor, so the child views and attributes are ready as soon as
     * construction ends.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_toggle_image_button, this);
        icon = findViewById(R.id.toggle_icon);
        label = findViewById(R.id.toggle_text);

        // Attributes are read by their R.styleable.ImageTextButton_* indices into
        // AudioRecordStyleable.imageTextButtonAttrs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.imageTextButtonAttrs);
        iconDrawable = typedArray.getDrawable(R.styleable.ImageTextButton_itbIcon);
        backgroundDrawable = typedArray.getDrawable(R.styleable.ImageTextButton_itbBackground);
        text = typedArray.getText(R.styleable.ImageTextButton_itbText);
        textColor =typedArray.getColor(R.styleable.ImageTextButton_itbTextColor, Color.WHITE);
        // Without itbTextSize this holds -1, and that value is passed unchanged to setTextSize as
        // a pixel size.
        textSize =typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_itbTextSize, -1);
        textTopMargin =typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_itbTextTopMargin, textTopMargin);

        // Icon width defaults to 30 dp, and height defaults to the resolved width, so the icon is
        // square unless both are given. Example: only itbIconWidth=40px gives 40×40.
        int defaultIconSize = ScreenUtils.dpToPx(30);
        int iconWidth = typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_itbIconWidth, defaultIconSize);
        int iconHeight = typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_itbIconHeight,iconWidth);

        // Changes the inflated icon's existing layout params in place, without calling
        // setLayoutParams.
        icon.getLayoutParams().width = iconWidth;
        icon.getLayoutParams().height = iconHeight;

        icon.setImageDrawable(iconDrawable);
        icon.setBackgroundDrawable(backgroundDrawable);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // The cast needs the label's parent in the inflated layout to be a RelativeLayout. Only
        // the top margin is replaced; the other margins are kept.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) label.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, textTopMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        label.setLayoutParams(layoutParams);
        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // after recycle.
        typedArray.recycle();
    }

    /**
     * Keeps the text field and the label in step.
     */
    public void setImgBtnText(CharSequence text) {
        this.text = text;
        label.setText(text);
    }
}
