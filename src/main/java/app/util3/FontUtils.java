/*
 * Builds SpannableStringBuilders that apply an asset typeface or an absolute text size to a
 * character range. setFont loads the Typeface from app assets on every call.
 */
package app.util3;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.pelrotia.moremo.utils.CustomTypefaceSpan;

import app.session.AppSession;
import app.session.util.ScreenUtils;

public class FontUtils {

    /**
     * eg：
     * text = helloworld
     * 6,10中不包括10,即orld为字体设置
     */
    public static SpannableStringBuilder setFont(String path, String text, int start, int end) {
        Typeface typeface = Typeface.createFromAsset(AppSession.getContext().getAssets(), path);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //设置字体
        CustomTypefaceSpan span = new CustomTypefaceSpan("", typeface);
        // EXCLUSIVE_INCLUSIVE means text inserted at the end of the range takes the font, but text
        // inserted at the start does not.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setFont(String path, String text) {
        // Covers the whole text; a null text throws.
        return setFont(path, text, 0, text.length());
    }

    public static SpannableStringBuilder setFontSize(SpannableStringBuilder builder, int textSpandSize, int start, int end) {
        // The size passes through ScreenUtils.getPixels first; text inserted at either end is
        // excluded.
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.getPixels(textSpandSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
