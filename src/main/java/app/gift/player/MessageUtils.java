/*
 * Static helpers for a chat module built on PhotonIM messages and sessions; the class holds no
 * instance state. Most helpers read or write string flags: on a message they use the in-memory
 * extra map, and on a session they use PhotonIMDatabase session extras, where a non-empty value
 * means the flag is set. Other helpers parse JSON message payloads into plain or spannable text
 * and build local notice messages. They keep a per-group CP tip map as one JSON string in the
 * current user's key-value store and send CP gifts through GiftSender. They also update the
 * current user's group info on group events, track audio downloads through FileDownloader task
 * IDs, and build small view animations.
 */
package app.gift.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity;
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.chat.entity.InviteVideoTipEntity;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.gift.bean.BaseGift;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.databinding.LayoutSessionNavRightBinding;

import app.ads.campaign.CampaignManager;
import app.common.Callback2;
import app.util5.AsyncExecutor;
import app.chat.event.GroupRelationChangedEvent;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.download.task.DownloadTask;
import app.gift.presenter.GiftSender;
import app.navigation.action.ActionFactory;
import app.navigation.span.GotoSpan;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;
import app.session.util.DateUtils;
import app.session.util.JsonUtils;
import app.session.util.NumberUtils;
import app.session.util.ScreenUtils;
import app.user.profile.span.ClickableLinkMovementMethod;
import app.user.profile.span.UrlSpan;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;
import app.widget.anim.PanelAnimator;
import app.widget.anim.PanelAnimatorImpl;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so any shared state lives outside the class: in the current user's
 * key-value store, in PhotonIMDatabase session and message extras, or in the message objects
 * passed in.
 */
@SuppressWarnings("all")
public class MessageUtils {

    /**
     * The whole group-ID-to-CpInfoEntity map is stored under this one key as a single JSON string.
     * Every read deserializes the full map, and every update rewrites all of it.
     */
    private static final String KEY_CACHE_GROUP_CP_TIP = "KEY_CACHE_GROUP_CP_TIP";  // 缓存的CP礼物信息

