/*
 * Builds a rounded button with a shadow around a single TextView inflated from a layout. initView
 * reads the text, an optional left icon, the text color and the shadow settings from XML
 * attributes, or uses fixed defaults when there are none. It then applies the text, icon and color
 * to the TextView. onMeasure passes the shadow values to the QMUIFrameLayout parent through
 * setRadiusAndShadow on every measure pass, using half the measured height as the radius.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

import app.util3.StringUtils;
import app.ui.resource.DensityUtils;
import app.main.core.AudioRecordStyleable;
import app.util3.ResourceUtils;

public class ShadowCornerButton extends QMUIFrameLayout {

    /**
     * Holds only the XML value. setText writes straight to the TextView and leaves this field
     * unchanged, and getText reads from the TextView.
     */
    private String text;
    /**
     * Stays -1 when the attribute is absent. Only positive ids are applied as a left drawable.
     */
    public int iconResId;
    public int textColor;
    public int shadowRadius;
    public int shadowColor;
    public float shadowAlpha;
    public TextView textView;

    public ShadowCornerButton(Context context) {
        this(context, null);
    }

    public ShadowCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.view_shadow_btn, this);
        textView = findViewById(R.id.tv_content);
        if (attrs != null) {
            // Reads attributes from two separate styleables. shadowRadius and shadowAlpha are read
            // from the second array, and the others from the first.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.ShadowCornerButton, 0, 0);
            TypedArray b = context.getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.ShadowCornerButtonShadow, 0, 0);

            text = a.getString(R.styleable.ShadowCornerButton_scbText);
            iconResId = a.getResourceId(R.styleable.ShadowCornerButton_scbIcon, -1);
            textColor = a.getColor(R.styleable.ShadowCornerButton_scbTextColor, ResourceUtils.getColor(R.color.white));

            shadowRadius = b.getDimensionPixelSize(R.styleable.ShadowCornerButtonShadow_shadowRadius, DensityUtils.getPixels(4.0f));
            shadowColor = a.getColor(R.styleable.ShadowCornerButton_scbShadowColor, ResourceUtils.getColor(R.color.common_shadow));
            shadowAlpha = b.getFloat(R.styleable.ShadowCornerButtonShadow_shadowAlpha, 0.10f);
            a.recycle();
        } else {
            textColor = ResourceUtils.getColor(R.color.white);
            shadowRadius = DensityUtils.getPixels(4.0f);
            shadowColor = ResourceUtils.getColor(R.color.common_shadow);
            shadowAlpha = 0.10f;
        }
        // When the text is null or empty, the TextView keeps whatever text the layout defines.
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // The icon goes into the TextView's left drawable slot, with a 2.5 gap passed through
        // DensityUtils.getPixels.
        if (iconResId > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            textView.setCompoundDrawablePadding(DensityUtils.getPixels(2.5f));
        }

        textView.setTextColor(textColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured height for the corner radius. A half-height radius
        // turns the short ends into semicircles; for example, a height of 40 gives a radius of 20.
        int height = getMeasuredHeight();
        int offset = 0;
        // This runs on every measure pass, so the radius follows any change in height. No method
        // in this class changes the shadow values after initView.
        setRadiusAndShadow(height / 2, offset, shadowRadius, shadowColor, shadowAlpha);
    }

    /**
     * Kotlin turns button.text = … into a call of setText through this getter; a visible field named
     * text would take that write instead.
     */
    public String getText() {
        return textView.getText().toString();
    }

    /**
     * The text goes through ResourceUtils.checkValue before it is displayed. The text field is not
     * updated.
     */
    public void setText(String text) {
        textView.setText(ResourceUtils.checkValue(text));
    }

    /**
     * Changes only the TextView. The textColor field keeps its value from initView.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
