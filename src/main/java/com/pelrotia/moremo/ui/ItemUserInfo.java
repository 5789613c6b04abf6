/*
 * Row view with a left label and a right value, inflated from item_user_info into this
 * FrameLayout. The label comes from a styled attribute at construction. The value is read and
 * written as plain text, and writes of empty text are ignored.
 */
package com.pelrotia.moremo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

import shared.app.core.AppStyleable;
import app.util3.StringUtils;

public class ItemUserInfo extends FrameLayout {

    public TextView leftText;
    public TextView rightText;

    /**
     * This constructor inflates the layout through the attribute constructor, with no attributes.
     */
    public ItemUserInfo(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The inflated layout is attached as children, so both ids are looked up inside this view and
     * must exist in that layout.
     */
    public ItemUserInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_user_info, this, true);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);

        // The userInfoLeftText attribute of AppStyleable.ItemUserInfo is used as the left label.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleable.ItemUserInfo);
        leftText.setText(ta.getString(R.styleable.ItemUserInfo_userInfoLeftText));

        // The TypedArray must be recycled once its values are read.
        ta.recycle();
    }

    public String getRightText() {
        // Returns the displayed text, which is empty if nothing was ever set.
        return rightText.getText().toString();
    }

    public void setRightText(String rightText) {
        // Null or empty input leaves the previous text in place, so this method cannot clear the
        // value.
        if (!StringUtils.isEmpty(rightText)) {
            this.rightText.setText(rightText);
        }
    }
}
