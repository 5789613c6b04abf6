/*
 * Provides null-tolerant string checks and small text transforms. The checks treat null as empty
 * or blank rather than throwing. The two whitespace transforms return "" for null input.
 */
package app.util3;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean notEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        // An empty sequence skips the loop and counts as blank. Whitespace is judged by
        // Character.isWhitespace, so tabs and line breaks count.
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * True only when a is not null and equals b.
     */
    public static boolean equalsNonNull(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean isDigitsOnly(CharSequence str) {
        // TextUtils.isDigitsOnly reports true for an empty sequence, so the isEmpty guard is what
        // makes null and "" return false.
        return !isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    public static boolean isStartWithHttpOrHttps(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static SpannableStringBuilder getColorString(String content, String key, int color) {

        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (content.contains(key)) {
            // Only the first occurrence gets the color. For example, content "price 30" with key
            // "30" colors positions 6 to 8. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
            // span's start takes the color and text inserted at its end does not.
            int openPos = content.indexOf(key);
            builder.setSpan(new ForegroundColorSpan(color), openPos, openPos + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * With no arguments the loop never runs, so the result is true.
     */
    public static boolean isAllNotEmpty(String... items) {
        for (String item : items) {
            if (isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    public static String removeBlanks(String str) {
        if (str != null) {
            // \s already covers tab, carriage return and newline, so every whitespace character is
            // removed. For example, "a b\tc\n" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        }
        return "";
    }

    public static String replaceLineBlanks(String str) {
        if (str != null) {
            // After trimming, a line break followed by one or more whitespace-only lines collapses
            // to a single "\r\n". For example, "a\n\n \nb" becomes "a\r\nb". A single line break
            // matches nothing and is kept as it was.
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str.trim());
            return m.replaceAll("\r\n");
        }
        return "";
    }
}