    /**
     * After setText, the TextView's stored text is checked. If it is Spannable and carries
     * URLSpans, such as those added by autoLink, each URLSpan is swapped for the app's UrlSpan
     * over the same range and ClickableLinkMovementMethod is installed. With no URLSpans, the text
     * and movement method stay as they were.
     */
    public static void setUrlTextView(final TextView tv, String text) {
        tv.setText(text);
        CharSequence content = tv.getText();
        if (content instanceof Spannable) {
            int selEnd = tv.getText().length();
            Spannable spannable = (Spannable) tv.getText();
            URLSpan[] urls = spannable.getSpans(0, selEnd, URLSpan.class);
            if (urls.length > 0) {
                // 用自定义的链接span替换系统的URLSpan
                tv.setMovementMethod(ClickableLinkMovementMethod.getInstance());
                // The builder copies the text with its spans. Spans are removed from the copy,
                // while start and end are read from the original spannable, so removing them does
                // not shift the positions used.
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                for (URLSpan urlSpan : urls) {
                    ssb.removeSpan(urlSpan);
                    ssb.setSpan(new UrlSpan(urlSpan.getURL()), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The builder is set back as the text so the replaced spans take effect.
                tv.setText(ssb);
            }
        }
    }

    public static boolean addLinkSpan(Spannable spannable, Pattern pattern, int color) {
        boolean found = false;
        final Matcher m = pattern.matcher(spannable);
        int start;
        int end;
        String url;

        // Pattern does not override equals, so only the exact Patterns.PHONE or
        // Patterns.EMAIL_ADDRESS instances get the "tel:" or "mailto:" prefix. Any other pattern
        // keeps the matched text as the URL.
        boolean isPhone = Patterns.PHONE.equals(pattern);
        boolean isEmail = !isPhone && Patterns.EMAIL_ADDRESS.equals(pattern);
        while (m.find()) {
            start = m.start();
            end = m.end();
            url = spannable.subSequence(start, end).toString();
            if (isEmail) {
                url = "mailto:" + url;
            } else if (isPhone) {
                url = "tel:" + url;
            }
            spannable.setSpan(new UrlSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    /**
     * Returns true when userID equals the message's from, to or chatWith. TextUtils.equals counts
     * two nulls as equal, and a null message gives false.
     */
    public static boolean isRemoteMessage(String userID, PhotonIMMessage message) {
        return message != null && (TextUtils.equals(userID, message.from) || TextUtils.equals(userID, message.to)
                || TextUtils.equals(userID, message.chatWith));
    }

    public static boolean isRemoteMessage(UserEntity userInfo, PhotonIMMessage message) {
        // A null user gives false without looking at the message.
        return userInfo != null && isRemoteMessage(userInfo.getUserId(), message);
    }

    public static boolean isRemoteSysNotice(UserEntity userInfo, Map<String, String> payload) {
        // Only the payload's "from" and "to" keys are compared; a null or empty payload gives
        // false.
        return userInfo != null && !CollectionUtils.isEmpty(payload) && (TextUtils.equals(userInfo.getUserId(), payload.get("from")) || TextUtils.equals(userInfo.getUserId(), payload.get("to")));
    }

    /**
     * Translates the view along X only: from offset to 0 when isHorizontal2Vertical is true,
     * otherwise from 0 to offset. The offset is converted through ScreenUtils.getPixels, and a
     * null view is ignored.
     */
    public static void execHorizontalTransAnim(View reactView, boolean isHorizontal2Vertical, final int offset, Animation.AnimationListener animListener) {
        if (reactView == null) {
            return;
        }
        Animation rotateAnim = null;
        if (isHorizontal2Vertical) {
            rotateAnim = new TranslateAnimation(ScreenUtils.getPixels(offset),
                    0, 0, 0);
        } else {
            rotateAnim = new TranslateAnimation(0, ScreenUtils
                    .getPixels(offset), 0, 0);
        }

        // The duration is five times the absolute offset in milliseconds; an offset of -60 gives
        // 300 ms, and 0 gives an instant animation.
        rotateAnim.setDuration(Math.abs(offset * 5));
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setRepeatCount(0);
        rotateAnim.setAnimationListener(animListener);
        // Any running animation is cleared first so the new translation starts from a clean state
        // instead of stacking.
        reactView.clearAnimation();
        reactView.startAnimation(rotateAnim);
    }

    /**
     * 拓展的消息字段必须是可用的
     */
    public static void makeMessageExtraAvailable(PhotonIMMessage message) {
        if (message == null) {
            return;
        }

        // Callers run this before any put on message.extra (see makeSayhiMessageDraw,
        // generateNotice and setMessageTimeStampStatus), so the map is replaced by the result of
        // AppUtils.makeMapAvailable.
        message.extra = AppUtils.makeMapAvailable(message.extra);
    }

    /**
     * 拓展的会话字段必须是可用的
     */
    public static void makeSessionExtraAvailable(PhotonIMSession session) {
        if (session == null) {
            return;
        }

        // Same pattern as the message version; it must run before writing to session.extra.
        session.extra = AppUtils.makeMapAvailable(session.extra);
    }

    /**
     * A null message yields an empty string; otherwise the lookup is delegated to
     * AppUtils.getValFromMap on the extra map.
     */
    public static String getExtraFromMessage(PhotonIMMessage message, String key) {
        if (message == null) {
            return "";
        }

        return AppUtils.getValFromMap(message.extra, key);
    }

    /**
     * The extra "extra_key_msg_type" overrides the SDK messageType when it parses to a positive
     * number. A notice built by generateNotice has messageType 1 but extra 4099, so this returns
     * 4099. Otherwise messageType is read directly, so the message must be non-null in that case.
     */
    public static int parseMessageType(PhotonIMMessage message) {
        int msgType = AppUtils.getSafeNum(getExtraFromMessage(message, "extra_key_msg_type"));
        if (msgType <= 0) {
            msgType = message.messageType;
        }
        return msgType;
    }

    /**
     * 取自定义消息体的文本内容
     */
    public static String parseCustomMessageContent(PhotonIMMessage message) {
        // Null is returned unless the body is a PhotonIMCustomBody with non-empty data. The bytes
        // are decoded with the platform default charset.
        if (message == null || !(message.body instanceof PhotonIMCustomBody) || ((PhotonIMCustomBody) message.body).data == null || ((PhotonIMCustomBody) message.body).data.length <= 0) {
            return null;
        }
        return new String(((PhotonIMCustomBody) message.body).data);
    }

    public static void updateImageMsgBodyWithUrl(String url, String thumbUrl, PhotonIMImageBody body) {
        // An empty url or a null body leaves the body untouched. When url is set, thumbUrl is
        // copied as given, even if empty.
        if (StringUtils.isEmpty(url) || body == null) {
            return;
        }
        body.url = url;
        body.thumbUrl = thumbUrl;
    }

    public static void updateAudioMsgBodyWithUrl(String url, PhotonIMAudioBody body) {
        if (StringUtils.isEmpty(url) || body == null) {
            return;
        }

        body.url = url;
    }

    public static boolean isGIFExtendPlayed(PhotonIMMessage message) {
        // Any non-empty value under the played key counts as played.
        return !StringUtils.isEmpty(getExtraFromMessage(message, "extra_key_gif_played"));
    }

    /**
     * 是不是发送给我的消息
     */
    public static boolean isReceivedMessage(PhotonIMMessage message) {
        // A message counts as received when its sender differs from the current user's ID; a null
        // message gives false.
        return message != null && !TextUtils.equals(message.from, AppSession.getAccountManager().getCurrentUserId());
    }

    /**
     * Joins the "text" field of each object in a JSON array, for example
     * [{"text":"a"},{"text":"b"}] gives "ab". Styling is dropped and a String is returned. On
     * malformed JSON or a missing "text", the text appended so far is returned; empty input gives
     * "".
     */
    public static CharSequence parseNoActionNotice(String textV2) {
        StringBuffer sb = new StringBuffer("");
        if (!StringUtils.isEmpty(textV2)) {
            try {
                JSONArray jsonArray = new JSONArray(textV2);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    sb.append(jsonObject.getString("text"));
                }
            } catch (JSONException e) {

            }
        }
        return sb.toString();
    }

    /**
     * The input is a JSON object. A non-empty "textV2" array becomes a SpannableStringBuilder
     * built piece by piece; otherwise the plain "text" field is returned through
     * ResourceUtils.checkValue. For example, {"textV2":[{"text":"Hi
     * "},{"text":"open","goto":"x"}]} gives "Hi open" with a GotoSpan over "open". Any
     * JSONException, including an item without "text", makes the whole result "".
     */
    public static CharSequence parseGotoText(Context context, String text, GotoSpan.GotoInterceptor callback) {
        if (!StringUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                if (jsonObject.has("textV2")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("textV2");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            String itemText = item.getString("text");
                            SpannableString itemSpannable = new SpannableString(itemText);
                            // Only items that have a "goto" or "color" key get a span; other items
                            // are appended as plain text.
                            if (item.has("goto") || item.has("color")) {
                                // optString gives "" for an absent key, so an item with only
                                // "color" still gets a GotoSpan with an empty goto.
                                GotoSpan gotoSpan = new GotoSpan(context, item.optString("goto"),
                                        item.optString("color"));
                                // The interceptor is attached to every span, so the caller can
                                // handle clicks on any piece.
                                gotoSpan.setCallback(callback);
                                itemSpannable.setSpan(gotoSpan, 0, itemText.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            sb.append(itemSpannable);
                        }

                        return sb;
                    }
                }


                String plainText = jsonObject.optString("text");
                plainText = ResourceUtils.checkValue(plainText);
                return plainText;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static void playChatPanleItemSelectAnim(View contentView) {
        // A 300 ms pulse: X and Y scale together through 1.1, 1.0, 0.9 and back to 1.0.
        PanelAnimator panelAnimator = new PanelAnimatorImpl();
        panelAnimator.setDuration(300);
        panelAnimator.getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(contentView, "scaleX", 1.1f, 1.0f, 0.9f, 1.0f),
                ObjectAnimator.ofFloat(contentView, "scaleY", 1.1f, 1.0f, 0.9f, 1.0f));
        panelAnimator.start();
    }

    public static String getMessageCoinNum(PhotonIMMessage msg) {
        // The coin amount is kept as a string in the message extra; isCoinMessage treats any
        // non-empty value as a coin message.
        return getExtraFromMessage(msg, "extra_key_coin");
    }

    public static boolean isCoinMessage(PhotonIMMessage msg) {
        return !StringUtils.isEmpty(getMessageCoinNum(msg));
    }

    /**
     * Values of 10000 or more are cut to a long and formatted by NumberUtils; smaller values keep
     * one decimal, so 12.34 gives "12.3℃". Locale.ENGLISH keeps the decimal point a dot whatever
     * the device locale.
     */
    public static String formatIntimacy(float intimacy) {
        if (intimacy >= 10000) {
            return String.format(Locale.ENGLISH, "%s℃", NumberUtils.getFormatNumber((long) intimacy));
        }
        return String.format(Locale.ENGLISH, "%.1f℃", intimacy);
    }

    /**
     * Only effective types 4097 and 4110 with a custom body are parsed; the body JSON is mapped to
     * GiftMessageEntity with fastjson. Anything else gives null.
     */
    public static GiftMessageEntity parseGiftInfo(PhotonIMMessage message) {
        int msgType = parseMessageType(message);
        if ((msgType != 4097 && msgType != 4110)
                || !(message.body instanceof PhotonIMCustomBody)) {
            return null;
        }
        String json = new String(((PhotonIMCustomBody) message.body).data);
        return com.alibaba.fastjson.JSON.parseObject(json, GiftMessageEntity.class);
    }

    /**
     * Sends one gift to the CP info's sender. The request carries category, remote_id, num "1",
     * gift_id and an "ext" JSON that adds cpGiftId to extConfig. Nothing is sent when cpInfo or
     * its sender is null.
     */
    public static void sendCPGift(CpInfoEntity cpInfo, int category, Map<String, String> layoutInfo, Map<String, String> extConfig, Callback2.ResultCallback<CpInfoEntity> giftSuccessCallback, Callback2.ResultCallback<Integer> sendGiftFailCallback) {
        if (cpInfo == null || cpInfo.getSender() == null) {
            return;
        }
        Map<String, String> input = new HashMap<>();
        input.put("category", String.valueOf(category));
        input.put("remote_id", cpInfo.getSender().getUserId());
        input.put("num", "1");
        input.put("gift_id", cpInfo.getGiftId());
        // A non-null extConfig from the caller is changed in place by the cpGiftId put below; only
        // a null one is replaced with a new map.
        extConfig = extConfig == null ? new HashMap<>() : extConfig;
        extConfig.put("cpGiftId", cpInfo.getCpGiftId());
        input.put("ext", JsonUtils.toJson(extConfig));

        // Raw types are used, and layoutInfo is passed through as a plain Map.
        GiftSender giftHepler = new GiftSender<>((Map) layoutInfo, input, new GiftSender.SendGiftCallback<BaseGift>() {

            @Override
            public void onSendGiftFail(int code, String errorMessage, String detailMessage, Map<String, Object> config) {
                // An empty server message falls back to the common error string.
                String message = StringUtils.isEmpty(errorMessage) ? ResourceUtils.getString(R.string.common_error1) : errorMessage;
                // Code 508 suppresses the toast, but the failure callback still receives the code.
                if (code != 508) {
                    ToastUtils.show(message);
                }
                if (sendGiftFailCallback != null) {
                    sendGiftFailCallback.onCall(code);
                }
            }

            @Override
            public void onSendGiftSuccess(BaseGift gift, CommonSendGiftResult data, Map<String, Object> config) {
                if (giftSuccessCallback != null) {
                    // The success callback receives the cpInfo that was passed in, not the send
                    // result.
                    giftSuccessCallback.onCall(cpInfo);
                }
            }

            @Override
            public void onTaskFinish() {

            }
        });
        giftHepler.sendGift();
    }

    /**
     * A say-hi message already marked as drawn never expires. Otherwise it expires when the
     * seconds since message.time exceed the interval: with the default 86400, a message 25 hours
     * old gives 90000 > 86400, so it is expired. message must be non-null because its extra and
     * time are read directly.
     */
    public static boolean isSayhiMessageExprie(PhotonIMMessage message) {
        boolean isDrawed = !StringUtils.isEmpty(getExtraFromMessage(message, "extra_sayhi_drawed"));
        if (!isDrawed) {
            long interval = 24 * 3600;
            if (!CollectionUtils.isEmpty(message.extra)) {
                try {
                    // A per-message interval in seconds can override the default; a missing or
                    // non-numeric value throws here and the default stays.
                    interval = Long.parseLong(ResourceUtils.checkValue(message.extra.get("extra_key_sayhi_expire_data")));
                } catch (Exception e) {
                }
            }
            long duration = System.currentTimeMillis() - message.time;
            // Integer division truncates milliseconds, so exactly 86400999 ms counts as 86400
            // seconds and is not yet expired.
            if ((duration / 1000) > interval) {
                return true;
            }
        }
        return false;
    }

    public static void makeSayhiMessageDraw(PhotonIMMessage msg) {
        // Only type 4098 messages that are not already marked get the flag. The change is made to
        // the in-memory extra only; nothing here writes it to the database.
        if (parseMessageType(msg) == 4098 && StringUtils.isEmpty(getExtraFromMessage(msg, "extra_sayhi_drawed"))) {
            makeMessageExtraAvailable(msg);
            msg.extra.put("extra_sayhi_drawed", "1");
        }
    }

    /**
     * Returns null when nothing is stored. The fastjson TypeReference keeps the generic map type
     * so values come back as CpInfoEntity rather than plain JSON objects.
     */
    public static Map<String, CpInfoEntity> getCpTips() {
        Map<String, CpInfoEntity> cpTips = null;
        String cpTipsStr = AppSession.getCurrentUserKVStore().getString(KEY_CACHE_GROUP_CP_TIP);
        if (!StringUtils.isEmpty(cpTipsStr)) {
            java.lang.reflect.Type type = new com.alibaba.fastjson.TypeReference<Map<String, CpInfoEntity>>() {
            }.getType();
            cpTips = JsonUtils.fromJson(cpTipsStr, type);
        }

        return cpTips;
    }

    public static void saveCpTips(Map<String, CpInfoEntity> cpTips) {
        // A null map is ignored, so clearing everything needs an empty map.
        if (cpTips != null) {
            AppSession.getCurrentUserKVStore().put(KEY_CACHE_GROUP_CP_TIP, JsonUtils.toJson(cpTips));
        }
    }

    /**
     * Null is returned for an empty group ID or an empty cache; each call re-reads and parses the
     * whole stored map.
     */
    public static CpInfoEntity getCpTipByGroup(String groupID) {
        if (!StringUtils.isEmpty(groupID)) {
            Map<String, CpInfoEntity> cpTips = getCpTips();
            if (!CollectionUtils.isEmpty(cpTips)) {
                return cpTips.get(groupID);
            }
        }
        return null;
    }

    /**
     * The lookup runs through AsyncExecutor and the result goes to the second lambda. Without a
     * callback, no work is scheduled.
     */
    public static void getCpTipByGroupAsyn(String groupID, Callback2.ResultCallback<CpInfoEntity> resultCallback) {
        if (resultCallback != null) {
            AsyncExecutor.asyncDo(() -> {
                return getCpTipByGroup(groupID);
            }, (info) -> {
                resultCallback.onCall(info);
            });
        }
    }

    /**
     * Read, modify and save of the whole map run in one background task. A null cpInfo removes the
     * group's entry instead of storing null.
     */
    public static void updateCPTipByGroup(final String groupID, final CpInfoEntity cpInfo) {
        if (StringUtils.isEmpty(groupID)) {
            return;
        }
        AsyncExecutor.asyncDo(() -> {
            Map<String, CpInfoEntity> cpTips = getCpTips();
            if (cpTips == null) {
                cpTips = new HashMap<>();
            }
            if (cpInfo == null) {
                cpTips.remove(groupID);
            } else {
                cpTips.put(groupID, cpInfo);
            }

            saveCpTips(cpTips);
        });

    }

    /**
     * Maps chatType 1, 2 and 4 to category strings; any other value gives "other".
     */
    public static final String getPayCategoryByType(int chatType) {
        String category = "other";
        if (chatType == 1) {
            category = "p2pchat";
        } else if (chatType == 2) {
            category = "p2gchat";
        } else if (chatType == 4) {
            category = "chatroom";
        }
        return category;
    }

    /**
     * Null is returned for an empty userId. The same ID is stored under a key chosen by chatType,
     * and any other chatType yields an empty map.
     */
    public static final Map<String, String> getPayExtraByType(int chatType, String userId) {
        Map<String, String> extra = null;
        if (!StringUtils.isEmpty(userId)) {
            extra = new HashMap<>();
            if (chatType == 1) {
                extra.put("remoteUid", userId);
            } else if (chatType == 2) {
                extra.put("gid", userId);
            } else if (chatType == 4) {
                extra.put("roomId", userId);
            }
        }
        return extra;
    }


    /**
     * Session extra key; "1" is written when set, and any non-empty value counts as set.
     */
    private final static String EXTRA_RECEIVED_GIFT = "extra_received_gift";

    private final static String EXTRA_RECEIVED_RED_ENVELOPE = "extra_received_red_envelope";

    public static boolean isMeRepliedSession(int chatType, String chatWith) {
        // The flag is read from the database session extras, not from an in-memory session object.
        String extraValue = PhotonIMDatabase.getInstance().getSessionExtraValue(chatType, chatWith, "extra_is_me_replied");
        return !StringUtils.isEmpty(extraValue);
    }


    public static void markMeRepliedSession(int chatType, String chatWith) {
        PhotonIMDatabase.getInstance().setSessionExtraValue(chatType, chatWith, "extra_is_me_replied", "1");
    }

    public static boolean isReceivedGiftSession(int chatType, String chatWith) {
        String extraValue = PhotonIMDatabase.getInstance().getSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_GIFT);
        return !StringUtils.isEmpty(extraValue);
    }

    public static void markReceivedGiftSession(int chatType, String chatWith) {
        // The write is skipped when the flag is already present.
        if (!isReceivedGiftSession(chatType, chatWith)) {
            PhotonIMDatabase.getInstance().setSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_GIFT, "1");
        }

    }

    public static void clearReceivedGiftSession(int chatType, String chatWith) {
        // Removal only happens when the flag is present, so a session without it causes no
        // database write.
        if (isReceivedGiftSession(chatType, chatWith)) {
            PhotonIMDatabase.getInstance().removeSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_GIFT);
        }
    }


    public static boolean isRedEnvelopeSession(int chatType, String chatWith) {
        String id = PhotonIMDatabase.getInstance().getSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_RED_ENVELOPE);
        return !StringUtils.isEmpty(id);
    }

    public static void markRedEnvelopeSession(int chatType, String chatWith) {
        // Same check-then-write pattern as the gift flag, under the red envelope key.
        if (!isRedEnvelopeSession(chatType, chatWith)) {
            PhotonIMDatabase.getInstance().setSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_RED_ENVELOPE, "1");
        }
    }

