package com.pelrotia.moremo.biz.user.profile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One row of the profile's basic-info box (height, weight, hometown, job, wechat...): shows the
 * value set through setDesc, and an empty row when the value is missing.
 */
public class ProfileInfoItemView extends AppCompatTextView {

    public ProfileInfoItemView(Context context) {
        super(context);
        init();
    }

    public ProfileInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setDesc(CharSequence desc) {
        setText(desc == null ? "" : desc);
    }
}
