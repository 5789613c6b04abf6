/*
 * Static helpers for Android screens and network requests. They join and default strings, build
 * plain-text request bodies, and pass Base64 work to Base64Codec. They also close dialogs only
 * while the host Activity is alive, find the touchable view under a touch, build rounded gradient
 * backgrounds, and sort or copy String maps. API error codes are turned into LiveEventBus events.
 * getChildInView depends on isInViewArea, and the shorter getCornerBg and getNoneEmptyString
 * overloads forward to the fuller ones. lastBindPhoneTime is the only mutable state, shared by
 * every onCommonAPIEc call to throttle the bind-phone event.
 */
package app.codec3;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.util3.StringUtils;
import app.util6.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppUtils {
    /**
     * 获取列表字符串
     */
    public static String appendStringList(List<String> strList) {
        // When CollectionUtils.isEmpty flags the list, the result is an empty string, not null.
        if (CollectionUtils.isEmpty(strList)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // A space goes only between items, so ["a","b","c"] becomes "a b c" with no trailing
        // space.
        for (int i = 0; i < strList.size(); i++) {
            sb.append(strList.get(i));
            if (i < strList.size() - 1) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }

    /**
     * String convertTo RequestBody
     * @param value String
     * @return RequestBody
     */
    public static RequestBody convertToRequestBody(String value) {
        // A value StringUtils.isEmpty flags is sent as an empty text/plain body, so the part is
        // still included in the request.
        return RequestBody.create(MediaType.parse("text/plain"), StringUtils.isEmpty(value) ? "" : value);
    }

    /**
     * decodeBase64
     * @param data String
     * @return byte[]
     */
    public static byte[] decodeBase64(String data) {
        // Null passes through as null, and Base64Codec.decode also returns null for malformed
        // input, so a null result can mean either case.
        if (data == null) {
            return null;
        } else {
            return Base64Codec.decode(data);
        }
    }

    /**
     * 安全方式关闭dialog
     */
    public static void dismissDialogSafe(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // The dialog's context must be a ContextWrapper or the cast throws; its base context
            // is what gets checked for being an Activity.
            Context context = ((ContextWrapper)dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                // Dismiss is skipped while the Activity is finishing or destroyed; a non-Activity
                // base context always dismisses.
                if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }

        }
    }

    /**
     * encodeBase64
     * @param data byte[]
     * @return String
     */
    public static String encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        } else {
            return Base64Codec.encode(data);
        }
    }

    /**
     * 获取点击位置的元素
     */
    public static View getChildInView(ViewGroup viewGroup, MotionEvent ev) {
        // A group with no children is returned as itself; a recursive caller then accepts it only
        // if it has touchables.
        if (viewGroup.getChildCount() == 0) {
            return viewGroup;
        }
        // Children are scanned in index order, so where hit children overlap, the lowest-index one
        // with touchables wins; null means no child under the touch had any.
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (isInViewArea(child, ev)) {
                if (child instanceof ViewGroup) {
                    View groupChild = getChildInView((ViewGroup)child, ev);
                    if (groupChild != null && groupChild.getTouchables().size() > 0) {
                        return groupChild;
                    }
                } else {
                    if (child.getTouchables().size() > 0) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取背景
     */
    public static GradientDrawable getCornerBg(float radius, int... colors) {
        // Uses LEFT_RIGHT orientation; with a single color the fill is solid.
        return getCornerBg(GradientDrawable.Orientation.LEFT_RIGHT, radius, colors);
    }

    /**
     * getNoneEmptyString
     * @param src String
     * @return String
     */
    public static String getNoneEmptyString(String src) {
        return getNoneEmptyString(src, "");
    }

    /**
     * getSafeNum
     *
     * @param str String
     * @return int
     */

    public static int getSafeNum(String str) {
        int num;
        try {
            // Any parse failure, such as null, empty, non-digits or a value outside int range,
            // logs an error and yields 0, so a bad input and "0" look the same.
            num = Integer.parseInt(str);
        } catch (Exception ex) {
            num = 0;
            MDLog.e("CommonUtils", "Number Format Error:" + str);
        }

        return num;
    }

    /**
     * Map键排序
     */
    public static Map<String, String> getSortedMapByKey(Map<String, String> mapToSort) {
        // An empty input is returned as the same instance, not a new map.
        if (CollectionUtils.isEmpty(mapToSort)) {
            return mapToSort;
        }

        // 根据key排序，默认升序
        Map<String, String> sortedMap = new TreeMap<>((key1, key2) -> {
            return key1.compareTo(key2);
        });
        for (Map.Entry<String, String> entry : mapToSort.entrySet()) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * getValFromMap
     * @param map Map<String, P>
     * @param key String
     * @return <P> P
     */
    public static <P> P getValFromMap(Map<String, P> map, String key) {
        // Returns null for an empty map or empty key, as it does for a missing key.
        if (CollectionUtils.isEmpty(map) || StringUtils.isEmpty(key)) {
            return null;
        }
        return map.get(key);
    }

    /**
     * 判断点击位置是否在view的区域内
     *
     * @param view 待判断的 view
     * @param ev   点击的 位置
     */
    public static boolean isInViewArea(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }

        // 获取在整个屏幕内的绝对坐标
        int[] location = new int[2];
        // The view position and getRawX/getRawY are both in screen coordinates, so the test holds
        // at any nesting depth. RectF.contains includes the left and top edges and excludes the
        // right and bottom ones.
        view.getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        return rectF.contains(ev.getRawX(), ev.getRawY());
    }

    /**
     * 将暂时不可信Map替换为可信Map
     */
    public static Map<String, String> makeMapAvailable(Map<String, String> untrusted) {
        // A map that accepts writes is returned as the same instance, and null becomes a new empty
        // HashMap.
        Map<String, String> safeMap = untrusted;
        if (safeMap == null) {
            safeMap = new HashMap<>();
        } else {
            try {
                // 验证是否可用，添加后立即删除key和value
                safeMap.put("PROBE_MAP_AVAILABEL", "1");
                safeMap.remove("PROBE_MAP_AVAILABEL");
            } catch (UnsupportedOperationException e) {
                // 无效的情况，new一个map，复制原有map的键值对
                Map<String, String> copy = new HashMap<>();
                for (Map.Entry<String, String> entry : safeMap.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue());
                }
                safeMap = copy;
            }
        }
        return safeMap;
    }

    /**
     * Time in epoch milliseconds of the last EVENT_BIND_PHONE post; 0 means none has been posted
     * yet.
     */
    public static long lastBindPhoneTime = 0;

    /**
     * onCommonAPIEc
     * @param apiCode int
     */
    public static void onCommonAPIEc(int apiCode) {
        // 400401、430004：发送token错误事件
        switch (apiCode) {
            case 400401:
            case 430004:
                // Both codes post the same message carrying the code, e.g. "FORCE LOGGED OUT :
                // API_ERROR_CODE:430004".
                LiveEventBus.get("EVENT_COMMON_TOKEN_ERROR")
                        .post(String.format(Locale.ENGLISH, "FORCE LOGGED OUT : API_ERROR_CODE:%s", apiCode));
                break;
        }
        // 420010：发送绑定手机事件，1秒内最多发送一次
        if (apiCode == 420010) {
            long now = System.currentTimeMillis();
            // With a post at 5000 ms, a call at 5600 is dropped and one at 6000 posts. Math.abs
            // also lets a clock that moved back a second or more post again.
            if (Math.abs(now - lastBindPhoneTime) >= 1000) {
                LiveEventBus.get("EVENT_BIND_PHONE").post("");
                lastBindPhoneTime = now;
            }
        }
    }

    /**
     * 安全添加请求map
     */
    public static void safeAddMapVal(Map<String, String> map,
                                     String key, String value) {
        // Null maps, empty keys and empty values are skipped, so no blank parameter is added.
        if (map == null || StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * 设置剪切板文案
     */
    public static void setClipboardText(CharSequence text) {
        try {
            // Any failure, such as a missing clipboard service, is swallowed and the clipboard is
            // left as it was; the clip label is empty.
            ClipboardManager mClipboardManager = (ClipboardManager) (AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE));
            ClipData cp = ClipData.newPlainText("", text);
            mClipboardManager.setPrimaryClip(cp);
        } catch (Throwable t) {
        }
    }

    /**
     * unicodeToString
     * 将以\\u开头、后跟4位十六进制数的转义序列替换为对应字符
     */
    public static String unicodeToString(String str) {

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            // group(2)为十六进制Unicode
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // The matcher keeps scanning the original string while replace swaps every copy of
            // that escape in str. A repeated escape is found again, but it has already been
            // replaced.
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    public static String getNoneEmptyString(String src, @NonNull String alterStr) {
        String result;
        // A src that StringUtils.isEmpty flags yields alterStr; otherwise src is returned
        // unchanged.
        if (StringUtils.isEmpty(src)) {
            result = alterStr;
        } else {
            result = src;
        }
        return result;
    }

    public static GradientDrawable getCornerBg(GradientDrawable.Orientation orientation,
                                                float radius,
                                                int... colors) {

        // A null orientation falls back to LEFT_RIGHT, matching the shorter overload.
        if (orientation == null) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        GradientDrawable bgDrawable = new GradientDrawable(orientation, null);

        // No colors leaves the drawable with no fill. One color is set as a solid fill, and two or
        // more form a gradient along the orientation.
        if (colors != null && colors.length > 0) {
            if (colors.length > 1) {
                bgDrawable.setColors(colors);
            } else {
                bgDrawable.setColor(colors[0]);
            }
        }
        // 形状
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        // 圆角半径
        bgDrawable.setCornerRadius(ScreenUtils.getPixels(radius));
        return bgDrawable;
    }
}