    public static void clearRedEnvelopeSession(int chatType, String chatWith) {
        if (isRedEnvelopeSession(chatType, chatWith)) {
            PhotonIMDatabase.getInstance().removeSessionExtraValue(chatType, chatWith, EXTRA_RECEIVED_RED_ENVELOPE);
        }
    }

    /**
     * True only when logged in, groupInfo is non-null, the current user's group has the same ID,
     * and the user's role there is not 90.
     */
    public static boolean istGroupMember(final GroupEntity groupInfo) {
        boolean isGroupmember = false;
        if (AppSession.getAccountManager().isAPILogin() && groupInfo != null) {
            UserEntity mineUser = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            if (mineUser != null && mineUser.getGroupInfo() != null && TextUtils.equals(groupInfo.getGroupId(), mineUser.getGroupInfo().getGroupId()) && mineUser.getGroupInfo().getRole() != 90) {
                isGroupmember = true;
            }
        }
        return isGroupmember;
    }

    // 是否为当前用户所在的群
    public static boolean isMineGroup(String groupId) {
        // Unlike istGroupMember, no role is checked; it only matches the group ID.
        UserEntity mineUser = AppSession.getAccountManager().isAPILogin() ? (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser() : null;
        return mineUser != null && mineUser.getGroupInfo() != null && TextUtils.equals(groupId, mineUser.getGroupInfo().getGroupId());
    }

    /**
     * Runs only when the disbanded group is the current user's own group. The user's group info is
     * cleared and saved before the events are posted, so listeners read the new state. The group
     * session is deleted with chat type 2.
     */
    public static void onGroupDisband(final GroupEntity groupInfo) {
        if (AppSession.getAccountManager().isAPILogin() && groupInfo != null) {
            if (groupInfo != null && isMineGroup(groupInfo.getGroupId())) {
                UserEntity mineUser = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
                mineUser.setGroupInfo(null);
                AppSession.getAccountManager().updateUserInfo(mineUser.getUserId(), mineUser);
                PhotonIMDatabase.getInstance().deleteSession(2, groupInfo.getGroupId(), !AppSession.isDebug());
                LiveEventBus.get("EVENT_GROUP_CHANGED").post(null);
                LiveEventBus.get("GROUP_APPLY_ENTRY_CLICKED").post("");
            }
        }
    }

    /**
     * Relation types 2 and 3 remove the current user's group, as onGroupDisband does, but only if
     * the event's group is theirs. Types 1 and 4 set the event's group as the user's group without
     * an ID check. Other types change nothing. Each handled case saves the user and posts both
     * events.
     */
    public static void onGroupRelationChanged(GroupRelationChangedEvent event) {
        if (AppSession.getAccountManager().isAPILogin() && event != null) {
            UserEntity mineUser = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            int relationType = event.getRelationType();
            if (relationType == 2 || relationType == 3) {
                if (event.getGroupInfo() != null && isMineGroup(event.getGroupInfo().getGroupId())) {
                    mineUser.setGroupInfo(null);
                    AppSession.getAccountManager().updateUserInfo(mineUser.getUserId(), mineUser);
                    PhotonIMDatabase.getInstance().deleteSession(2, event.getGroupInfo().getGroupId(), !AppSession.isDebug());
                    LiveEventBus.get("EVENT_GROUP_CHANGED").post(null);
                    LiveEventBus.get("GROUP_APPLY_ENTRY_CLICKED").post("");
                }
            } else if (relationType == 1 || relationType == 4) {
                if (event.getGroupInfo() != null) {
                    mineUser.setGroupInfo(event.getGroupInfo());
                    AppSession.getAccountManager().updateUserInfo(mineUser.getUserId(), mineUser);
                    LiveEventBus.get("EVENT_GROUP_CHANGED").post(null);
                    LiveEventBus.get("GROUP_APPLY_ENTRY_CLICKED").post("");
                }
            }
        }
    }


    /**
     * Resets database state for the session: unread count, at-type, and the gift and red envelope
     * flags. Each write is skipped when already cleared. The session object's own fields are not
     * changed, and a null session is ignored.
     */
    public static void clearSessionUnreadInfo(PhotonIMSession session) {
        if (session == null) {
            return;
        }

        if (session.unreadCount > 0) {
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(session.chatType, session.chatWith, 0);
        }

        if (session.atType != 0) {
            PhotonIMDatabase.getInstance().updateSessionAtType(session.chatType, session.chatWith, 0);
        }

        if (isReceivedGiftSession(session.chatType, session.chatWith)) {
            clearReceivedGiftSession(session.chatType, session.chatWith);
        }

        if (isRedEnvelopeSession(session.chatType, session.chatWith)) {
            clearRedEnvelopeSession(session.chatType, session.chatWith);
        }

    }

    public static final int getSpecialTextColor(boolean isOwn) {
        // Own messages use a color resource; others use a fixed parsed color.
        return isOwn ? ResourceUtils.getColor(R.color.common_text_purp) : Color.parseColor("#FFA3D1");
    }

    /**
     * A placeholder user whose nickname is its ID; an empty ID gives null.
     */
    public static final UserEntity getFakeRemoteUser(String mUserId) {
        UserEntity remoteUserInfo = null;
        if (!StringUtils.isEmpty(mUserId)) {
            remoteUserInfo = new UserEntity();
            remoteUserInfo.setUserId(mUserId);
            remoteUserInfo.setNickName(mUserId);
        }
        return remoteUserInfo;
    }

    /**
     * Same as the placeholder user, for groups: the name equals the ID, and null is returned for
     * an empty ID.
     */
    public static final GroupEntity getFakeGroup(String groupId) {
        GroupEntity group = null;
        if (!StringUtils.isEmpty(groupId)) {
            group = new GroupEntity();
            group.setGroupId(groupId);
            group.setGroupName(groupId);
        }
        return group;
    }

    /**
     * The default theme is 2. Theme 1 applies only for chatType 1 with a non-null, non-official
     * user; for example, chatType 2 always gives 2.
     */
    public static final int getChatUITheme(UserEntity chatWithUser, int chatType) {
        int theme = 2;
        if (chatType == 1) {
            if (chatWithUser == null) {
                return theme;
            } else if (!chatWithUser.isOfficalAccount()) {
                theme = 1;
            }
        }
        return theme;
    }

    /**
     * Builds a local notice message, or returns null when both texts are empty. It gets a random
     * UUID, the current time, and chatType 1. The current user is the recipient when logged in,
     * and userId is the sender and chat partner. The body is a JSON map holding "text", "textV2"
     * and "icon", each only when non-empty; these are the keys parseGotoText reads.
     */
    public static PhotonIMMessage generateNotice(String userId, String content, String contentV2, String iconUrl) {
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(contentV2)) {
            return null;
        }

        PhotonIMMessage msg = new PhotonIMMessage();
        msg.id = UUID.randomUUID().toString();
        msg.chatType = 1;
        msg.time = System.currentTimeMillis();
        if (AppSession.getAccountManager().isAPILogin()) {
            msg.to = AppSession.getAccountManager().getCurrentUserId();
        }

        if (!StringUtils.isEmpty(userId)) {
            msg.from = userId;
            msg.chatWith = userId;
        }

        // messageType stays 1, while the extra set below makes parseMessageType report 4099.
        msg.messageType = 1;
        // The SDK call on the notice is made before it is returned, so the caller receives it
        // already set.
        msg.unIncreaseUnRead();

        MessageUtils.makeMessageExtraAvailable(msg);
        msg.extra.put("extra_key_msg_type", String.valueOf(4099));
        PhotonIMCustomBody body = new PhotonIMCustomBody();

        // The initial capacity of 1 only sizes the map at the start; it grows for the two optional
        // keys.
        Map<String, Object> payload = new HashMap<>(1);
        if (!StringUtils.isEmpty(content)) {
            payload.put("text", content);
        }

        if (!StringUtils.isEmpty(contentV2)) {
            payload.put("textV2", contentV2);
        }

        if (!StringUtils.isEmpty(iconUrl)) {
            payload.put("icon", iconUrl);
        }

        // The JSON is encoded with the default charset, and size records the byte count rather
        // than the character count.
        body.data = JsonUtils.toJson(payload).getBytes();
        body.size = body.data.length;
        msg.body = body;
        return msg;
    }

