/*
 * Stand-in for the app's API server: the one-to-one call endpoints (/chat/media/...). A call is
 * kept from the invite to its end: who called whom, audio (1) or video (2), its channel key, when
 * it was answered and when it ended. As the call server does, it tells the other side over IM what
 * happened: the invite reaches the callee as a float notification (custom message 17) whose button
 * opens the call (goto_media_chat with the room's info); when the callee agrees, both get the
 * enter-room message (custom message 2004, the room's info); when one side rejects, cancels or
 * hangs up, the other gets the leave message (2002). A caller whose coins don't pay a minute of
 * the call is refused (430019). The settlement reads the call back: its
 * length and the fee at the call's price a minute, which the caller is charged when the call ends.
 * /chat/media/restore answers the call that still rings for the user; /chat/media/report keeps a report of the
 * other side with its reason.
 * /user/profile/simple (the other side's profile, which the call screen shows) is answered here too,
 * and /chat/media/dialog/close (the recommended-call popup's close and "not today" buttons).
 */
package stub.api;

import com.galravan.photon.im.message.ChunkPacket;
import com.galravan.photon.im.message.CustomMsg;
import com.galravan.photon.im.message.ImPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class MediaChatEndpoints implements EndpointGroup {

    /** Price a minute in coins, by call type (1 audio, 2 video). */
    static final int[] PRICE = {0, 10, 20};
    static final String[] TYPE_NAME = {"", "语音通话", "视频通话"};
    static final int ENTER_ROOM = 2004;
    static final int LEAVE_ROOM = 2002;
    static final int NOTICE = 17;
    static final int INVITE_TIMEOUT = 60;
    /** The answer to an invite whose caller's coins don't pay a minute of the call (the app offers recharge). */
    static final int NOT_ENOUGH_COINS = 430019;

    static final class Call {
        final String roomId;
        final String callerUid;
        final String calleeUid;
        final int type;
        final String roomKey;
        long answeredAt;
        long endedAt;

        Call(String roomId, String callerUid, String calleeUid, int type, String roomKey) {
            this.roomId = roomId;
            this.callerUid = callerUid;
            this.calleeUid = calleeUid;
            this.type = type;
            this.roomKey = roomKey;
        }

        String other(String uid) {
            return uid.equals(callerUid) ? calleeUid : callerUid;
        }
    }

    private final Map<String, Call> calls = new HashMap<>();
    /** The reports made in calls, by server: {reporter uid, reported uid, reason}. */
    private static final Map<ApiStore, List<String[]>> REPORTS = new WeakHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextRoomId = 90001;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/chat/media/before", this::before);
        routes.post("/chat/media/invite", this::invite);
        routes.post("/chat/media/agree", this::agree);
        routes.post("/chat/media/reject", request -> end(request, false));
        routes.post("/chat/media/cancelInvite", request -> end(request, false));
        routes.post("/chat/media/close", request -> end(request, true));
        routes.post("/chat/media/settleInfo", this::settleInfo);
        routes.post("/chat/media/report", this::report);
        routes.post("/chat/media/restore", this::restore);
        routes.post("/user/profile/simple", this::simpleProfile);
        routes.post("/chat/media/dialog/close", this::closeDialog);
    }

    /** The recommended-call popup closed (type 0) or closed for today (type 1); no data. */
    private Object closeDialog(ApiRequest request) throws ApiError {
        request.user();
        int type = request.intParam("type", -1);
        if (type != 0 && type != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误type");
        }
        return null;
    }

    /** The prices of the two call types with the user (VideoChannelConfigEntity). */
    private Object before(ApiRequest request) throws ApiError {
        request.user();
        otherUser(request, request.require("remoteUid"));
        JsonObject price = new JsonObject();
        for (int type = 1; type <= 2; type++) {
            JsonObject info = new JsonObject();
            info.addProperty("text", TYPE_NAME[type]);
            info.addProperty("desc", PRICE[type] + "金币/分钟");
            price.add(String.valueOf(type), info);
        }
        JsonObject data = new JsonObject();
        data.add("price", price);
        return data;
    }

    private Object invite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User callee = otherUser(request, request.require("remoteUid"));
        int type = request.intParam("type", 2);
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误type");
        }
        if (GiftPayShareEndpoints.balance(request.store, user.uid) < PRICE[type]) {
            throw new ApiError(NOT_ENOUGH_COINS, "金币不足");
        }
        Call call;
        synchronized (this) {
            call = new Call(String.valueOf(nextRoomId++), user.uid, callee.uid, type,
                    Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            calls.put(call.roomId, call);
        }
        // The callee is told as the app reads a server notice: a float notification (17) whose
        // button runs goto_media_chat with the call as the callee sees it (MediaChatGoto).
        JsonObject prm = new JsonObject();
        prm.addProperty("roomInfo", roomInfo(call, callee.uid).toString());
        JsonObject action = new JsonObject();
        action.addProperty("t", "");
        action.addProperty("a", "goto_media_chat");
        action.addProperty("prm", prm.toString());
        JsonObject gotoAction = new JsonObject();
        gotoAction.add("m", action);
        JsonObject notice = new JsonObject();
        notice.addProperty("title", field(request.store, user, "nickname"));
        notice.addProperty("content", type == 2 ? "请求与你进行视频通话..." : "请求与你进行语音通话...");
        if (!field(request.store, user, "avatar").isEmpty()) {
            notice.addProperty("image", field(request.store, user, "avatar"));
        }
        notice.addProperty("btnText", "接听");
        notice.addProperty("action", gotoAction.toString());
        notice.addProperty("duration", INVITE_TIMEOUT * 1000L);
        push(request.store, user.uid, callee.uid, NOTICE, notice);
        JsonObject data = new JsonObject();
        data.add("roomInfo", roomInfo(call, user.uid));
        data.addProperty("timeout", INVITE_TIMEOUT);
        return data;
    }

    private Object agree(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        Call call = call(request, user);
        synchronized (this) {
            if (!user.uid.equals(call.calleeUid) || call.answeredAt != 0 || call.endedAt != 0) {
                throw new ApiError(ApiError.BAD_PARAM, "通话已结束");
            }
            call.answeredAt = System.currentTimeMillis();
        }
        for (String uid : new String[]{call.callerUid, call.calleeUid}) {
            JsonObject enter = new JsonObject();
            enter.add("roomInfo", roomInfo(call, uid));
            push(request.store, call.other(uid), uid, ENTER_ROOM, enter);
        }
        return null;
    }

    /** Reject, cancel or hang up: the call ends and the other side is told to leave. */
    private Object end(ApiRequest request, boolean answered) throws ApiError {
        ApiStore.User user = request.user();
        Call call = call(request, user);
        synchronized (this) {
            if (call.endedAt != 0 || (call.answeredAt != 0) != answered) {
                return null;
            }
            call.endedAt = System.currentTimeMillis();
        }
        if (answered) {
            // The caller pays the fee the settlement reports.
            synchronized (request.store) {
                GiftPayShareEndpoints.setBalance(request.store, call.callerUid,
                        GiftPayShareEndpoints.balance(request.store, call.callerUid) - fee(call, call.endedAt));
            }
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("roomId", call.roomId);
        push(request.store, user.uid, call.other(user.uid), LEAVE_ROOM, leave);
        return null;
    }

    /** The settlement of the call for the asking side (VideoChatOrderInfoEntity). */
    private Object settleInfo(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        Call call = call(request, user);
        long end;
        synchronized (this) {
            end = call.endedAt != 0 ? call.endedAt : System.currentTimeMillis();
        }
        long seconds = seconds(call, end);
        ApiStore.User other = request.store.userByUid(call.other(user.uid));
        JsonObject data = new JsonObject();
        data.addProperty("fr", TYPE_NAME[call.type]);
        data.addProperty("to", field(request.store, other, "nickname"));
        data.addProperty("remoteAvatar", field(request.store, other, "avatar"));
        data.addProperty("duration", seconds);
        data.addProperty("roomPrice", String.valueOf(PRICE[call.type]));
        data.addProperty("roomFee", String.valueOf(fee(call, end)));
        data.addProperty("haveRoomFeeIncome", user.uid.equals(call.calleeUid));
        data.addProperty("desc", "");
        data.addProperty("tips", "");
        data.add("giftList", new JsonArray());
        return data;
    }

    /**
     * The call in progress that waits for the user: the newest call to the user, not yet answered
     * or ended, as {"roomInfo": …} in a string (the home screen's HomeApi reads data as a String).
     * No such call: no data.
     */
    private Object restore(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        Call found = null;
        synchronized (this) {
            for (Call call : calls.values()) {
                if (user.uid.equals(call.calleeUid) && call.answeredAt == 0 && call.endedAt == 0
                        && (found == null || Long.parseLong(call.roomId) > Long.parseLong(found.roomId))) {
                    found = call;
                }
            }
        }
        if (found == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("roomInfo", roomInfo(found, user.uid));
        return data.toString();
    }

    /** Fields roomId, reason: the user reports the other side of the call; the report is kept. */
    private Object report(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        Call call = call(request, user);
        String[] report = {user.uid, call.other(user.uid), request.require("reason")};
        synchronized (REPORTS) {
            REPORTS.computeIfAbsent(request.store, s -> new ArrayList<>()).add(report);
        }
        return null;
    }

    /** The reports made in calls so far: {reporter uid, reported uid, reason}. */
    public static List<String[]> reports(ApiStore store) {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS.getOrDefault(store, new ArrayList<>()));
        }
    }

    /**
     * The other side's saved profile, as the call and chat screens ask for it (SimpleUserEntity), with
     * the caller's relation to them.
     */
    private Object simpleProfile(ApiRequest request) throws ApiError {
        ApiStore.User viewer = request.user();
        ApiStore.User other = request.store.userByUid(request.require("remoteUid"));
        if (other == null) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        JsonObject data;
        synchronized (request.store) {
            data = other.profile.deepCopy();
        }
        data.addProperty("uid", other.uid);
        data.addProperty("relationType", RelationEndpoints.relationType(request.store, viewer.uid, other.uid));
        return data;
    }

    // ---- helpers

    private ApiStore.User otherUser(ApiRequest request, String uid) throws ApiError {
        ApiStore.User other = request.store.userByUid(uid);
        if (other == null || other == request.optUser()) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        return other;
    }

    /** The call of the roomId field, which the user must be in. */
    private Call call(ApiRequest request, ApiStore.User user) throws ApiError {
        Call call;
        synchronized (this) {
            call = calls.get(request.require("roomId"));
        }
        if (call == null || (!user.uid.equals(call.callerUid) && !user.uid.equals(call.calleeUid))) {
            throw new ApiError(ApiError.BAD_PARAM, "通话不存在");
        }
        return call;
    }

    /** The call's whole seconds from the answer up to the end (none if it was never answered). */
    private static long seconds(Call call, long end) {
        return call.answeredAt == 0 ? 0 : (end - call.answeredAt) / 1000;
    }

    /** The call's fee up to the end: its seconds in started minutes at its price. */
    private static long fee(Call call, long end) {
        return (seconds(call, end) + 59) / 60 * PRICE[call.type];
    }

    /** The call as one side sees it (SingleChatConfigEntity): remoteUid is the other side. */
    private static JsonObject roomInfo(Call call, String viewerUid) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", call.roomId);
        info.addProperty("roomKey", call.roomKey);
        info.addProperty("callerUid", call.callerUid);
        info.addProperty("remoteUid", call.other(viewerUid));
        info.addProperty("chatType", call.type);
        info.addProperty("price", PRICE[call.type]);
        return info;
    }

    private static String field(ApiStore store, ApiStore.User user, String name) {
        synchronized (store) {
            return user != null && user.profile.has(name) ? user.profile.get(name).getAsString() : "";
        }
    }

    /**
     * A server message (an IM custom message with arg1 and JSON data) to the user, handed to the IM
     * relay as the other side of the call would send it.
     */
    static void push(ApiStore store, String fromUid, String toUid, int arg1, JsonObject data) {
        byte[] bytes = data.toString().getBytes(StandardCharsets.UTF_8);
        CustomMsg msg = CustomMsg.newBuilder()
                .setId(UUID.randomUUID().toString()).setFr(fromUid).setTo(toUid).setTime(System.currentTimeMillis())
                .setData(ChunkPacket.newBuilder().setArg1(arg1).setData(ByteString.copyFrom(bytes)).setSize(bytes.length).build())
                .build();
        relay(store, fromUid, "single", toUid, ImPacket.newBuilder().setData(msg).build());
    }

    /** Hands an IM packet to the IM relay (IMEndpoints) as the user sends it: kind single or group. */
    static void relay(ApiStore store, String fromUid, String kind, String to, ImPacket packet) {
        String form = "uid=" + fromUid + "&imToken=" + store.imToken(store.userByUid(fromUid)) + "&kind=" + kind
                + "&to=" + URLEncoder.encode(to, StandardCharsets.UTF_8) + "&packet="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(packet.toByteArray()), StandardCharsets.UTF_8);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ApiServer.BASE_URL_PROPERTY) + "/im/relay/send").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("the IM relay refused the message", e);
        }
    }
}
