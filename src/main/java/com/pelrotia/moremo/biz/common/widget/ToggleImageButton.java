/*
 * A two-state button that shows an icon and a label, with its own icon, background, text, color
 * and size for the on and off states. initAttributes inflates the layout and reads the attributes.
 * Where only one state defines a value, the other state copies it; when neither state sets a color
 * or size, both take the label's current value. It then renders with updateView and installs its
 * own click handler, which asks preToggleListener for a veto, flips checked, re-renders and
 * notifies toggleListener. The public setOnClickListener throws, so the internal handler cannot be
 * replaced, and setToggleOn changes the state in code.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import app.main.core.AudioRecordStyleable;

/**
 * 一个两种状态的切换按钮
 * 显示内容为：图片（有文字），图片和文字（可以没有背景框，也可以有背景框）
 */
public class ToggleImageButton extends RelativeLayout {

    /**
     * Called after the state has flipped, with the new state.
     */
    public @Nullable
    ToggleListener toggleListener;
    /**
     * Consulted before a click flips the state; returning false cancels the toggle.
     */
    public @Nullable
    PreToggleListener preToggleListener;

    @NonNull
    public ImageView iconView;
    @NonNull
    public TextView labelView;

    public @Nullable
    Drawable toggleOnIcon;
    public @Nullable
    Drawable toggleOnBackground;
    public int toggleOnTextColor;
    /**
     * Holds a pixel size, applied later with COMPLEX_UNIT_PX.
     */
    public float toggleOnTextSize;
    public @Nullable
    CharSequence toggleOnText;
    public @Nullable
    Drawable toggleOffIcon;
    public @Nullable
    Drawable toggleOffBackground;
    public int toggleOffTextColor;
    public float toggleOffTextSize;
    public @Nullable
    CharSequence toggleOffText;

    public boolean checked = false;