    /**
     * The tip is stored as JSON in the session extras of chatType 1, and only if none exists yet
     * for that chat partner, so the first tip stays until cleared.
     */
    public static void markInviteVideoSession(InviteVideoTipEntity inviteVideoTipEntity) {
        if (inviteVideoTipEntity != null && getInviteVideoTip(inviteVideoTipEntity.getChatWith()) == null) {
            final String data = JsonUtils.toJson(inviteVideoTipEntity);
            PhotonIMDatabase.getInstance().setSessionExtraValue(1, inviteVideoTipEntity.getChatWith(), "extra_notify_invite_video", data);
        }
    }

    public static void clearInviteVideoSession(String chatWithId) {
        // The stored value is removed only when a tip can be read back.
        if (getInviteVideoTip(chatWithId) != null) {
            PhotonIMDatabase.getInstance().removeSessionExtraValue(1, chatWithId, "extra_notify_invite_video");
        }
    }

    /**
     * Reads the JSON stored by markInviteVideoSession and parses it; callers treat a null result
     * as no tip.
     */
    public static InviteVideoTipEntity getInviteVideoTip(String userID) {
        final String data = PhotonIMDatabase.getInstance().getSessionExtraValue(1, userID, "extra_notify_invite_video");
        return JsonUtils.fromJson(data, InviteVideoTipEntity.class);
    }

