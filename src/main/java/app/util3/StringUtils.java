package app.util3;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils extends app.device.StringUtils {

    public static SpannableStringBuilder getColorString(String content, String key, int color) {

        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (content.contains(key)) {
            // Only the first occurrence of key is colored; later ones stay plain.
            int openPos = content.indexOf(key);
            builder.setSpan(new ForegroundColorSpan(color), openPos, openPos + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static boolean isAllNotEmpty(String... items) {
        for (String item : items) {
            // Returns false as soon as one item is empty, and true for an empty argument list.
            if (app.device.StringUtils.isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    public static String removeBlanks(String str) {
        if (str != null) {
            // The pattern also matches the empty string, which is harmless since replacing it with
            // nothing changes no text; every whitespace run is removed.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        }
        return "";
    }

    public static String replaceLineBlanks(String str) {
        if (str != null) {
            // Collapses two or more line breaks, including ones separated by whitespace-only
            // lines, into a single CRLF; a lone line break is kept as it is.
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str.trim());
            return m.replaceAll("\r\n");
        }
        return "";
    }
}