    public ToggleImageButton(Context context) {
        this(context, null);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final int dpToPx(float dp) {
        // Converts through the display density; for example, 30 dp at density 2.0 gives 60 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflation must come before the findViewById calls.
        inflate(getContext(), R.layout.layout_toggle_image_button, this);
        iconView = findViewById(R.id.toggle_icon);
        labelView = findViewById(R.id.toggle_text);

        // Reads use the R.styleable.ToggleImageButton_* indices into
        // AudioRecordStyleable.toggleImageButtonAttrs. A value of -1 marks an unset color or size,
        // so a color whose int value is -1 cannot be told apart from "unset".
        TypedArray typeArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.toggleImageButtonAttrs);
        toggleOnIcon = typeArray.getDrawable(R.styleable.ToggleImageButton_toggleOnIcon);
        toggleOnBackground = typeArray.getDrawable(R.styleable.ToggleImageButton_toggleOnBackground);
        toggleOnText = typeArray.getText(R.styleable.ToggleImageButton_toggleOnText);
        toggleOnTextColor = typeArray.getColor(R.styleable.ToggleImageButton_toggleOnTextColor, -1);
        // getDimensionPixelSize returns an int, which is stored as a float here and compared with
        // -1 later.
        toggleOnTextSize = typeArray.getDimensionPixelSize(R.styleable.ToggleImageButton_toggleOnTextSize, -1);
        toggleOffIcon = typeArray.getDrawable(R.styleable.ToggleImageButton_toggleOffIcon);
        toggleOffBackground = typeArray.getDrawable(R.styleable.ToggleImageButton_toggleOffBackground);
        toggleOffText = typeArray.getText(R.styleable.ToggleImageButton_toggleOffText);
        toggleOffTextColor = typeArray.getColor(R.styleable.ToggleImageButton_toggleOffTextColor, -1);
        toggleOffTextSize = typeArray.getDimensionPixelSize(R.styleable.ToggleImageButton_toggleOffTextSize, -1);

        // Width defaults to 30 dp, and height defaults to the width, which gives a square icon.
        int iconWidth = typeArray.getDimensionPixelSize(R.styleable.ToggleImageButton_toggleIconWidth, dpToPx(30));
        int iconHeight = typeArray.getDimensionPixelSize(R.styleable.ToggleImageButton_toggleIconHeight, iconWidth);
        // The attribute is read as an int, and any positive value starts the button checked.
        checked = typeArray.getInt(R.styleable.ToggleImageButton_toggleChecked, 0) > 0;
        typeArray.recycle();
        // When exactly one state defines an icon, both states share it; when neither does, both
        // stay null.
        if (toggleOnIcon == null && toggleOffIcon != null) {
            toggleOnIcon = toggleOffIcon;
        } else if (toggleOnIcon != null && toggleOffIcon == null) {
            toggleOffIcon = toggleOnIcon;
        }

        if (toggleOnBackground == null && toggleOffBackground != null) {
            toggleOnBackground = toggleOffBackground;
        } else if (toggleOnBackground != null && toggleOffBackground == null) {
            toggleOffBackground = toggleOnBackground;
        }

        if (toggleOnText == null && toggleOffText != null) {
            toggleOnText = toggleOffText;
        } else if (toggleOnText != null && toggleOffText == null) {
            toggleOffText = toggleOnText;
        }

        if (toggleOnTextColor == -1 && toggleOffTextColor != -1) {
            toggleOnTextColor = toggleOffTextColor;
        } else if (toggleOnTextColor != -1 && toggleOffTextColor == -1) {
            toggleOffTextColor = toggleOnTextColor;
        } else if (toggleOnTextColor == -1 && toggleOffTextColor == -1) {
            // Neither color was set, so both states keep the color the layout already gave the
            // label.
            toggleOnTextColor = labelView.getCurrentTextColor();
            toggleOffTextColor = labelView.getCurrentTextColor();
        }

        if (toggleOnTextSize == -1 && toggleOffTextSize != -1) {
            toggleOnTextSize = toggleOffTextSize;
        } else if (toggleOnTextSize != -1 && toggleOffTextSize == -1) {
            toggleOffTextSize = toggleOnTextSize;
        } else if (toggleOnTextSize == -1 && toggleOffTextSize == -1) {
            // getTextSize returns pixels, which matches the COMPLEX_UNIT_PX used in updateView.
            toggleOnTextSize = labelView.getTextSize();
            toggleOffTextSize = labelView.getTextSize();
        }

        iconView.getLayoutParams().width = iconWidth;
        iconView.getLayoutParams().height = iconHeight;

        updateView();
        // The call goes to super because this class's own setOnClickListener throws.
        super.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The veto sees the state before the flip.
                if (preToggleListener != null && !preToggleListener.onClicked(v, ToggleImageButton.this.checked)) {
                    return;
                }
                checked = !checked;
                updateView();
                if (toggleListener != null) {
                    toggleListener.onClicked(v, ToggleImageButton.this.checked);
                }
            }
        });
    }

    /**
     * All five properties are reapplied on every call, so any change to the state fields shows up
     * after calling this.
     */
    public final void updateView() {
        if (checked) {
            iconView.setImageDrawable(toggleOnIcon);
            iconView.setBackgroundDrawable(toggleOnBackground);
            labelView.setText(toggleOnText);
            labelView.setTextColor(toggleOnTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toggleOnTextSize);
        } else {
            iconView.setImageDrawable(toggleOffIcon);
            iconView.setBackgroundDrawable(toggleOffBackground);
            labelView.setText(toggleOffText);
            labelView.setTextColor(toggleOffTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toggleOffTextSize);
        }
    }

    public boolean isToggleOn() {
        return checked;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        throw new IllegalStateException("setOnClickListener is disabled in this view. Try use ToggleImageButton#setOnToggleListener instead");
    }

    /**
     * 设置计划点击的事件监听，如果点击了之后返回false就不会切换状态也不回调OnToggleListener
     */
    public void setOnPreToggleListener(@Nullable PreToggleListener listener) {
        preToggleListener = listener;
    }

    public void setOnToggleListener(@Nullable ToggleListener listener) {
        toggleListener = listener;
    }

    public void setToggleOffText(String text) {
        // The view refreshes even when the off state is not showing; the new text appears once the
        // button is turned off.
        this.toggleOffText = text;
        updateView();
    }

    public void setToggleOnText(String text) {
        this.toggleOnText = text;
        updateView();
    }

    public void setToggleOn(boolean isToggleOn, boolean callback) {
        // Setting the current state again returns early, with no callback; preToggleListener is
        // never consulted on this path.
        if (this.checked == isToggleOn) return;
        this.checked = isToggleOn;
        updateView();
        if (callback && toggleListener != null) {
            // The callback receives this view in place of a clicked view.
            toggleListener.onClicked(this, isToggleOn);
        }
    }

    public interface ToggleListener {
        void onClicked(View v, boolean isToggleOn);
    }


    public interface PreToggleListener {
        /**
         * Return true to let the click toggle the state, or false to block it along with the
         * ToggleListener callback.
         */
        boolean onClicked(View v, boolean isToggleOn);
    }


}
