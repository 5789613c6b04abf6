/*
 * Stand-in for the app's API server: the IM relay that stands in for the IM server the native core
 * (libphoton_im_jni) talks to. The client stand-in (stubs/sdk RelayIMClientCross) logs in with the
 * uid and the token /im/token gave, sends each packet with its kind and target, and polls for the
 * packets others sent it. The server keeps every user's packets in order (one sequence per user):
 * a single-chat packet goes to its target, a group packet to every member of the group but the
 * sender. A group's members are those whose profile names it as their family (groupInfo's gid),
 * who joined it (/im/relay/group/join) or who sent to it.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMEndpoints implements EndpointGroup {

    /** Packets a poll returns at most. */
    private static final int POLL_LIMIT = 100;

    private static final class Delivery {
        final long seq;
        final long time;
        final String from;
        final String packet;

        Delivery(long seq, long time, String from, String packet) {
            this.seq = seq;
            this.time = time;
            this.from = from;
            this.packet = packet;
        }
    }

    private final Map<String, List<Delivery>> inboxByUid = new HashMap<>();
    private final Map<String, Set<String>> membersByGroup = new HashMap<>();
    private long lastSeq;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/im/relay/auth", this::auth);
        routes.post("/im/relay/send", this::send);
        routes.post("/im/relay/poll", this::poll);
        routes.post("/im/relay/group/join", this::joinGroup);
        routes.post("/im/relay/group/quit", this::quitGroup);
    }

    /** The user whose uid and IM token the request carries. */
    private static ApiStore.User imUser(ApiRequest request) throws ApiError {
        ApiStore.User user = request.store.userByUid(request.require("uid"));
        if (user == null || !request.store.imToken(user).equals(request.require("imToken"))) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "IM token invalid");
        }
        return user;
    }

    private Object auth(ApiRequest request) throws ApiError {
        ApiStore.User user = imUser(request);
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        return data;
    }

    private Object send(ApiRequest request) throws ApiError {
        ApiStore.User user = imUser(request);
        String kind = request.require("kind");
        String to = request.require("to");
        String packet = request.require("packet");
        long time = System.currentTimeMillis();
        synchronized (this) {
            if ("group".equals(kind)) {
                Set<String> members = membersByGroup.computeIfAbsent(to, g -> new LinkedHashSet<>());
                members.add(user.uid);
                Set<String> receivers = new LinkedHashSet<>(members);
                for (ApiStore.User family : request.store.usersInFamily(to)) {
                    receivers.add(family.uid);
                }
                for (String member : receivers) {
                    if (!member.equals(user.uid)) {
                        deliver(member, user.uid, packet, time);
                    }
                }
            } else if ("single".equals(kind)) {
                if (request.store.userByUid(to) == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "no such user: " + to);
                }
                deliver(to, user.uid, packet, time);
            } else {
                throw new ApiError(ApiError.BAD_PARAM, "kind must be single or group");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("time", time);
        return data;
    }

    private Object poll(ApiRequest request) throws ApiError {
        ApiStore.User user = imUser(request);
        long after = Long.parseLong(request.param("after") == null ? "0" : request.param("after"));
        JsonArray packets = new JsonArray();
        synchronized (this) {
            for (Delivery delivery : inboxByUid.getOrDefault(user.uid, new ArrayList<>())) {
                if (delivery.seq > after && packets.size() < POLL_LIMIT) {
                    JsonObject item = new JsonObject();
                    item.addProperty("seq", delivery.seq);
                    item.addProperty("time", delivery.time);
                    item.addProperty("from", delivery.from);
                    item.addProperty("packet", delivery.packet);
                    packets.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("packets", packets);
        return data;
    }

    private Object joinGroup(ApiRequest request) throws ApiError {
        ApiStore.User user = imUser(request);
        synchronized (this) {
            membersByGroup.computeIfAbsent(request.require("group"), g -> new LinkedHashSet<>()).add(user.uid);
        }
        return null;
    }

    private Object quitGroup(ApiRequest request) throws ApiError {
        ApiStore.User user = imUser(request);
        synchronized (this) {
            Set<String> members = membersByGroup.get(request.require("group"));
            if (members != null) {
                members.remove(user.uid);
            }
        }
        return null;
    }

    private void deliver(String uid, String from, String packet, long time) {
        inboxByUid.computeIfAbsent(uid, u -> new ArrayList<>()).add(new Delivery(++lastSeq, time, from, packet));
    }
}
