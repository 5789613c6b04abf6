/*
 * Static helpers for images, text, media and screen size. Text length here is weighted: a
 * character whose UTF-8 encoding takes three or more bytes counts 2, any other counts 1, and the
 * truncation helpers cut text to such a weighted limit. The real display metrics are cached in the
 * shared static field on first use, and every later size query reads that cached object. The file
 * helpers return null, empty or partial results instead of throwing when input is missing or
 * unreadable.
 */
package app.image.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ImageUtils {

    /**
     * Filled by getRealDisplayMetrics on the first call and returned unchanged afterwards,
     * whichever Context later callers pass.
     */
    public static DisplayMetrics metrics;

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; the stream is
     * closed in finally and close errors are ignored.
     */
    public static Bitmap decodeFileByStream(String path) {

        Bitmap result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            result = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            Log.e("Bitmap", "unable to decode stream:", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Measures one UTF-16 unit at a time, so for example "a中" gives 1 + 2 = 3.
     */
    public static int getStringLength(String text) {
        int count = 0;
        for (int a = 0, N = text.length(); a < N; a++) {
            String ch = text.substring(a, a + 1);
            try {
                if (ch.getBytes("utf-8").length >= 3) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public static String getLimitSubstring(String text, int limit) {
        int count = 0;
        try {
            for (int a = 0, N = text.length(); a < N; a++) {
                int offsetByCodePoints = text.offsetByCodePoints(a, 1);
                String ch = text.substring(a, offsetByCodePoints);
                if (ch.getBytes("utf-8").length >= 3) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
                if (count > limit) {
                    text = text.substring(0, offsetByCodePoints);
                    break;
                }
                // With the loop's a++ this moves a to the start of the next code point, so a
                // surrogate pair is read as one character.
                a = offsetByCodePoints - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Counts exactly as getStringLength does.
     */
    public static int getStringLengthByOffset(String text) {
        int count = 0;
        for (int a = 0, N = text.length(); a < N; a++) {
            String ch = text.substring(a, a + 1);
            try {
                if (ch.getBytes("utf-8").length >= 3) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Returns text no longer than limit. An exact hit keeps the current code point, and an
     * overshoot cuts back to offset. Example "ab中" with limit 3: a→1, b→2, 中→4 > 3 gives "ab";
     * with limit 4 the count equals 4 and gives "ab中". If the limit is never reached the text
     * comes back whole.
     */
    public static String getLimitSubstringByOffset(String text, int limit) {
        int count = 0;
        try {
            int offset = 0;
            for (int a = 0, N = text.length(); a < N; a++) {

                int offsetByCodePoints = text.offsetByCodePoints(a, 1);
                String ch = text.substring(a, offsetByCodePoints);
                if (ch.getBytes("utf-8").length >= 3) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
                if (count == limit) {
                    text = text.substring(0, offsetByCodePoints);
                    break;
                }

                if (count > limit) {
                    text = text.substring(0, offset);
                    break;
                }
                // Remembers where the previous code point ended, which is the cut point used on
                // overshoot.
                offset = offsetByCodePoints;
                a = offsetByCodePoints - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * The duration is read as a string. Any failure, including missing metadata where parseLong
     * receives null, yields 0.
     */
    public static long getMediaDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads from the cached metrics, so the value reflects the display as it was at the first
     * query.
     */
    public static int getRealWidth(Context context) {
        // 获取屏幕真实宽度
        DisplayMetrics dm = getRealDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * getRealMetrics reports the full display size and requires API 17. The result is computed
     * once and cached in metrics.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealMetrics(metrics);
        }
        return metrics;
    }

    public static int getRealHeight(Context context) {
        // 获取屏幕真实高度
        DisplayMetrics dm = getRealDisplayMetrics(context);
        return dm.heightPixels;
    }

    public static String readStr(String path) {
        return readStr(new File(path));
    }

    /**
     * Returns "" when file is null, missing or unreadable. Otherwise lines are joined with '\n'
     * and there is no trailing newline, so "a\r\nb\n" becomes "a\nb".
     */
    public static String readStr(File file) {
        String content = "";
        BufferedReader reader = null;
        try {
            if (file == null || !file.exists()) return content;
            reader = new BufferedReader(new FileReader(file));
            StringBuilder result = new StringBuilder((int) file.length());
            String text;
            while ((text = reader.readLine()) != null) {
                // Adds a separator only between lines, never before the first.
                if (result.length() != 0) result.append('\n');
                result.append(text);
            }
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }


}
