/*
 * Compound row view that inflates its own layout, then fills a title and a left icon from XML
 * attributes. Only the attribute-set constructor inflates and binds the views; the Context-only
 * constructor leaves titleView and leftIcon null.
 */
package com.pelrotia.moremo.biz.authenticity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.moremo.R;

import app.main.core.AudioRecordStyleable;

public class ItemAuthenticity extends LinearLayout {

    public TextView titleView;

    public ImageView leftIcon;

    public ItemAuthenticity(Context context) {
        super(context);
    }

    public ItemAuthenticity(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_authenticity_view, this, true);
        // findViews must run after the inflate call; otherwise both lookups return null and the
        // setText below throws a NullPointerException.
        findViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.ItemAuthenticity);
        String firstText = typedArray.getString(R.styleable.ItemAuthenticity_authenticityTitle);
        titleView.setText(firstText);
        // The resource id falls back to 0 when the attribute is not set in XML.
        int resId = typedArray.getResourceId(R.styleable.ItemAuthenticity_authenticityIcon, 0);
        leftIcon.setImageResource(resId);
        // Recycle only after the last read, because the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    public final void findViews() {
        titleView = findViewById(R.id.tv_title);
        leftIcon = findViewById(R.id.iv_left_icon);
    }
}
