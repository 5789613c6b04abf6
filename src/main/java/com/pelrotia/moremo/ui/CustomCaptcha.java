/*
 * A four-cell verification code input: one EditText holds the typed text while four TextViews each
 * show one character of it. Every text change redraws all cells from the current text. It then
 * calls onFinishListener with the full text at exactly four characters, or onInputListener with
 * the partial text otherwise. Only the constructor taking an AttributeSet inflates the layout and
 * wires the watcher. findViews must run before bindInputWatcher, because the watcher iterates
 * captchaViews.
 */
package com.pelrotia.moremo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.moremo.R;

import app.common.Callback2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomCaptcha extends ConstraintLayout {
    /**
     * The four cells in display order; cell i shows character i of the input.
     */
    public List<TextView> captchaViews;
    public TextView captchaView1;
    public TextView captchaView2;
    public TextView captchaView3;
    public TextView captchaView4;
    public EditText phoneInput;
    public ResultCallback<String> onFinishListener;
    public ResultCallback<String> onInputListener;

    public CustomCaptcha(Context context) {
        super(context);
    }

    public CustomCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_captcha, this, true);
        findViews();
        bindInputWatcher();
    }

    public final void findViews() {
        captchaView1 = findViewById(R.id.tv_captcha1);
        captchaView2 = findViewById(R.id.tv_captcha2);
        captchaView3 = findViewById(R.id.tv_captcha3);
        captchaView4 = findViewById(R.id.tv_captcha4);
        phoneInput = findViewById(R.id.et_phone_number);
        captchaViews = new ArrayList<>();
        captchaViews.add(captchaView1);
        captchaViews.add(captchaView2);
        captchaViews.add(captchaView3);
        captchaViews.add(captchaView4);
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
                // Cells are cleared first so that deleting characters blanks the trailing cells;
                // for example, going from "123" to "12" leaves the third cell empty.
                for (TextView captchaView : captchaViews) {
                    captchaView.setText("");
                }
                for (int i = 0; i < s.length(); i++) {
                    captchaViews.get(i).setText(String.valueOf(s.charAt(i)));
                }
                // Exactly one listener is chosen per change. Length 4 goes to onFinishListener,
                // and any other length, including 0, goes to onInputListener. A null listener
                // means no call.
                if (s.length() == 4 && onFinishListener != null) {
                    onFinishListener.onCall(s.toString());
                } else if (s.length() != 4 && onInputListener != null) {
                    onInputListener.onCall(s.toString());
                }
            }
        });
    }

    /**
     * Setting the EditText to an empty string also triggers the watcher, which redraws the empty
     * cells and reports "" to onInputListener.
     */
    public void clearCaptcha() {
        for (TextView captchaView : captchaViews) {
            if (captchaView != null) {
                captchaView.setText("");
            }
        }
        if (phoneInput != null) {
            phoneInput.setText("");
        }
    }

    /**
     * Returns the raw EditText text, which may be shorter than four characters.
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
