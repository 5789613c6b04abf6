package com.pelrotia.moremo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input: shows the number grouped as 3-4-4 digits ("138 0000 0000") and hands the
 * bare digits out through getPhoneNum.
 */
public class PhoneEditText extends AppCompatEditText {

    /** Digits of a complete number. */
    private static final int PHONE_LENGTH = 11;

    public interface OnPhoneTextChangedListener {
        /**
         * @param text     the text as shown, spaces included
         * @param complete true when all 11 digits are entered
         */
        void onTextChanged(String text, boolean complete);
    }

    private OnPhoneTextChangedListener textChangedListener;
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits and the two group spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.toString(), getPhoneNum().length() == PHONE_LENGTH);
                }
            }
        });
    }

    public void setTextChangedListener(OnPhoneTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /** The digits entered, without the group spaces. */
    public String getPhoneNum() {
        CharSequence text = getText();
        return text == null ? "" : digitsOf(text.toString());
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    private static String format(String text) {
        String digits = digitsOf(text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length() && i < PHONE_LENGTH; i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