    public static int getMessageTimeStampStatus(PhotonIMMessage msg) {
        // Status 0 means not yet decided; isMessageTimeStampJudged checks for any non-zero value,
        // and showMessageTimeStamp shows the time only for a positive one.
        return AppUtils.getSafeNum(getExtraFromMessage(msg, "extra_timestamp_status"));
    }

    public static void setMessageTimeStampStatus(PhotonIMMessage msg, boolean showStamp) {
        if (msg == null) {
            return;
        }

// 1表示显示, -1表示不显示
        makeMessageExtraAvailable(msg);
        msg.extra.put("extra_timestamp_status", String.valueOf(showStamp ? 1 : -1));
    }

    public static boolean isMessageTimeStampJudged(PhotonIMMessage msg) {
        return getMessageTimeStampStatus(msg) != 0;
    }

    public static boolean isShowTimeStempType(PhotonIMMessage message) {
        if (message == null) {
            return false;
        }

        // Only type 4099, the type generateNotice writes, is excluded; a null message also gives
        // false.
        int msgType = MessageUtils.parseMessageType(message);
        return msgType != 4099;
    }

    public static Animation getChatSendBtnShowAnim() {
        // Scale from 0 to 1 about the view's center with overshoot, together with a fade in, both
        // 160 ms. Passing false keeps each child's own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        ScaleAnimation scaleAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setInterpolator(new OvershootInterpolator(1.0f));
        scaleAnim.setDuration(160L);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1.0f);
        alphaAnim.setDuration(160L);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        return animSet;
    }

    public static Animation getChatSendBtnHideAnim() {
        // The reverse of the show animation: it shrinks to the center with an anticipate
        // interpolator and fades out over 160 ms.
        AnimationSet animSet = new AnimationSet(false);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(160L);
        scaleAnim.setInterpolator(new AnticipateInterpolator());
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0);
        alphaAnim.setDuration(160L);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        return animSet;
    }

    public static void showMessageTimeStamp(PhotonIMMessage msg, TextView textView) {
        if (msg == null || textView == null) {
            return;
        }

        int msgStamp = getMessageTimeStampStatus(msg);
        // Only a positive status shows the formatted time; both 0 and -1 set the view to GONE, so
        // no space is kept.
        if (msgStamp > 0) {
            String dateString = DateUtils.formateDateTime6(new Date(msg.time));
            textView.setText(dateString);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the entity or its campaign info is missing. Otherwise it inflates the
     * layout and wires a click that runs the entity's action and then tracks the click. It loads
     * the icon, sets the text and builds a 12.5-radius background. The show is tracked every time
     * a view is built.
     */
    public static View getSessionNavRightView(final Context context, CampaignRecommendLocationEntity entity) {
        if ((null == entity) || (null == entity.getCampaignInfo())) {
            return null;
        }
        LayoutSessionNavRightBinding binding = LayoutSessionNavRightBinding.inflate(LayoutInflater.from(context));
        if (!StringUtils.isEmpty(entity.getAction())) {
            binding.getRoot().setOnClickListener(view -> {
                ActionFactory.action(entity.getAction(), context).execute();
                CampaignManager.trackClick(entity);
            });
        }
        if (!StringUtils.isEmpty(entity.getImg())) {
            ImageLoader2.load(binding.ivIcon, entity.getImg());
        }
        binding.tvEntry.setText(ResourceUtils.checkValue(entity.getContent()));
        // The background is a two-color gradient when both colors are set, one color when only the
        // start is set, and the purple resource color otherwise. Color.parseColor throws on
        // malformed strings, so the colors must be valid.
        if (!StringUtils.isEmpty(entity.getBgColorStart())) {
            if (!StringUtils.isEmpty(entity.getBgColorEnd())) {
                binding.getRoot().setBackground(AppUtils.getCornerBg(12.5f, new int[]{
                        Color.parseColor(entity.getBgColorStart()), Color.parseColor(entity.getBgColorEnd())
                }));
            } else {
                binding.getRoot().setBackground(AppUtils.getCornerBg(12.5f, new int[]{
                        Color.parseColor(entity.getBgColorStart())
                }));
            }
        } else {
            binding.getRoot().setBackground(AppUtils.getCornerBg(12.5f, new int[]{
                    ResourceUtils.getColor(R.color.common_text_purp)
            }));
        }
        // WRAP_CONTENT width with a fixed 25 dp height.
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.getPixels(25f)));

        CampaignManager.trackShow(entity);
        return binding.getRoot();
    }

    /**
     * The four base entries are always present, in this order. When logged in and gid is the
     * current user's group, role 10 or 20 adds a fifth entry, and role 10 also adds a sixth.
     */
    public static List<String> getGroupUserMenuOpts(String gid) {
        List<String> opts = new ArrayList<>();
        opts.add("给TA送礼");
        opts.add("@TA");
        opts.add("和TA私聊");
        opts.add("查看资料");

        if (AppSession.getAccountManager().isAPILogin()) {
            UserEntity mine = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
            GroupEntity mineGroup = mine.getGroupInfo();
            if (mineGroup != null && TextUtils.equals(gid, mine.getGroupInfo().getGroupId())) {
                if (mineGroup.getRole() == 10 || mineGroup.getRole() == 20) {
                    opts.add("踢出家族");
                    if (mineGroup.getRole() == 10) {
                        opts.add("身份管理");
                    }
                }
            }
        }
        return opts;
    }


    /**
     * Only audio messages not yet cached locally are checked. A task ID of 0 means no download was
     * recorded, so the result is false. Otherwise FileDownloader is asked for the status of that
     * ID and the file path DownloadFileLocator gives for the URL. The message must be non-null.
     */
    public static boolean isAudioMessageDownloading(PhotonIMMessage message) {
        if ((message.body instanceof PhotonIMAudioBody) && !checkAudioMessageCached(message)) {
            // The task ID is the one downLoadAudioFile stored in the message's database extras.
            final int downloadTaskID = AppUtils.getSafeNum(PhotonIMDatabase.getInstance().getMessageExtraValue(message.chatType, message.chatWith, message.id, "AUDIO_MESSAGE_FILE_DOWNLOAD_TASK_ID"));
            if (downloadTaskID != 0) {
                final String path = DownloadFileLocator.locate(((PhotonIMAudioBody) message.body).url).getAbsolutePath();
                byte downloadStatus = FileDownloader.getImpl().getStatus(downloadTaskID, path);
                MDLog.d("AudioDownload", "isAudioMessageDownloading:%s    taskID:%d    taskStatus:%d", message.id, downloadTaskID, downloadStatus);
                return com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(downloadStatus);
            }
        }

        return false;
    }

    public static void downLoadAudioFile(final PhotonIMMessage message) {
        // A null or already cached message is skipped. Any other message reaching the cast must
        // carry a PhotonIMAudioBody.
        if ((message == null) || checkAudioMessageCached(message)) {
            return;
        }
        final PhotonIMAudioBody body = (PhotonIMAudioBody) message.body;
        final DownloadTask downloadTask = IMHelper.of().downloadAudioFile(body.url, (localPath) -> {

            // The local path is saved and the message updated in the database only when the file
            // really exists. The result event is dispatched in every case, so listeners also hear
            // about failed downloads.
            if (!StringUtils.isEmpty(localPath) && new File(localPath).exists()) {
                body.localFile = localPath;
                PhotonIMDatabase.getInstance().updateMessage(message);
            }
            IMHelper.of().dispatchMsgToMainThread("AUDIO_MESSAGE_FILE_DOWNLOAD_RESULT", message);

        });

        MDLog.d("AudioDownload", "downLoadAudioFile:%s    taskID:%d", message.id, downloadTask.getTaskId());

        // The task ID is saved as a string after the download starts; isAudioMessageDownloading
        // reads it back through getSafeNum.
        PhotonIMDatabase.getInstance().setMessageExtraValue(message.chatType, message.chatWith, message.id, "AUDIO_MESSAGE_FILE_DOWNLOAD_TASK_ID", String.valueOf(downloadTask.getTaskId()));
    }

    /**
     * Cached means the effective type is 4, the body is audio, localFile is non-empty, and that
     * file exists on disk; every other case gives false.
     */
    public static boolean checkAudioMessageCached(PhotonIMMessage message) {

        PhotonIMAudioBody audioBody = null;
        String filePath;

        if (MessageUtils.parseMessageType(message) == 4
                && message.body instanceof PhotonIMAudioBody) {

            audioBody = (PhotonIMAudioBody) message.body;
            filePath = audioBody.localFile;
            if (!StringUtils.isEmpty(filePath)) {
// 检测声音文件是否存在
                File fileExists = new File(filePath);
                return fileExists.exists();
            } else {
                return false;
            }

        }

        return false;
    }
}
