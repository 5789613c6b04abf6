package com.talvetra.momo.android.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.chat.emotion.EmotionUtils;

/**
 * Text view that shows the bracketed emotion codes of plain text (such as "[微笑]") as their images.
 * Text that already carries spans is shown as given.
 */
public class EmoteTextView extends HandyTextView {

    public EmoteTextView(Context context) {
        super(context);
    }

    public EmoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text) && !(text instanceof Spanned)) {
            text = EmotionUtils.of().convert(text.toString());
        }
        super.setText(text, type);
    }
}
