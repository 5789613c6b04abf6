/*
 * Stand-in for the app's API server: the IM relay that stands in for the IM server the native core
 * (libphoton_im_jni) talks to. The client stand-in (stubs/sdk RelayIMClientCross) logs in with the
 * uid and the token /im/token gave, sends each packet with its kind and target, and polls for the
 * packets others sent it. The server keeps every user's packets in order (one sequence per user):
 * a single-chat packet goes to its target, a group packet to every member of the group but the
 * sender. A group's members are those whose profile names it as their family (groupInfo's gid, so one
 * who left the family gets no more), who joined it (/im/relay/group/join) or, unless it is a family,
 * who sent to it. A group text that @-mentions members is
 * kept for each of them: /group/remindMeList pages through the mentions of the asking user in a
 * group, newest first, as AtHistoryEntity reads them.
 */
package stub.api;

import com.galravan.photon.im.message.ChatMessage;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.TextMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Base64;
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
    /** "gid uid" to the group texts that mention the user, oldest first. */
    private final Map<String, List<JsonObject>> mentionsByGroupAndUid = new HashMap<>();
    private long lastSeq;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/im/relay/auth", this::auth);
        routes.post("/im/relay/send", this::send);
        routes.post("/im/relay/poll", this::poll);
        routes.post("/im/relay/group/join", this::joinGroup);
        routes.post("/im/relay/group/quit", this::quitGroup);
        routes.post("/group/remindMeList", this::mentions);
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
                List<ApiStore.User> familyMembers = request.store.usersInFamily(to);
                if (familyMembers.isEmpty()) {
                    // Not a family: the sender is of the group. A family's members are its members now.
                    members.add(user.uid);
                }
                Set<String> receivers = new LinkedHashSet<>(members);
                for (ApiStore.User family : familyMembers) {
                    receivers.add(family.uid);
                }
                for (String member : receivers) {
                    if (!member.equals(user.uid)) {
                        deliver(member, user.uid, packet, time);
                    }
                }
                keepMentions(request.store, user, to, packet, time);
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

    /** Fields gid, index, count: a page of AtHistoryEntity (msgType, msgContent, senderInfo, atInfo, time). */
    private Object mentions(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        List<JsonObject> newestFirst = new ArrayList<>();
        synchronized (this) {
            newestFirst.addAll(mentionsByGroupAndUid.getOrDefault(request.require("gid") + " " + user.uid, new ArrayList<>()));
        }
        java.util.Collections.reverse(newestFirst);
        return Pages.page(request, newestFirst, 20);
    }

    /** Keeps a group text for each member its at-list names. */
    private void keepMentions(ApiStore store, ApiStore.User sender, String gid, String packet, long time) throws ApiError {
        ChatMessage message;
        try {
            message = ImPacket.parseFrom(Base64.getDecoder().decode(packet)).getGroupMsg();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAM, "packet unreadable");
        }
        if (message.atList_.isEmpty() || message.dataCase_ != 2) {
            return;
        }
        JsonObject mention = new JsonObject();
        mention.addProperty("msgType", 1);
        mention.addProperty("msgContent", ((TextMessage) message.data_).text_);
        synchronized (store) {
            JsonObject senderInfo = sender.profile.deepCopy();
            senderInfo.addProperty("uid", sender.uid);
            mention.add("senderInfo", senderInfo);
        }
        String atInfo = message.extra_.get("extra_key_at_infos");
        if (atInfo != null) {
            mention.add("atInfo", JsonParser.parseString(atInfo));
        }
        mention.addProperty("time", time / 1000);
        for (String uid : message.atList_) {
            mentionsByGroupAndUid.computeIfAbsent(gid + " " + uid, k -> new ArrayList<>()).add(mention);
        }
    }

    private void deliver(String uid, String from, String packet, long time) {
        inboxByUid.computeIfAbsent(uid, u -> new ArrayList<>()).add(new Delivery(++lastSeq, time, from, packet));
    }
}
