/*
 * Turns bracketed emoticon tokens in chat text into inline 20dp image spans, using a
 * token-to-drawable-name table parsed once from embedded JSON and cached in a static field.
 * convert finds tokens with a regex, resolves each through getEmotionValue and attaches a span
 * from createEmotionSpan; membership, reverse lookup and the sorted value list read the same
 * table. It also returns the hot emotion list from app config and two fixed custom items, picks
 * random results for dice and rock-paper-scissors messages, and builds emotion image URLs on a
 * fixed remote host.
 */
package app.chat.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.ChatEmoteSpan;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.Emotion;

import app.home.config.HomeConfigManager;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.util3.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtils {

    /**
     * 静态内部类，持有单例
     */
    public static final class EmotionHolder {
        /**
         * The JVM creates this instance when EmotionHolder is first initialized, which first
         * happens through of().
         */
        public static final EmotionUtils instance = new EmotionUtils();

        public static EmotionUtils getInstance() {
            return instance;
        }
    }

    public static EmotionUtils of() {
        return EmotionHolder.getInstance();
    }


    /**
     * Static and shared by all instances; it stays null until the first getEmotionMap call fills
     * it.
     */
    public static JSONObject emotionMap;


    public final JSONObject getEmotionMap() {
        // Parsing runs only while the field is null; later calls return the same JSONObject, so
        // anything a caller changes in it is seen by every other caller.
        if (emotionMap == null) {
            emotionMap = JSON.parseObject("{\n" +
                    "\"[微笑]\": \"em321\",\n" +
                    "\"[喜欢]\": \"em322\",\n" +
                    "\"[\u561a\u745f]\": \"em323\",\n" +
                    "\"[大哭]\": \"em324\",\n" +
                    "\"[愤怒]\": \"em325\",\n" +
                    "\"[调皮]\": \"em326\",\n" +
                    "\"[哈哈]\": \"em327\",\n" +
                    "\"[惊讶]\": \"em328\",\n" +
                    "\"[伤心]\": \"em329\",\n" +
                    "\"[偷笑]\": \"em330\",\n" +
                    "\"[\u54df\u5475]\": \"em331\",\n" +
                    "\"[惊恐]\": \"em332\",\n" +
                    "\"[汗]\": \"em333\",\n" +
                    "\"[笑哭]\": \"em334\",\n" +
                    "\"[冷]\": \"em335\",\n" +
                    "\"[略略略]\": \"em336\",\n" +
                    "\"[邪恶]\": \"em337\",\n" +
                    "\"[亲亲]\": \"em338\",\n" +
                    "\"[委屈]\": \"em339\",\n" +
                    "\"[ok]\": \"em340\",\n" +
                    "\"[yeah]\": \"em341\",\n" +
                    "\"[good]\": \"em342\",\n" +
                    "\"[bad]\": \"em343\",\n" +
                    "\"[恭喜]\": \"em344\",\n" +
                    "\"[庆祝]\": \"em345\",\n" +
                    "\"[捂脸]\": \"em346\",\n" +
                    "\"[思考]\": \"em347\",\n" +
                    "\"[嘘]\": \"em348\",\n" +
                    "\"[困]\": \"em349\",\n" +
                    "\"[挖鼻孔]\": \"em350\",\n" +
                    "\"[恶心]\": \"em351\",\n" +
                    "\"[懵逼]\": \"em352\",\n" +
                    "\"[呆]\": \"em353\",\n" +
                    "\"[\u5486\u54ee]\": \"em354\",\n" +
                    "\"[生病]\": \"em355\",\n" +
                    "\"[衰]\": \"em356\",\n" +
                    "\"[滑稽]\": \"em357\",\n" +
                    "\"[举手]\": \"em358\",\n" +
                    "\"[闭嘴]\": \"em359\",\n" +
                    "\"[摊手]\": \"em360\",\n" +
                    "\"[看不下去]\": \"em361\",\n" +
                    "\"[白眼]\": \"em362\",\n" +
                    "\"[苦]\": \"em363\",\n" +
                    "\"[给力]\": \"em364\",\n" +
                    "\"[哼]\": \"em365\",\n" +
                    "\"[粗口]\": \"em366\",\n" +
                    "\"[保密]\": \"em367\",\n" +
                    "\"[僵尸]\": \"em368\",\n" +
                    "\"[666]\": \"em369\",\n" +
                    "\"[挥手]\": \"em370\",\n" +
                    "\"[握手]\": \"em371\",\n" +
                    "\"[鼓掌]\": \"em372\",\n" +
                    "\"[拜托]\": \"em373\",\n" +
                    "\"[加油]\": \"em374\",\n" +
                    "\"[心碎]\": \"em375\",\n" +
                    "\"[炸弹]\": \"em376\",\n" +
                    "\"[药丸]\": \"em377\",\n" +
                    "\"[大便]\": \"em378\",\n" +
                    "\"[捣蛋鬼]\": \"em379\",\n" +
                    "\"[小恶魔]\": \"em380\"\n" +
                    "}");
        }
        return emotionMap;
    }


    /**
     * Returns null for tokens not in the table: "[ok]" gives "em340", while "[xyz]" gives null.
     */
    public final String getEmotionValue(String key) {
        return getEmotionMap().getString(key);
    }


    public final ImageSpan createEmotionSpan(String res) {
        Context context = AppSession.getContext();
        // The drawable is looked up by its resource name in the app's own package, so each table
        // value must match a drawable name.
        int resourceId = context.getResources().getIdentifier(res, "drawable", AppSession.getPackageName());
        Drawable drawable = ResourceUtils.getDrawable(resourceId);
        // Fixed 20dp square bounds make the ImageSpan draw at that size whatever the drawable's
        // own size is.
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
        return new ImageSpan(drawable);
    }

    public SpannableString convert(String accountText) {
        SpannableString spannableString = new SpannableString(accountText);
        // Matches "[" then one or more characters other than "]" then "]": in "hi[ok]!" it finds
        // "[ok]" at offsets 2 to 6, and the span covers those four characters.
        String regex = "\\[([^\\]]+)\\]";//正则表达式，用于匹配多个表情
        //创建模式对象
        Pattern pattern = Pattern.compile(regex);
        //创建匹配器，进行字符串匹配
        Matcher matcher = pattern.matcher(accountText);

        while (matcher.find()) {
            int start = matcher.start();//匹配字符串在原字符串中的开始位置
            int end = matcher.end();//匹配字符串在原字符串中的结束位置
            String key = matcher.group();//匹配到的字符串

            // Tokens that are not in the table stay as plain text.
            if (!TextUtils.isEmpty(getEmotionValue(key))) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the emoticon out of the
                // span.
                spannableString.setSpan(createEmotionSpan(getEmotionValue(key)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    public boolean isChatEmoji(String key) {
        return !TextUtils.isEmpty(getEmotionValue(key));
    }

    /**
     * Scans the table in order and returns the first key whose value matches, such as "em340"
     * giving "[ok]"; "" when no entry matches.
     */
    public String getEmojiKeyByValue(String value) {
        for (Map.Entry entry : getEmotionMap().entrySet()) {
            if (entry.getValue().toString().equals(value)) {
                return (String) entry.getKey();
            }
        }
        return "";
    }

    /**
     * Sorted as strings; since every value is "em" plus three digits, string order equals numeric
     * order, so "em321" comes first.
     */
    public List<String> getAllEmojiValueList() {
        List<String> result = new ArrayList<>();
        for (String key : getEmotionMap().keySet()) {
            result.add(getEmotionValue(key));
        }
        Collections.sort(result);
        return result;
    }

    /**
     * 获取配置中的热门表情列表
     */
    public List<String> getAllHotEmotionValueList() {
        // Returns the config's own list object; null when the config is missing or its list is
        // empty, so callers must check for null.
        if (HomeConfigManager.getInstance().getAppConfig() != null
                && !CollectionUtils.isEmpty(HomeConfigManager.getInstance().getAppConfig().hotEmotions)) {
            return HomeConfigManager.getInstance().getAppConfig().hotEmotions;
        }
        return null;
    }

    /**
     * 获取自定义表情
     */
    public List<Emotion.EmotionItem> getCustomEmotion() {
        // Builds a new list on each call holding the fixed "caiquan" and "dice01" items.
        List<Emotion.EmotionItem> customList = new ArrayList<>();
        customList.add(new Emotion.EmotionItem("", "caiquan", "custom", "140x140", "", "gif", "", ""));
        customList.add(new Emotion.EmotionItem("", "dice01", "custom", "140x140", "", "gif", "", ""));
        return customList;
    }

    /**
     * 获取消息内容
     */
    public static String getEmotionMsgContent(String content) {
        // Any exception while building or rewriting the span falls through to returning the
        // content unchanged.
        try {
            ChatEmoteSpan chatEmoteSpan = new ChatEmoteSpan(content);
            if (chatEmoteSpan.getName().startsWith("dice01")) {
                //骰子
                Random random = new Random();
                // nextInt(6)+1 gives 1 to 6; a 4, for example, sets the name "dice01_4.png" with
                // "dice01.gif" as the animation.
                int randomIndex = random.nextInt(6) + 1;
                chatEmoteSpan.setExpand("dice01.gif");
                chatEmoteSpan.setName("dice01_" + randomIndex + ".png");
                return chatEmoteSpan.toString();
            } else if (chatEmoteSpan.getName().startsWith("caiquan")) {
                //剪刀石头布
                Random random = new Random();
                // nextInt(3)+1 gives 1 to 3, so the name becomes "caiquan_1.png", "caiquan_2.png"
                // or "caiquan_3.png".
                int randomIndex = random.nextInt(3) + 1;
                chatEmoteSpan.setExpand("caiquan.gif");
                chatEmoteSpan.setName("caiquan_" + randomIndex + ".png");
                return chatEmoteSpan.toString();
            }
        } catch (Exception e) {

        }
        // Also reached for names matching neither prefix, which pass through as sent.
        return content;
    }

    public static String getEmotionImageUrl(String libera, String picName, boolean isMiddle) {
        // isMiddle adds a "middle" path segment between the library and the picture name.
        if (isMiddle) {
            return "http://et.cdn.example/et/" + libera + "/middle/" + picName;
        }
        return "http://et.cdn.example/et/" + libera + "/" + picName;
    }

    public static String getEmotionMiddleUrl(Emotion.EmotionItem emotionItem) {
        // Always uses the middle path and appends ".png" to the picture name, unlike
        // getEmotionImageUrl, which uses the name as given.
        return "http://et.cdn.example/et/" + emotionItem.getLibera() + "/middle/" + emotionItem.getPicName() + ".png";
    }

}
