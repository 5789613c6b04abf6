/*
 * Stand-in for the app's API server: the profile page's actions.
 * /relation/block (remoteUid, blockType 1 = block, 0 = unblock) keeps who blocked whom and answers
 * the relation type RelationUtils reads (4 = I block them, 5 = they block me, 6 = both, 0 = none);
 * /relation/follow (remoteUid, followType) keeps who follows whom (see that block); the profile
 * endpoints answer the viewer's relationType from both;
 * /relation/report keeps the report; /user/updateWeChat (weChat; empty clears it) saves the user's
 * WeChat id into the profile the profile endpoints give; /user/remoteWeChatInfo and
 * /user/weChatNotice run the exchange of those ids between two intimates (see that block).
 */
package stub.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RelationEndpoints implements EndpointGroup {

    /** "reporter>reported" pairs. */
    private final Set<String> reports = new HashSet<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/relation/block", this::block);
        routes.post("/relation/report", this::report);
        routes.post("/relation/follow", this::follow);
        routes.post("/user/updateWeChat", this::updateWeChat);
        registerIntimate(routes);
        registerWeChatExchange(routes);
    }

    private Object block(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        int blockType = request.intParam("blockType", -1);
        if (blockType != 0 && blockType != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误blockType");
        }
        synchronized (request.store) {
            Set<String> blocks = relationState(request.store).blocks;
            if (blockType == 1) {
                blocks.add(user.uid + ">" + other.uid);
            } else {
                blocks.remove(user.uid + ">" + other.uid);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("relationType", relationType(request.store, user.uid, other.uid));
        return data;
    }

    // ---- follows, and the relation type the profiles carry
    // /relation/follow (remoteUid, followType 1 = follow, 0 = unfollow) keeps who follows whom and
    // answers, as a UserEntity, the relationType RelationUtils reads: a block wins (4, 5, 6 as
    // above), else 3 both follow, 2 the caller follows, 1 the other follows the caller, 0 none.

    private static final class RelationState {
        /** "blocker>blocked" pairs. */
        final Set<String> blocks = new HashSet<>();
        /** "follower>followed" pairs. */
        final Set<String> follows = new HashSet<>();
    }

    private static final Map<ApiStore, RelationState> RELATION_STATES = new WeakHashMap<>();

    private static RelationState relationState(ApiStore store) {
        synchronized (RELATION_STATES) {
            return RELATION_STATES.computeIfAbsent(store, s -> new RelationState());
        }
    }

    /** The relation type of the viewer towards the other user (UserEntity.relationType). */
    static int relationType(ApiStore store, String viewerUid, String otherUid) {
        synchronized (store) {
            RelationState state = relationState(store);
            boolean mine = state.blocks.contains(viewerUid + ">" + otherUid);
            boolean theirs = state.blocks.contains(otherUid + ">" + viewerUid);
            if (mine || theirs) {
                return mine && theirs ? 6 : mine ? 4 : 5;
            }
            boolean iFollow = state.follows.contains(viewerUid + ">" + otherUid);
            boolean theyFollow = state.follows.contains(otherUid + ">" + viewerUid);
            return iFollow && theyFollow ? 3 : iFollow ? 2 : theyFollow ? 1 : 0;
        }
    }

    private Object follow(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        int followType = request.intParam("followType", -1);
        if (followType != 0 && followType != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误followType");
        }
        synchronized (request.store) {
            Set<String> follows = relationState(request.store).follows;
            if (followType == 1) {
                follows.add(user.uid + ">" + other.uid);
            } else {
                follows.remove(user.uid + ">" + other.uid);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", other.uid);
        data.addProperty("relationType", relationType(request.store, user.uid, other.uid));
        return data;
    }

    private Object report(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        synchronized (reports) {
            reports.add(user.uid + ">" + other.uid);
        }
        return null;
    }

    private Object updateWeChat(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String weChat = request.param("weChat");
        synchronized (request.store) {
            user.profile.addProperty("wechat", weChat == null ? "" : weChat);
        }
        return null;
    }

    private static ApiStore.User other(ApiRequest request) throws ApiError {
        ApiStore.User other = request.store.userByUid(request.require("remoteUid"));
        if (other == null) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        return other;
    }

    // ---- the messages tab's intimate list
    // Each pair of users has an intimacy degree, kept per server (the tree gives no rule for what
    // raises it; a test sets it with setDegree). /guard/top/list (index, size) pages through the
    // users whose degree with the caller reaches THRESHOLD, highest first, as IntimateListResp
    // reads it: threshold, and under "data" a page of users (profile fields, uid, intimacy,
    // notifyStatus 1 once the caller called them for free, lastChat). /guard/top/info gives
    // IntimatesCountEntity: totalCount (users with any degree with the caller) and
    // anchorThresCount (those reaching the threshold). /guard/sendFreeFake (remoteUid) marks
    // the caller's free call to that user (notifyStatus 1).

    /** The degree at which two users are each other's intimates. */
    public static final int THRESHOLD = 10;

    private static final class IntimateState {
        /** "uidA|uidB" (the smaller uid first) to the pair's degree. */
        final Map<String, Float> degrees = new HashMap<>();
        /** "caller>remote" pairs whose free call was sent. */
        final Set<String> freeCalls = new HashSet<>();
    }

    private static final Map<ApiStore, IntimateState> INTIMATE_STATES = new WeakHashMap<>();

    private static IntimateState intimateState(ApiStore store) {
        synchronized (INTIMATE_STATES) {
            return INTIMATE_STATES.computeIfAbsent(store, s -> new IntimateState());
        }
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** Sets the intimacy degree between two users. */
    public static void setDegree(ApiStore store, String uidA, String uidB, float degree) {
        synchronized (store) {
            intimateState(store).degrees.put(pair(uidA, uidB), degree);
        }
    }

    /** True once the caller sent the free call to the remote user. */
    public static boolean freeCallSent(ApiStore store, String callerUid, String remoteUid) {
        synchronized (store) {
            return intimateState(store).freeCalls.contains(callerUid + ">" + remoteUid);
        }
    }

    private void registerIntimate(ApiServer.Routes routes) {
        routes.post("/guard/top/list", this::intimateList);
        routes.post("/guard/top/info", this::intimateCount);
        routes.post("/guard/sendFreeFake", this::sendFreeFake);
    }

    /** The users with a degree with the caller of at least min, highest degree first. */
    private static List<JsonObject> intimates(ApiRequest request, ApiStore.User user, float min) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (request.store) {
            IntimateState state = intimateState(request.store);
            for (ApiStore.User other : request.store.users()) {
                Float degree = other.uid.equals(user.uid) ? null : state.degrees.get(pair(user.uid, other.uid));
                if (degree == null || degree < min) {
                    continue;
                }
                JsonObject item = other.profile.deepCopy();
                item.addProperty("uid", other.uid);
                item.addProperty("intimacy", degree);
                item.addProperty("notifyStatus", state.freeCalls.contains(user.uid + ">" + other.uid) ? 1 : 0);
                item.addProperty("lastChat", "");
                found.add(item);
            }
        }
        found.sort((a, b) -> Float.compare(b.get("intimacy").getAsFloat(), a.get("intimacy").getAsFloat()));
        return found;
    }

    private Object intimateList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        List<JsonObject> found = intimates(request, user, THRESHOLD);
        JsonObject data = new JsonObject();
        data.addProperty("threshold", THRESHOLD);
        data.add("data", Pages.page(found, request.intParam("index", 0), request.intParam("size", 20)));
        return data;
    }

    private Object intimateCount(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", intimates(request, user, Float.MIN_VALUE).size());
        data.addProperty("anchorThresCount", intimates(request, user, THRESHOLD).size());
        return data;
    }

    private Object sendFreeFake(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        synchronized (request.store) {
            intimateState(request.store).freeCalls.add(user.uid + ">" + other.uid);
        }
        return null;
    }

    // ---- the WeChat id exchange
    // /user/remoteWeChatInfo (remoteUid) gives ExchangeWechatBean (avatar: the other's avatar,
    // text, weChat, status): 1 the pair's intimacy degree is below THRESHOLD, 2 the caller has no
    // WeChat id, 3 the other has none, 4 both have ids and the caller has not applied, 5 the
    // exchange stands (each has applied to the other; weChat is the other's id), 6 the caller has
    // invited or applied and waits (text only, the app toasts it). /user/weChatNotice (remoteUid,
    // status 3 or 4, as the check gives it) records the caller's invite (3) or application (4).

    private static final class WeChatState {
        /** "inviter>invitee" pairs (status 3 sent). */
        final Set<String> invites = new HashSet<>();
        /** "applicant>other" pairs (status 4 sent). */
        final Set<String> applications = new HashSet<>();
    }

    private static final Map<ApiStore, WeChatState> WECHAT_STATES = new WeakHashMap<>();

    private static WeChatState weChatState(ApiStore store) {
        synchronized (WECHAT_STATES) {
            return WECHAT_STATES.computeIfAbsent(store, s -> new WeChatState());
        }
    }

    private void registerWeChatExchange(ApiServer.Routes routes) {
        routes.post("/user/remoteWeChatInfo", this::remoteWeChatInfo);
        routes.post("/user/weChatNotice", this::weChatNotice);
    }

    private static String weChatOf(ApiStore.User user) {
        return user.profile.has("wechat") && !user.profile.get("wechat").isJsonNull()
                ? user.profile.get("wechat").getAsString() : "";
    }

    /** The exchange status of the caller towards the other user (held under the store's lock). */
    private static int weChatStatus(ApiStore store, ApiStore.User user, ApiStore.User other) {
        Float degree = intimateState(store).degrees.get(pair(user.uid, other.uid));
        if (degree == null || degree < THRESHOLD) {
            return 1;
        }
        if (weChatOf(user).isEmpty()) {
            return 2;
        }
        WeChatState state = weChatState(store);
        if (weChatOf(other).isEmpty()) {
            return state.invites.contains(user.uid + ">" + other.uid) ? 6 : 3;
        }
        if (!state.applications.contains(user.uid + ">" + other.uid)) {
            return 4;
        }
        return state.applications.contains(other.uid + ">" + user.uid) ? 5 : 6;
    }

    private Object remoteWeChatInfo(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        JsonObject data = new JsonObject();
        synchronized (request.store) {
            int status = weChatStatus(request.store, user, other);
            data.addProperty("avatar", other.profile.has("avatar") ? other.profile.get("avatar").getAsString() : "");
            data.addProperty("status", status);
            data.addProperty("weChat", status == 5 ? weChatOf(other) : "");
            String text;
            switch (status) {
                case 1: text = "亲密度达到" + THRESHOLD + "才能交换微信号"; break;
                case 2: text = "填写自己的微信号后才能交换"; break;
                case 3: text = "对方还没有填写微信号"; break;
                case 4: text = "申请后对方同意即可交换微信号"; break;
                case 5: text = "你们已交换微信号"; break;
                default: text = weChatOf(other).isEmpty() ? "已邀请对方填写微信号，请耐心等待" : "已申请交换微信号，请等待对方同意";
            }
            data.addProperty("text", text);
        }
        return data;
    }

    private Object weChatNotice(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        int status = request.intParam("status", -1);
        synchronized (request.store) {
            if ((status != 3 && status != 4) || status != weChatStatus(request.store, user, other)) {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误status");
            }
            WeChatState state = weChatState(request.store);
            (status == 3 ? state.invites : state.applications).add(user.uid + ">" + other.uid);
        }
        return null;
    }
}
