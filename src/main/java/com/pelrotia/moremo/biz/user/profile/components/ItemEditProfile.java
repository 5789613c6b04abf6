/*
 * A custom row for a profile-edit form, with a left label, a right status icon, and a right text
 * that gives way to a caveat text while it is empty. The two-argument constructor inflates the
 * row, applies the styleable XML attributes and then attaches a watcher that shows or hides the
 * caveat as the right text changes. setRightText and setRightCaveatText each swap which of the two
 * right views is visible and ignore empty input, so neither can clear a value. Other code reaches
 * the views through the public binding.
 */
package com.pelrotia.moremo.biz.user.profile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.ItemEditProfileBinding;

import shared.app.core.AppStyleable;
import app.util3.ResourceUtils;
import app.util3.StringUtils;
import app.session.util.ScreenUtils;

public class ItemEditProfile extends RelativeLayout {
    /**
     * Assigned only by the two-argument constructor, and every method here dereferences it.
     */
    public ItemEditProfileBinding binding;

    public ItemEditProfile(Context context) {
        super(context);
    }

    public ItemEditProfile(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the row's child views into this layout.
        binding = ItemEditProfileBinding.inflate(LayoutInflater.from(context), this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ItemEditProfile);
        binding.tvLeftName.setText(typedArray.getString(R.styleable.ItemEditProfile_editLeftText));
        // Falls back to the common text color when the attribute is absent.
        binding.tvLeftName.setTextColor(typedArray.getColor(R.styleable.ItemEditProfile_editLeftTextColor, ResourceUtils.getColor(R.color.common_text)));
        // The size goes straight onto the paint in pixels; the default is 16sp converted by
        // ScreenUtils.
        binding.tvLeftName.getPaint().setTextSize(typedArray.getDimension(R.styleable.ItemEditProfile_editLeftTextSize, ScreenUtils.sp2pix(16.0f)));
        if (typedArray.getBoolean(R.styleable.ItemEditProfile_editLeftBold, false)) {
            binding.tvLeftName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // A missing icon attribute yields resource id 0, which leaves the image empty.
        binding.ivRightStatus.setImageResource(typedArray.getResourceId(R.styleable.ItemEditProfile_editRightStatusIcon, 0));
        setRightText(typedArray.getString(R.styleable.ItemEditProfile_editRightText));
        // Runs after setRightText, so when both attributes are set the caveat is shown and the
        // right text is hidden.
        setRightCaveatText(typedArray.getString(R.styleable.ItemEditProfile_editRightCaveatText));
        // -1 marks an absent attribute; a value of 20, for example, installs a LengthFilter that
        // caps the right text at 20 characters, replacing any filters already on the view.
        if (typedArray.getInt(R.styleable.ItemEditProfile_editRightMaxLength, -1) != -1) {
            binding.tvRightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(R.styleable.ItemEditProfile_editRightMaxLength, -1))});
        }
        binding.tvRightText.setTextColor(typedArray.getColor(R.styleable.ItemEditProfile_editRightTextColor, ResourceUtils.getColor(R.color.common_text_A5)));
        // Recycled only once every attribute has been read, because the array must not be used
        // after this.
        typedArray.recycle();
        // Attached last, so the setText calls above do not reach it; from here on every text
        // change decides the caveat's visibility.
        addRightTextListener();
    }

    /**
     * Null views are skipped, so callers can pass an optional view straight through.
     */
    public void addSubDescView(View view, FrameLayout.LayoutParams layoutParams) {
        if (view != null) {
            this.binding.boxSubDesc.addView(view, layoutParams);
        }
    }

    // Shows the caveat text only while the right text is empty.
    public final void addRightTextListener() {
        // Each call registers one more watcher, so calling this again would stack duplicate
        // watchers.
        this.binding.tvRightText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextView textView = ItemEditProfile.getBinding(ItemEditProfile.this).tvRightCaveatText;
                // An empty text shows the caveat.
                int visibility = View.VISIBLE;
                if (!StringUtils.isEmpty(editable.toString())) {
                    visibility = View.GONE;
                }
                textView.setVisibility(visibility);
                // VdsAgent is told of each visibility change right after the real one, here and in
                // the setters below.
                VdsAgent.onSetViewVisibility(textView, visibility);
            }
        });
    }

    /**
     * Reads the live view text, so it reflects edits and the length filter rather than the last
     * setRightText argument.
     */
    public String getRightText() {
        return this.binding.tvRightText.getText().toString();
    }

    /**
     * Empty text keeps the current label, such as the one set from XML.
     */
    public void setLeftText(String text) {
        if (!StringUtils.isEmpty(text)) {
            this.binding.tvLeftName.setText(text);
        }
    }

    /**
     * Only the visibility is swapped and the right text is kept, so a later non-empty setRightText
     * brings it back.
     */
    public void setRightCaveatText(String text) {
        if (!StringUtils.isEmpty(text)) {
            TextView rightTextView = this.binding.tvRightText;
            rightTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rightTextView, View.GONE);
            TextView caveatTextView = this.binding.tvRightCaveatText;
            caveatTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(caveatTextView, View.VISIBLE);
            this.binding.tvRightCaveatText.setText(text);
        }
    }

    public void setRightIcon(@DrawableRes int resId) {
        this.binding.ivRightStatus.setImageResource(resId);
    }

    public void setRightText(String text) {
        if (!StringUtils.isEmpty(text)) {
            TextView rightTextView = this.binding.tvRightText;
            rightTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rightTextView, View.VISIBLE);
            TextView caveatTextView = this.binding.tvRightCaveatText;
            caveatTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(caveatTextView, View.GONE);
            this.binding.tvRightText.setText(text);
        }
    }

    /**
     * Static accessor through which the anonymous watcher reaches the binding.
     */
    public static ItemEditProfileBinding getBinding(ItemEditProfile itemEditProfile) {
        return itemEditProfile.binding;
    }
}
