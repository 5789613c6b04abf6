/*
 * Stand-in for the app's API server: the profile page's actions.
 * /relation/block (remoteUid, blockType 1 = block, 0 = unblock) keeps who blocked whom and answers
 * the relation type RelationUtils reads (4 = I block them, 5 = they block me, 6 = both, 0 = none);
 * /relation/report keeps the report; /user/updateWeChat (weChat; empty clears it) saves the user's
 * WeChat id into the profile the profile endpoints give.
 */
package stub.api;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class RelationEndpoints implements EndpointGroup {

    /** "blocker>blocked" pairs. */
    private final Set<String> blocks = new HashSet<>();
    /** "reporter>reported" pairs. */
    private final Set<String> reports = new HashSet<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/relation/block", this::block);
        routes.post("/relation/report", this::report);
        routes.post("/user/updateWeChat", this::updateWeChat);
    }

    private Object block(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiStore.User other = other(request);
        int blockType = request.intParam("blockType", -1);
        if (blockType != 0 && blockType != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误blockType");
        }
        int relationType;
        synchronized (blocks) {
            if (blockType == 1) {
                blocks.add(user.uid + ">" + other.uid);
            } else {
                blocks.remove(user.uid + ">" + other.uid);
            }
            boolean mine = blocks.contains(user.uid + ">" + other.uid);
            boolean theirs = blocks.contains(other.uid + ">" + user.uid);
            relationType = mine && theirs ? 6 : mine ? 4 : theirs ? 5 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("relationType", relationType);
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
}
