package com.pelrotia.moremo.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input that takes no whitespace: spaces, tabs and line breaks are dropped from whatever is
 * typed or pasted (used for the nickname on the register form).
 */
public class NoBlankEditText extends AppCompatEditText {

    public NoBlankEditText(Context context) {
        super(context);
        init();
    }

    public NoBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoBlankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(getFilters());
    }

    /** Keeps the filter when callers set their own filters (a length cap, say). */
    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter filter : filters) {
            if (filter instanceof NoBlankFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new NoBlankFilter();
        super.setFilters(all);
    }

    private static final class NoBlankFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isWhitespace(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is
            return kept;
        }
    }
}
