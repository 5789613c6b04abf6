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
        return setPair(request, "blockType", false);
    }

    /**
     * Adds (field typeField 1) or removes (0) the pair caller>remoteUid in the blocks or the follows,
     * and answers the caller's relationType to the other (with the other's uid for a follow).
     */
    private static Object setPair(ApiRequest request, String typeField, boolean follow) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        int type = request.intParam(typeField, -1);
        if (type != 0 && type != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误" + typeField);
        }
        synchronized (request.store) {
            RelationState state = state(request.store);
            Set<String> pairs = follow ? state.follows : state.blocks;
            if (type == 1) {
                pairs.add(user.uid + ">" + other.uid);
            } else {
                pairs.remove(user.uid + ">" + other.uid);
            }
        }
        JsonObject data = new JsonObject();
        if (follow) {
            data.addProperty("uid", other.uid);
        }
        data.addProperty("relationType", relationType(request.store, user.uid, other.uid));
        return data;
    }

    // ---- follows, and the relation type the profiles carry
    // /relation/follow (remoteUid, followType 1 = follow, 0 = unfollow) keeps who follows whom and
    // answers, as a UserEntity, the relationType RelationUtils reads: a block wins (4, 5, 6 as
    // above), else 3 both follow, 2 the caller follows, 1 the other follows the caller, 0 none.

    /** The relations of one server (guarded by its ApiStore). */
    private static final class RelationState {
        /** "blocker>blocked" pairs. */
        final Set<String> blocks = new HashSet<>();
        /** "follower>followed" pairs. */
        final Set<String> follows = new HashSet<>();
        /** "uidA|uidB" (the smaller uid first) to the pair's intimacy degree. */
        final Map<String, Float> degrees = new HashMap<>();
        /** "caller>remote" pairs whose free call was sent. */
        final Set<String> freeCalls = new HashSet<>();
        /** "inviter>invitee" pairs (WeChat status 3 sent). */
        final Set<String> invites = new HashSet<>();
        /** "applicant>other" pairs (WeChat status 4 sent). */
        final Set<String> applications = new HashSet<>();
    }

    private static final Map<ApiStore, RelationState> STATES = new WeakHashMap<>();

    private static RelationState state(ApiStore store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, s -> new RelationState());
        }
    }

    /** The relation type of the viewer towards the other user (UserEntity.relationType). */
    static int relationType(ApiStore store, String viewerUid, String otherUid) {
        synchronized (store) {
            RelationState state = state(store);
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
        return setPair(request, "followType", true);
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

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** Sets the intimacy degree between two users. */
    public static void setDegree(ApiStore store, String uidA, String uidB, float degree) {
        synchronized (store) {
            state(store).degrees.put(pair(uidA, uidB), degree);
        }
    }

    /** True once the caller sent the free call to the remote user. */
    public static boolean freeCallSent(ApiStore store, String callerUid, String remoteUid) {
        synchronized (store) {
            return state(store).freeCalls.contains(callerUid + ">" + remoteUid);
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
            RelationState state = state(request.store);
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
        List<JsonObject> all = intimates(request, user, Float.MIN_VALUE);
        data.addProperty("totalCount", all.size());
        data.addProperty("anchorThresCount", all.stream().filter(item -> item.get("intimacy").getAsFloat() >= THRESHOLD).count());
        return data;
    }

    private Object sendFreeFake(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        synchronized (request.store) {
            state(request.store).freeCalls.add(user.uid + ">" + other.uid);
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
        Float degree = state(store).degrees.get(pair(user.uid, other.uid));
        if (degree == null || degree < THRESHOLD) {
            return 1;
        }
        if (weChatOf(user).isEmpty()) {
            return 2;
        }
        RelationState state = state(store);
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
            RelationState state = state(request.store);
            (status == 3 ? state.invites : state.applications).add(user.uid + ">" + other.uid);
        }
        return null;
    }
}
