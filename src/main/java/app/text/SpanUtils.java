package app.text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import app.util6.AppContext;

/**
 * Builds styled text: a coloured or bold part of a string, a font from the assets or a size on a range.
 */
public class SpanUtils {

    /** Colours the first occurrence of key in content. */
    public static SpannableStringBuilder getColorString(String content, String key, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = content.indexOf(key);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Colours the first occurrence of key in content and sets it in bold. */
    public static SpannableStringBuilder getBoldString(String content, String key, int color) {
        SpannableStringBuilder builder = getColorString(content, key, color);
        int start = content.indexOf(key);
        if (start >= 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Colours and bolds content from start to end. */
    public static SpannableStringBuilder getColorAndBoldString(String content, int start, int end, int color) {
        return getColorAndBoldString(content, new int[]{start}, new int[]{end}, color);
    }

    /** Colours and bolds each range starts[i]..ends[i] of content; ranges outside the text are skipped. */
    public static SpannableStringBuilder getColorAndBoldString(String content, int[] starts, int[] ends, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        for (int i = 0; i < starts.length && i < ends.length; i++) {
            int start = starts[i];
            int end = Math.min(ends[i], content.length());
            if (start < 0 || start >= end) {
                continue;
            }
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Sets text from start to end in the font file fontAsset of the app's assets. */
    public static SpannableString setFont(String fontAsset, CharSequence text, int start, int end) {
        SpannableString span = new SpannableString(text);
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), fontAsset);
        span.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Sets text from start to end to sizeDp. */
    public static SpannableString setFontSize(CharSequence text, int sizeDp, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
