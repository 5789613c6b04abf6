/*
 * Stand-in for the app's API server: the wallet, gift, recharge, share and daily sign-in endpoints.
 * Each user has a coin balance (0 until a recharge order is marked paid or a sign-in credits some)
 * and a credit balance (bought with coins at a fixed rate, a few exchanges a day, or ordered as a
 * credit product, whose paid order adds credits), the server's
 * gift catalogue has prices, a sent gift costs price x num and is recorded, a recharge order stays
 * unpaid (status 3) until markPaid is called for it (no payment provider answers here), the
 * cashier takes payment for other businesses' orders (paying until markBusinessOrderPaid), share
 * clicks are recorded, the share pictures are plain placeholders this server serves itself (/share/picture/<kind>.png:
 * one solid colour for each kind), as are the gifts' pictures (/gift/picture/<id>.png: one colour a gift), and a
 * daily sign-in credits coins by the day of the user's run. The business keys the app sends for its sealed
 * requests are kept. The state belongs to the ApiStore of the running server.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.galravan.photon.im.message.ChunkPacket;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.RoomMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class GiftPayShareEndpoints implements EndpointGroup {

    /** The app opens the recharge dialog on this code (GiftSender). */
    public static final int NOT_ENOUGH_BALANCE = 508;
    /** CheckRechargeResponse.status: still waiting for the payment. */
    public static final int ORDER_UNPAID = 3;
    /** CheckRechargeResponse.status: paid. */
    public static final int ORDER_PAID = 5;
    /** The server message (IM custom message arg1) that tells a one-to-one chat of a gift sent in it. */
    private static final int CHAT_GIFT_EFFECT = 27;
    /** The gift source of a one-to-one call (GiftChatTypes "videochat"), and the server message that tells the other side of the call of a gift (VideoChatViewModel). */
    private static final String CALL_SOURCE = "6";
    private static final int CALL_GIFT_EFFECT = 2008;

    /** One gift the user sent. */
    public static class SentGift {
        public final String uid;
        public final String remoteId;
        public final String giftId;
        public final int num;
        public final long cost;

        SentGift(String uid, String remoteId, String giftId, int num, long cost) {
            this.uid = uid;
            this.remoteId = remoteId;
            this.giftId = giftId;
            this.num = num;
            this.cost = cost;
        }
    }

    /** One recharge order: of coins, or of credits for a credit product. */
    public static class Order {
        public final String orderId;
        public final String uid;
        public final String productId;
        public final long coin;
        public boolean paid;

        Order(String orderId, String uid, String productId, long coin) {
            this.orderId = orderId;
            this.uid = uid;
            this.productId = productId;
            this.coin = coin;
        }
    }

    /** An order of another business (a membership, say) that the cashier takes payment for. */
    public static class BusinessOrder {
        public final String business;
        public final String tradeNo;
        public final String uid;
        public final String title;
        public final double money;
        /** The cashier's trades for it, by pay channel, and whether the order is paid. */
        public final Map<String, String> tradeByChannel = new HashMap<>();
        /** How many times the cashier signed a trade for it. */
        public int signs;
        public boolean paid;

        BusinessOrder(String business, String tradeNo, String uid, String title, double money) {
            this.business = business;
            this.tradeNo = tradeNo;
            this.uid = uid;
            this.title = title;
            this.money = money;
        }
    }

    /** The wallet, gift and share state of one server (guarded by its ApiStore). */
    static class State {
        final Map<String, Long> balanceByUid = new HashMap<>();
        final Map<String, Long> creditByUid = new HashMap<>();
        final Map<String, Integer> exchangesByUid = new HashMap<>();
        final List<SentGift> sent = new ArrayList<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<String, BusinessOrder> businessOrders = new LinkedHashMap<>();
        final Map<String, List<String>> shareClicksByUid = new HashMap<>();
        final List<String> businessKeys = new ArrayList<>();
        /** Per user: the day of the last sign-in and the run of days signed in up to it. */
        final Map<String, LocalDate> lastSignInByUid = new HashMap<>();
        final Map<String, Integer> signInRunByUid = new HashMap<>();
        /** Alipay binding: the auth requests made (target id to uid), the codes Alipay granted, the accounts bound. */
        final Map<String, String> aliAuthTargets = new HashMap<>();
        final Map<String, String[]> aliAuthCodes = new HashMap<>();
        final Map<String, String> aliAccountByUid = new HashMap<>();
        /** The running campaigns (CampaignEntity as /activity/operation gives it), by id. */
        final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
        long nextOrder = 1;
        long nextRepeat = 1;
    }

    private static final Map<ApiStore, State> STATES = new WeakHashMap<>();

    static State state(ApiStore store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, s -> new State());
        }
    }

    /** The gift catalogue: id, name, price in coins, tab, the colour of its placeholder picture. */
    static final String[][] GIFTS = {
            {"1001", "玫瑰", "1", "1", "D93D5C"},
            {"1002", "爱心", "10", "1", "F08CB4"},
            {"1003", "蛋糕", "52", "1", "F2C46D"},
            {"1004", "皇冠", "520", "2", "8E5BD9"},
            {"1005", "游艇", "1314", "2", "3D8FD9"},
    };
    private static final String[][] TABS = {{"1", "礼物"}, {"2", "豪华"}};

    /** The recharge products: id, coins, price in yuan. */
    private static final String[][] PRODUCTS = {
            {"coin_60", "60", "6"},
            {"coin_300", "300", "30"},
            {"coin_980", "980", "98"},
    };

    /** The credit products: id, credits, price in yuan. */
    private static final String[][] CREDIT_PRODUCTS = {
            {"point_100", "100", "1"},
            {"point_600", "600", "6"},
    };
    /** Credits one coin buys, and exchanges a user may make (CreditRechargeData). */
    private static final int CREDITS_PER_COIN = 10;
    private static final int EXCHANGE_TIMES = 3;

    /** A sign-in week: day n of the run (1..7) gives n x this many coins. */
    private static final int SIGN_IN_DAYS = 7;
    private static final int SIGN_IN_COINS_PER_DAY = 10;

    /** CashierCheck status: paying, paid. */
    public static final int CASHIER_PAYING = 0;
    public static final int CASHIER_PAID = 1;
    /** PayChanel.type of the cashier's channels: 1 WeChat, 2 Alipay. */
    private static final String[][] CASHIER_CHANNELS = {{"1", "weixinpay_channel"}, {"2", "alipay_channel"}};

    /** The share channels of the panel: with their content, and fetched on a click. */
    private static final String[] SYNC_SHARE_ACTIONS = {"copyLink", "QRCode"};
    private static final String[] ASYNC_SHARE_ACTIONS = {"wechatFriend", "wechatCircle"};
    /** The invite a request without category asks for (goto_share_invite opens the invite screen with none). */
    private static final String FRIEND_INVITE = "friend";
    /** The placeholder share pictures, by kind: the WeChat share's card, an invite poster, an activity's picture. */
    private static final Map<String, Integer> PICTURE_COLOURS = Map.of("share", 0x3D7BD9, "poster", 0xF2D49B, "activity", 0x4FA86B);
    private static final int PICTURE_SIZE = 120;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/", this::businessKey);
        routes.post("/v1/vgift/my/getAccountInfo", this::accountInfo);
        routes.post("/v1/vgift/service/getGiftTabList", this::giftTabList);
        routes.post("/v1/vgift/service/getGiftList", this::giftList);
        routes.post("/v1/vgift/service/sendGift", this::sendGift);
        routes.post("/v1/vgift/service/getAliAuth", this::aliAuth);
        routes.post("/v1/vgift/service/bindAli", this::bindAli);
        routes.post("/v1/vgift/service/getLastRepeat", this::lastRepeat);
        for (String[] g : GIFTS) {
            // A path of its own for each: the app's image cache keys a URL without its query.
            routes.get(giftPicture(g[0]), request -> png(Integer.parseInt(g[4], 16)));
        }
        routes.post("/charge/panel", this::rechargePanel);
        routes.post("/user/charge/dialog", this::rechargeGuide);
        routes.post("/cashier/panel", this::cashierPanel);
        routes.post("/cashier/sign", this::cashierSign);
        routes.post("/cashier/check", this::cashierCheck);
        routes.post("/charge/panel/point", this::creditPanel);
        routes.post("/point/exchange", this::exchangeCredit);
        routes.post("/v1/vgift/service/doRecharge", this::doRecharge);
        routes.post("/v1/vgift/service/checkRecharge", this::checkRecharge);
        routes.post("/share/panel", this::sharePanel);
        routes.post("/share/fetch/resource", this::shareResource);
        routes.post("/share/click", this::shareClick);
        for (Map.Entry<String, Integer> kind : PICTURE_COLOURS.entrySet()) {
            routes.get("/share/picture/" + kind.getKey() + ".png", request -> png(kind.getValue()));
        }
        routes.post("/share/invite", this::invite);
        routes.post("/share/activity", this::activityShare);
        routes.post("/activity/banner", this::adBanners);
        routes.post("/activity/operation", this::campaigns);
        routes.post("/task/signin/query", this::signInQuery);
        routes.post("/task/signin/done", this::signIn);
        routes.post("/task/voiceRedPacket/query", this::voiceRewardQuery);
    }

    /**
     * The voice-message reward's progress for today, asked by the one-to-one chat
     * (ProgressRewardEntity: progress, stage, goldNum, lastTurn). The code gives no stage size or
     * reward, so this server runs no such task: no data, which the chat takes as nothing to show.
     */
    private Object voiceRewardQuery(ApiRequest request) throws ApiError {
        request.user();
        return null;
    }

    // ---- what tests and tools may set or read

    public static long balance(ApiStore store, String uid) {
        synchronized (store) {
            Long coins = state(store).balanceByUid.get(uid);
            return coins == null ? 0 : coins;
        }
    }

    public static void setBalance(ApiStore store, String uid, long coins) {
        synchronized (store) {
            state(store).balanceByUid.put(uid, coins);
        }
    }

    /** Marks an order paid and credits its coins (or credits) once; what a payment provider's callback does. */
    public static void markPaid(ApiStore store, String orderId) {
        synchronized (store) {
            State state = state(store);
            Order order = state.orders.get(orderId);
            if (order != null && !order.paid) {
                order.paid = true;
                Map<String, Long> wallet = product(CREDIT_PRODUCTS, order.productId) != null ? state.creditByUid : state.balanceByUid;
                wallet.merge(order.uid, order.coin, Long::sum);
            }
        }
    }

    public static long credit(ApiStore store, String uid) {
        synchronized (store) {
            Long credits = state(store).creditByUid.get(uid);
            return credits == null ? 0 : credits;
        }
    }

    /** An order of another business for the user, as that business's own flow would make it. */
    public static BusinessOrder newBusinessOrder(ApiStore store, String uid, String business, String title, double money) {
        synchronized (store) {
            State state = state(store);
            BusinessOrder order = new BusinessOrder(business, "B" + (state.nextOrder++), uid, title, money);
            state.businessOrders.put(order.tradeNo, order);
            return order;
        }
    }

    /** Marks a business order paid; what a payment provider's callback does. */
    public static void markBusinessOrderPaid(ApiStore store, String tradeNo) {
        synchronized (store) {
            state(store).businessOrders.get(tradeNo).paid = true;
        }
    }

    public static List<Order> orders(ApiStore store) {
        synchronized (store) {
            return new ArrayList<>(state(store).orders.values());
        }
    }

    /** The user's share clicks, each as category/channel. */
    public static List<String> shareClicks(ApiStore store, String uid) {
        synchronized (store) {
            return new ArrayList<>(state(store).shareClicksByUid.getOrDefault(uid, new ArrayList<>()));
        }
    }

    public static List<SentGift> giftsSent(ApiStore store) {
        synchronized (store) {
            return new ArrayList<>(state(store).sent);
        }
    }

    // ---- the business key of the sealed (mdata) requests

    /** ApiService.changeBusinessKey: the key the app made for its sealed requests, kept. */
    private Object businessKey(ApiRequest request) throws ApiError {
        String key = request.require("businessKey");
        synchronized (request.store) {
            state(request.store).businessKeys.add(key);
        }
        return null;
    }

    // ---- wallet

    private Object accountInfo(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject income = new JsonObject();
        income.addProperty("balance", balance(request.store, user.uid));
        JsonObject owner = new JsonObject();
        owner.addProperty("uid", user.uid);
        synchronized (request.store) {
            String ali = state(request.store).aliAccountByUid.get(user.uid);
            owner.addProperty("is_ali", ali == null ? 0 : 1);
            if (ali != null) {
                owner.addProperty("ali_name", ali);
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", owner);
        data.add("income", income);
        return data;
    }

    // ---- Alipay binding

    /** The auth info the app hands to Alipay's AuthTask, for a target id of its own. */
    private Object aliAuth(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String target = "T" + UUID.randomUUID().toString().replace("-", "");
        synchronized (request.store) {
            state(request.store).aliAuthTargets.put(target, user.uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign", "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + target
                + "&sign_type=RSA2&sign=");
        return data;
    }

    /** Binds the Alipay account behind an auth code that Alipay granted for one of this user's auth requests. */
    private Object bindAli(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String code = request.require("auth_code");
        synchronized (request.store) {
            State state = state(request.store);
            String[] grant = state.aliAuthCodes.remove(code);
            if (grant == null || !user.uid.equals(state.aliAuthTargets.get(grant[0]))) {
                throw new ApiError(ApiError.BAD_PARAM, "支付宝授权无效");
            }
            state.aliAccountByUid.put(user.uid, grant[1]);
        }
        return new JsonObject();
    }

    /**
     * What Alipay's side does when the user agrees to an auth request (its target id from the sign the app got):
     * a code the app receives and hands to bindAli. Returns the code.
     */
    public static String aliAuthorised(ApiStore store, String targetId, String aliAccount) {
        synchronized (store) {
            String code = "A" + UUID.randomUUID().toString().replace("-", "");
            state(store).aliAuthCodes.put(code, new String[]{targetId, aliAccount});
            return code;
        }
    }

    public static String aliAccount(ApiStore store, String uid) {
        synchronized (store) {
            return state(store).aliAccountByUid.get(uid);
        }
    }

    // ---- gifts

    private Object giftTabList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray tabs = new JsonArray();
        for (String[] t : TABS) {
            JsonArray list = new JsonArray();
            for (String[] g : GIFTS) {
                if (g[3].equals(t[0])) {
                    list.add(gift(request, g));
                }
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("tab_id", Integer.parseInt(t[0]));
            tab.addProperty("tab_name", t[1]);
            tab.addProperty("isPackage", 0);
            tab.add("list", list);
            tabs.add(tab);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", user.uid + "-" + request.param("category"));
        data.addProperty("balance", balance(request.store, user.uid));
        data.add("gift_list", tabs);
        data.add("packageGiftList", new JsonArray());
        return data;
    }

    /** CommonGetGiftResult: the catalogue in one list (the call screen's panel reads each gift's label and price label). */
    private Object giftList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray custom = new JsonArray();
        for (String[] g : GIFTS) {
            JsonObject item = gift(request, g);
            JsonObject label = new JsonObject();
            label.addProperty("text", "");
            item.add("label", label);
            item.addProperty("pricelabel", g[2] + "金币");
            custom.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("custom", custom);
        list.add("package", new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("token", user.uid + "-" + request.param("category"));
        data.addProperty("balance", balance(request.store, user.uid));
        data.add("list", list);
        return data;
    }

    private static JsonObject gift(ApiRequest request, String[] g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g[0]);
        item.addProperty("name", g[1]);
        item.addProperty("img", request.baseUrl() + giftPicture(g[0]));
        item.addProperty("price", Integer.parseInt(g[2]));
        item.addProperty("is_package", 0);
        return item;
    }

    private static String[] giftById(String id) {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Object sendGift(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String giftId = request.require("gift_id");
        String remoteId = request.require("remote_id");
        int num = Math.max(1, request.intParam("num", 1));
        String[] g = giftById(giftId);
        if (g == null) {
            throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        }
        long cost = Long.parseLong(g[2]) * num;
        JsonObject data;
        ImPacket event;
        JsonObject chatGift = null;
        JsonObject callGift = null;
        String roomId = roomOf(request);
        boolean inCall = CALL_SOURCE.equals(request.param("source"));
        synchronized (request.store) {
            State state = state(request.store);
            long balance = balance(request.store, user.uid);
            if (balance < cost) {
                throw new ApiError(NOT_ENOUGH_BALANCE, "余额不足");
            }
            state.balanceByUid.put(user.uid, balance - cost);
            state.sent.add(new SentGift(user.uid, remoteId, giftId, num, cost));
            data = new JsonObject();
            data.addProperty("balance", balance - cost);
            data.addProperty("token", user.uid + "-" + state.sent.size());
            data.addProperty("repeat_id", String.valueOf(state.nextRepeat++));
            data.addProperty("repeat_times", repeatTimes(state, user.uid, remoteId, giftId));
            data.addProperty("gift_text1", g[1]);
            data.addProperty("gift_text2", "x" + num);
            event = roomId == null || inCall ? null : giftEvent(request.store, user, roomId, remoteId, g, num, data);
            if (inCall) {
                callGift = giftEntity(request.store, user, remoteId, g, num, data);
            } else if (roomId == null) {
                chatGift = new JsonObject();
                chatGift.addProperty("receiveId", remoteId);
                chatGift.addProperty("sendId", user.uid);
                chatGift.addProperty("giftInfo", giftEntity(request.store, user, remoteId, g, num, data).toString());
            }
        }
        if (event != null) {
            MediaChatEndpoints.relay(request.store, user.uid, "group", roomId, event);
        }
        if (chatGift != null) {
            MediaChatEndpoints.push(request.store, user.uid, remoteId, CHAT_GIFT_EFFECT, chatGift);
        }
        if (callGift != null) {
            MediaChatEndpoints.push(request.store, user.uid, remoteId, CALL_GIFT_EFFECT, callGift);
        }
        return data;
    }

    /**
     * A gift sent in a room (the room in the send's ext, as ChatRoomGiftPanelFragment hands it): the room event 1012
     * with the gift (GiftMessageEntity) in a room message from the sender, which the relay gives the room's members.
     */
    private static ImPacket giftEvent(ApiStore store, ApiStore.User user, String roomId, String remoteId, String[] g,
                                      int num, JsonObject sent) {
        JsonObject gift = giftEntity(store, user, remoteId, g, num, sent);
        JsonObject event = new JsonObject();
        event.addProperty("type", 1012);
        event.addProperty("content", gift.toString());
        JsonObject entity = new JsonObject();
        entity.add("action", event);
        byte[] bytes = entity.toString().getBytes(StandardCharsets.UTF_8);
        RoomMessage message = RoomMessage.newBuilder().setId(UUID.randomUUID().toString()).setFr(user.uid).setTo(roomId)
                .setTime(System.currentTimeMillis())
                .setRaw(ChunkPacket.newBuilder().setData(ByteString.copyFrom(bytes)).setSize(bytes.length).build()).build();
        return ImPacket.newBuilder().setData(message).build();
    }

    /** The gift as the app reads it (GiftMessageEntity): sender, receiver, name, count and repeat. */
    private static JsonObject giftEntity(ApiStore store, ApiStore.User user, String remoteId, String[] g, int num,
                                         JsonObject sent) {
        JsonObject gift = new JsonObject();
        gift.add("sender", couple(store, user.uid));
        gift.add("receiver", couple(store, remoteId));
        gift.addProperty("giftId", g[0]);
        gift.addProperty("giftText1", g[1]);
        gift.addProperty("giftText2", "x" + num);
        gift.addProperty("repeatId", sent.get("repeat_id").getAsString());
        gift.addProperty("repeatTimes", sent.get("repeat_times").getAsInt());
        gift.addProperty("level", 1);
        return gift;
    }

    /** The room a gift is sent in, from the send's ext; null outside a room. */
    private static String roomOf(ApiRequest request) {
        String ext = request.param("ext");
        if (ext == null || !ext.startsWith("{")) {
            return null;
        }
        JsonObject extJson = JsonParser.parseString(ext).getAsJsonObject();
        String roomId = extJson.has("roomId") && !extJson.get("roomId").isJsonNull() ? extJson.get("roomId").getAsString() : "";
        return roomId.isEmpty() ? null : roomId;
    }

    private static JsonObject couple(ApiStore store, String uid) {
        JsonObject couple = new JsonObject();
        couple.addProperty("uid", uid);
        ApiStore.User user = store.userByUid(uid);
        if (user != null && user.profile.has("nickname")) {
            couple.add("name", user.profile.get("nickname").deepCopy());
        }
        if (user != null && user.profile.has("avatar")) {
            couple.add("avatar", user.profile.get("avatar").deepCopy());
        }
        return couple;
    }

    /** How many of this gift the user has sent to that receiver. */
    private static int repeatTimes(State state, String uid, String remoteId, String giftId) {
        int times = 0;
        for (SentGift s : state.sent) {
            if (s.uid.equals(uid) && s.giftId.equals(giftId) && s.remoteId.equals(remoteId)) {
                times += s.num;
            }
        }
        return times;
    }

    private Object lastRepeat(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String remoteId = request.param("remote_id");
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            data.addProperty("repeatTimes", repeatTimes(state(request.store), user.uid,
                    remoteId == null ? "" : remoteId, request.require("gift_id")));
        }
        return data;
    }

    // ---- recharge

    private Object rechargePanel(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray items = new JsonArray();
        for (int i = 0; i < PRODUCTS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", PRODUCTS[i][0]);
            item.addProperty("coin", Long.parseLong(PRODUCTS[i][1]));
            item.addProperty("name", PRODUCTS[i][1]);
            item.addProperty("price", Double.parseDouble(PRODUCTS[i][2]));
            item.addProperty("isDefault", i == 0 ? 1 : 0);
            item.addProperty("sort", i);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance(request.store, user.uid));
        data.add("items", items);
        return data;
    }

    /**
     * PayGuideResponse: the recharge guide offers the smallest product against the user's balance;
     * its right button opens the coin recharge dialog (goto_recharge_dialog), the left one closes.
     */
    private Object rechargeGuide(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject params = new JsonObject();
        params.addProperty("key_recharge_source", "guide");
        JsonObject action = new JsonObject();
        action.addProperty("a", "goto_recharge_dialog");
        action.addProperty("prm", params.toString());
        JsonObject recharge = new JsonObject();
        recharge.add("m", action);
        JsonObject data = new JsonObject();
        data.addProperty("title", PRODUCTS[0][1] + "金币");
        data.addProperty("subTitle", "你的金币余额：" + balance(request.store, user.uid));
        data.addProperty("price", PRODUCTS[0][2]);
        data.addProperty("leftBtnText", "再想想");
        data.addProperty("rightBtnText", "去充值");
        data.addProperty("rightBtnGoto", recharge.toString());
        return data;
    }

    /** CreditRechargeData: the coin balance, the credit products, the exchange rate and limit. */
    private Object creditPanel(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray items = new JsonArray();
        for (int i = 0; i < CREDIT_PRODUCTS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", CREDIT_PRODUCTS[i][0]);
            item.addProperty("coin", Long.parseLong(CREDIT_PRODUCTS[i][1]));
            item.addProperty("name", CREDIT_PRODUCTS[i][1]);
            item.addProperty("price", Double.parseDouble(CREDIT_PRODUCTS[i][2]));
            item.addProperty("isDefault", i == 0 ? 1 : 0);
            item.addProperty("sort", i);
            items.add(item);
        }
        JsonArray payTypes = new JsonArray();
        for (int type = 1; type <= 2; type++) {
            JsonObject channel = new JsonObject();
            channel.addProperty("type", type);
            payTypes.add(channel);
        }
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            Integer times = state(request.store).exchangesByUid.get(user.uid);
            data.addProperty("balance", balance(request.store, user.uid));
            data.addProperty("todayExchange", times == null ? 0 : times);
        }
        data.add("items", items);
        data.add("pay_types", payTypes);
        data.addProperty("exchangeRate", String.valueOf(CREDITS_PER_COIN));
        data.addProperty("exchangeTimes", EXCHANGE_TIMES);
        return data;
    }

    /** Field amount: the credits wanted, paid in coins at the rate, within the exchange limit. */
    private Object exchangeCredit(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int amount = request.intParam("amount", 0);
        if (amount <= 0 || amount % CREDITS_PER_COIN != 0) {
            throw new ApiError(ApiError.BAD_PARAM, "兑换积分数须为" + CREDITS_PER_COIN + "的倍数");
        }
        long coins = amount / CREDITS_PER_COIN;
        synchronized (request.store) {
            State state = state(request.store);
            int times = state.exchangesByUid.getOrDefault(user.uid, 0);
            if (times >= EXCHANGE_TIMES) {
                throw new ApiError(ApiError.BAD_PARAM, "今日兑换次数已用完");
            }
            long balance = balance(request.store, user.uid);
            if (balance < coins) {
                throw new ApiError(NOT_ENOUGH_BALANCE, "余额不足");
            }
            state.balanceByUid.put(user.uid, balance - coins);
            state.creditByUid.put(user.uid, credit(request.store, user.uid) + amount);
            state.exchangesByUid.put(user.uid, times + 1);
        }
        return null;
    }

    private Object doRecharge(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String productId = request.require("product_id");
        int payType = request.intParam("pay_type", 0);
        String[] product = product(PRODUCTS, productId);
        if (product == null) {
            product = product(CREDIT_PRODUCTS, productId);
        }
        if (product == null) {
            throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
        }
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            State state = state(request.store);
            String orderId = "R" + (state.nextOrder++);
            state.orders.put(orderId, new Order(orderId, user.uid, productId, Long.parseLong(product[1])));
            // The order id goes in the field of the channel asked for (CommonPayResponse: orderId for
            // WeChat, 1, otherwise order_id for Alipay).
            data.addProperty(payType == 1 ? "orderId" : "order_id", orderId);
        }
        return data;
    }

    private static String[] product(String[][] products, String productId) {
        for (String[] p : products) {
            if (p[0].equals(productId)) {
                return p;
            }
        }
        return null;
    }

    private Object checkRecharge(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String orderId = request.require("order_id");
        synchronized (request.store) {
            Order order = state(request.store).orders.get(orderId);
            if (order == null || !order.uid.equals(user.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", order.paid ? ORDER_PAID : ORDER_UNPAID);
            return data;
        }
    }

    // ---- cashier (paying another business's order)

    private static BusinessOrder businessOrder(ApiRequest request, ApiStore.User user) throws ApiError {
        BusinessOrder order = state(request.store).businessOrders.get(request.require("businessTradeNo"));
        if (order == null || !order.uid.equals(user.uid)) {
            throw new ApiError(ApiError.BAD_PARAM, "订单不存在");
        }
        return order;
    }

    /** PayInfoEntity: what the order is, its amount and the channels that take it. */
    private Object cashierPanel(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            BusinessOrder order = businessOrder(request, user);
            JsonArray channels = new JsonArray();
            for (String[] c : CASHIER_CHANNELS) {
                JsonObject channel = new JsonObject();
                channel.addProperty("type", Integer.parseInt(c[0]));
                channels.add(channel);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", order.title);
            data.addProperty("money", order.money);
            data.add("channels", channels);
            return data;
        }
    }

    /** CommonPayResponse: the channel's trade for the order (orderId for WeChat, order_id for Alipay). */
    private Object cashierSign(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String channel = request.require("channel");
        synchronized (request.store) {
            BusinessOrder order = businessOrder(request, user);
            if (order.paid) {
                throw new ApiError(ApiError.BAD_PARAM, "订单已支付");
            }
            String trade = order.tradeByChannel.computeIfAbsent(channel, c -> order.tradeNo + "-" + c);
            order.signs++;
            JsonObject data = new JsonObject();
            data.addProperty(CASHIER_CHANNELS[0][1].equals(channel) ? "orderId" : "order_id", trade);
            return data;
        }
    }

    /** CheckRechargeResponse: 1 once the order is paid, 0 while it is being paid. */
    private Object cashierCheck(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String trade = request.require("tradeNo");
        synchronized (request.store) {
            BusinessOrder order = businessOrder(request, user);
            if (!trade.equals(order.tradeByChannel.get(request.require("channel")))) {
                throw new ApiError(ApiError.BAD_PARAM, "交易不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", order.paid ? CASHIER_PAID : CASHIER_PAYING);
            return data;
        }
    }

    // ---- share

    /**
     * ShareSyncListResult: syncList holds the channels whose content comes with the panel (a link
     * to copy, a QR code image), asyncList the channels whose content is fetched on a click
     * (/share/fetch/resource).
     */
    private Object sharePanel(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String category = request.require("category");
        JsonArray syncList = new JsonArray();
        for (String action : SYNC_SHARE_ACTIONS) {
            JsonObject info = new JsonObject();
            info.addProperty("action", action);
            info.addProperty("details", shareLink(user, category) + ("QRCode".equals(action) ? "&qrcode=1" : ""));
            syncList.add(info);
        }
        JsonArray asyncList = new JsonArray();
        for (String action : ASYNC_SHARE_ACTIONS) {
            asyncList.add(action);
        }
        JsonObject data = new JsonObject();
        data.add("syncList", syncList);
        data.add("asyncList", asyncList);
        return data;
    }

    private static String shareLink(ApiStore.User user, String category) {
        return "https://share.invalid/" + category + "?inviter=" + user.uid;
    }

    private Object shareResource(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String category = request.require("category");
        request.require("channel");
        JsonObject data = new JsonObject();
        data.addProperty("title", category);
        data.addProperty("text", user.uid);
        data.addProperty("link", shareLink(user, category));
        data.addProperty("picPath", picture(request, "share"));
        return data;
    }

    /** The path of a gift's picture on this server. */
    static String giftPicture(String id) {
        return "/gift/picture/" + id + ".png";
    }

    /** The address of a share picture of that kind on this server. */
    private static String picture(ApiRequest request, String kind) {
        return request.baseUrl() + "/share/picture/" + kind + ".png";
    }

    /** A square PNG of one colour. */
    private static byte[] png(int colour) {
        BufferedImage image = new BufferedImage(PICTURE_SIZE, PICTURE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < PICTURE_SIZE; y++) {
            for (int x = 0; x < PICTURE_SIZE; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private Object shareClick(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String click = inviteCategory(request) + "/" + request.require("channel");
        synchronized (request.store) {
            List<String> clicks = state(request.store).shareClicksByUid
                    .computeIfAbsent(user.uid, u -> new ArrayList<>());
            if (!clicks.contains(click)) {
                clicks.add(click);
            }
        }
        return null;
    }

    /** The category of an invite or a share click; none is the plain friend invite. */
    private static String inviteCategory(ApiRequest request) {
        String category = request.param("category");
        return category == null ? FRIEND_INVITE : category;
    }

    /** Fields category and extra (JSON; a family's invite gives its gid, which the link names). */
    private Object invite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String category = inviteCategory(request);
        String extra = request.param("extra");
        JsonObject fields = extra == null || extra.isEmpty() ? new JsonObject() : JsonParser.parseString(extra).getAsJsonObject();
        String link = shareLink(user, category) + (fields.has("gid") ? "&gid=" + fields.get("gid").getAsString() : "");
        List<JsonObject> posters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            JsonObject poster = new JsonObject();
            poster.addProperty("title", category + " " + i);
            poster.addProperty("desc", user.uid);
            poster.addProperty("bgUrl", picture(request, "poster"));
            poster.addProperty("link", link);
            poster.addProperty("codeDesc", user.uid);
            posters.add(poster);
        }
        return Pages.page(request, posters, posters.size());
    }

    // ---- daily sign-in

    /**
     * The run of days signed in as it stands today: it goes on from yesterday or today and breaks
     * after a day missed; a week done starts a new one.
     */
    private static int signInRun(State state, String uid, LocalDate today) {
        LocalDate last = state.lastSignInByUid.get(uid);
        if (last == null || last.isBefore(today.minusDays(1))) {
            return 0;
        }
        int run = state.signInRunByUid.get(uid);
        return !last.equals(today) && run >= SIGN_IN_DAYS ? 0 : run;
    }

    /** SignInData: today's day of the run, whether today is signed, and the week's days. */
    private Object signInQuery(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            State state = state(request.store);
            int run = signInRun(state, user.uid, today);
            boolean signedToday = today.equals(state.lastSignInByUid.get(user.uid));
            int day = signedToday ? run : run + 1;
            JsonArray days = new JsonArray();
            for (int d = 1; d <= SIGN_IN_DAYS; d++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("signInDay", d);
                entry.addProperty("signInStatus", d <= run);
                entry.addProperty("todayIsSignIn", d == day);
                entry.addProperty("goldStatus", false);
                entry.addProperty("award", d * SIGN_IN_COINS_PER_DAY + "金币");
                days.add(entry);
            }
            data.addProperty("currentDay", day);
            data.addProperty("currentDaySignIn", signedToday);
            data.add("signInInfo", days);
        }
        return data;
    }

    /** Signs today in once and credits the day's coins (SignInResult). */
    private Object signIn(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        LocalDate today = LocalDate.now();
        synchronized (request.store) {
            State state = state(request.store);
            if (today.equals(state.lastSignInByUid.get(user.uid))) {
                throw new ApiError(ApiError.BAD_PARAM, "今天已经签到过了");
            }
            int day = signInRun(state, user.uid, today) + 1;
            long coins = (long) day * SIGN_IN_COINS_PER_DAY;
            state.lastSignInByUid.put(user.uid, today);
            state.signInRunByUid.put(user.uid, day);
            state.balanceByUid.put(user.uid, balance(request.store, user.uid) + coins);
            JsonObject data = new JsonObject();
            data.addProperty("award", "+" + coins + "金币");
            data.addProperty("goldStatus", false);
            data.addProperty("title", "第" + day + "天签到");
            data.addProperty("desc", "连续签到" + day + "天");
            return data;
        }
    }

    /** An activity's share content: its picture and the phrase to paste in WeChat, as a JSON string. */
    private Object activityShare(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String link = shareLink(user, "activity/" + request.require("activityId"));
        JsonObject content = new JsonObject();
        content.addProperty("pic", picture(request, "activity"));
        content.addProperty("word", "复制这段话打开微信参加活动 " + link);
        return content.toString();
    }

    /**
     * Starts a campaign shown at one recommendation place (the app's location name, such as p2pchat_lrCorner for the
     * one-to-one chat's corner banner) with its picture, title and goto.
     */
    public static void runCampaign(ApiStore store, String id, String name, String action, String location,
                                   String img, String title) {
        JsonObject place = new JsonObject();
        place.addProperty("img", img);
        place.addProperty("title", title);
        place.addProperty("sort", 0);
        JsonObject places = new JsonObject();
        places.add(location, place);
        JsonObject campaign = new JsonObject();
        campaign.addProperty("id", id);
        campaign.addProperty("name", name);
        campaign.addProperty("action", action);
        campaign.add("recommendLocations", places);
        synchronized (store) {
            state(store).campaigns.put(id, campaign);
        }
    }

    /** The running campaigns (CampaignManager), kept by the app for cacheTime seconds. */
    private Object campaigns(ApiRequest request) throws ApiError {
        request.user();
        JsonObject running = new JsonObject();
        synchronized (request.store) {
            state(request.store).campaigns.forEach((id, campaign) -> running.add(id, campaign.deepCopy()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("cacheTime", 300);
        data.add("activity", running);
        return data;
    }

    /** Ad banners of a category (AdBannerApi): no campaign runs here, so the list is empty. */
    private Object adBanners(ApiRequest request) throws ApiError {
        request.require("category");
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        data.addProperty("cacheTime", 5 * 60 * 1000L);
        return data;
    }
}
