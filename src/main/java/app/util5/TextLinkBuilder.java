package app.util5;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common.Callback2;

/**
 * Puts tappable parts into a TextView's text: addSpan for each part, then build.
 */
public class TextLinkBuilder {

    private final TextView textView;
    private final SpannableString text;

    public TextLinkBuilder(TextView textView, CharSequence text) {
        this.textView = textView;
        this.text = new SpannableString(text == null ? "" : text);
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) tappable. A color of 0 keeps
     * the TextView's link color.
     */
    public TextLinkBuilder addSpan(int start, int end, @ColorRes int color, Callback2.ResultCallback<View> callback) {
        int textColor = color == 0 ? 0 : ContextCompat.getColor(textView.getContext(), color);
        text.setSpan(new LinkSpan(textColor, callback), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void build() {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /** Sets the text with one tappable part. */
    public static void buildSimpleClick(TextView textView, CharSequence text, int start, int end, @ColorRes int color,
                                        Callback2.ResultCallback<View> callback) {
        new TextLinkBuilder(textView, text).addSpan(start, end, color, callback).build();
    }

    private static class LinkSpan extends ClickableSpan {
        private final int color;
        private final Callback2.ResultCallback<View> callback;

        LinkSpan(int color, Callback2.ResultCallback<View> callback) {
            this.color = color;
            this.callback = callback;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (callback != null) {
                callback.onCall(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (color != 0) {
                ds.setColor(color);
            } else {
                ds.setColor(ds.linkColor);
            }
            ds.setUnderlineText(false);
        }
    }
}
