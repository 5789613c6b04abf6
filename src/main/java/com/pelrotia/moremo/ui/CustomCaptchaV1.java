/*
 * The same four-cell code input as CustomCaptcha, but the layout is inflated through a generated
 * view binding and the cells are RoundTextViews taken from that binding. The EditText is still
 * looked up by id. Each text change redraws the cells from the text, then sends the full text to
 * onFinishListener at four characters or to onInputListener at any other length.
 */
package com.pelrotia.moremo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.databinding.LayoutCustomCaptchaV1Binding;

import app.common.Callback2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomCaptchaV1 extends ConstraintLayout {
    public List<RoundTextView> captchaViews;
    public EditText phoneInput;
    public ResultCallback<String> onFinishListener;
    public ResultCallback<String> onInputListener;
    /**
     * Set only by the AttributeSet constructor. findViews reads the cells from it, so the binding
     * has to exist first.
     */
    public LayoutCustomCaptchaV1Binding binding;

    public CustomCaptchaV1(Context context) {
        super(context);
    }

    public CustomCaptchaV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding is inflated into this view before findViews, because findViews reads both
        // the binding fields and findViewById.
        binding = LayoutCustomCaptchaV1Binding.inflate(LayoutInflater.from(context), CustomCaptchaV1.this);
        findViews();
        bindInputWatcher();
    }

    public final void findViews() {
        phoneInput = findViewById(R.id.et_phone_number);
        captchaViews = new ArrayList<>();
        captchaViews.add(binding.tvCaptcha1);
        captchaViews.add(binding.tvCaptcha2);
        captchaViews.add(binding.tvCaptcha3);
        captchaViews.add(binding.tvCaptcha4);
    }

    public final void bindInputWatcher() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing every cell first keeps removed characters from lingering; for example,
                // editing "1234" to "123" blanks the fourth cell.
                for (RoundTextView captchaView : captchaViews) {
                    captchaView.setText("");
                }
                for (int i = 0; i < s.length(); i++) {
                    captchaViews.get(i).setText(String.valueOf(s.charAt(i)));
                }
                // Dispatch is by length: exactly 4 goes to onFinishListener, and anything else to
                // onInputListener, if that listener is set.
                if (s.length() == 4 && onFinishListener != null) {
                    onFinishListener.onCall(s.toString());
                } else if (s.length() != 4 && onInputListener != null) {
                    onInputListener.onCall(s.toString());
                }
            }
        });
    }

    public void clearCaptcha() {
        for (RoundTextView captchaView : captchaViews) {
            if (captchaView != null) {
                captchaView.setText("");
            }
        }
        // Clearing the EditText fires the watcher, which redraws the blank cells and reports "" to
        // onInputListener.
        if (phoneInput != null) {
            phoneInput.setText("");
        }
    }

    /**
     * Returns whatever has been typed so far, not only complete four-character codes.
     */
    public String getCaptcha() {
        return phoneInput.getText().toString();
    }

    public void getFocus() {
        if (phoneInput != null) {
            phoneInput.requestFocus();
        }
    }

    public void setOnFinishListener(ResultCallback<String> onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setOnInputListener(ResultCallback<String> onInputListener) {
        this.onInputListener = onInputListener;
    }
}
