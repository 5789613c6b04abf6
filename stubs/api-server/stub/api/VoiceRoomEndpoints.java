/*
 * Stand-in for the app's API server: the voice room endpoints (/voiceRoom/...). Rooms, their eight
 * seats, members, mic applications and mutes are kept for as long as the server runs; what one
 * user does (create, join, apply, agree, go down, leave, dismiss) is what the next request reads.
 * Users are shown as ChatRoomUserInfo reads them: uid, nickname, avatar and the room flags. As
 * the room server does, the room's IM members are told when a user joins (room event 1001), goes
 * up or down the mic (1003, the user too: seat lists follow), leaves or is removed (1008, a removal the owner too), and when the
 * owner closes the room (1009); the owner hears of each application for the mic (2012); a user the
 * owner invites to the mic is asked over IM (2011) and takes the seat on agreeing. The room's
 * settings: the owner picks the background from a small catalogue (the room, the owner too, is told
 * with event 1002), turns the heat shown on the seats on or off (event 1011), blocks seats (1004)
 * and mutes a member's text (1006), and has the seats of users no longer in the room freed. A user
 * on the mic muting or unmuting it is told to the room and the user (1005). The data points the app
 * uploads as it comes online on these screens (/dot/make) are kept here too.
 */
package stub.api;

import com.galravan.photon.im.message.ChunkPacket;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.RoomMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VoiceRoomEndpoints implements EndpointGroup {

    /** The fields the app's data points carry besides type (StasticsUtils.uploadTrackData's callers). */
    static final String[] TRACK_FIELDS = {"state", "sourceid", "opentype", "opensource", "sourcevalue", "mddid", "status"};
    /** The data points uploaded to /dot/make, in arrival order. */
    private static final List<JsonObject> trackData = new ArrayList<>();

    static final int SEATS = 8;
    static final int FRONT_AUDIENCE_COUNT = 20;
    /** Room event: a user joined the room. */
    static final int JOIN_EVENT = 1001;
    /** Room event: a user went up or down the mic. */
    static final int MIC_EVENT = 1003;
    /** Room event: the owner closed the room. */
    static final int DISMISS_EVENT = 1009;
    /** Room event: a user left the room (or was removed from it). */
    static final int LEAVE_EVENT = 1008;
    /** Custom message to the owner: a new application to manage. */
    static final int NEW_MANAGE_MSG = 2012;
    /** Custom message to a member the owner invites to the mic. */
    static final int MIC_INVITATION = 2011;
    /** Room event: the background changed. */
    static final int BG_EVENT = 1002;
    /** Room event: the heat shown on the seats was turned on or off. */
    static final int FIRE_SWITCH_EVENT = 1011;
    /** Room event: a seat was blocked or opened. */
    static final int SEAT_BLOCK_EVENT = 1004;
    /** Room event: a user's mic was muted or unmuted. */
    static final int AUDIO_MUTE_EVENT = 1005;
    /** Room event: a user's text was muted or let go. */
    static final int TEXT_MUTE_EVENT = 1006;
    /** actionType of the mute requests that mutes (20 undoes it). */
    static final int MUTE = 10;
    /** The backgrounds an owner may pick (ChatRoomBgEntity: thumb and origin). */
    static final List<Map<String, String>> BACKGROUNDS = new ArrayList<>();

    static {
        for (int i = 1; i <= 6; i++) {
            Map<String, String> bg = new LinkedHashMap<>();
            bg.put("thumb", "https://static.invalid/voiceroom/bg/" + i + "_thumb.jpg");
            bg.put("origin", "https://static.invalid/voiceroom/bg/" + i + ".jpg");
            BACKGROUNDS.add(bg);
        }
    }

    static final class Room {
        final String roomId;
        final String masterUid;
        String title;
        String curBg = "";
        String playMethod = "";
        boolean showOnMicroFireNum;
        String roomKey;
        /** seat index (0..7, the app's seat number 1..8 less one; the owner holds the first) -> uid, or null when free. */
        final String[] seats = new String[SEATS];
        final boolean[] blockedSeats = new boolean[SEATS];
        final Set<String> members = new LinkedHashSet<>();
        /** uid -> the seat asked for, in the order of asking. */
        final Map<String, Integer> applications = new LinkedHashMap<>();
        final Set<String> audioMuted = new LinkedHashSet<>();
        final Set<String> textMuted = new LinkedHashSet<>();
        /** uid -> the seat the owner invited the user to, until the user answers. */
        final Map<String, Integer> invitations = new LinkedHashMap<>();

        Room(String roomId, String masterUid, String title) {
            this.roomId = roomId;
            this.masterUid = masterUid;
            this.title = title;
        }

        int seatOf(String uid) {
            for (int i = 0; i < SEATS; i++) {
                if (uid.equals(seats[i])) {
                    return i;
                }
            }
            return -1;
        }

        int freeSeat(int wanted) {
            if (wanted >= 0 && wanted < SEATS && seats[wanted] == null && !blockedSeats[wanted]) {
                return wanted;
            }
            for (int i = 0; i < SEATS; i++) {
                if (seats[i] == null && !blockedSeats[i]) {
                    return i;
                }
            }
            return -1;
        }
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    /** uid -> the room the user is in. */
    private final Map<String, String> roomOfUser = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextRoomId = 80001;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/voiceRoom/config", this::config);
        routes.post("/voiceRoom/getVoiceRoomListInSquare", this::list);
        routes.post("/voiceRoom/createRoom", this::create);
        routes.post("/voiceRoom/joinRoom", this::join);
        routes.post("/voiceRoom/getCommonVoiceRoomInfo", this::commonInfo);
        routes.post("/voiceRoom/leaveRoom", this::leave);
        routes.post("/voiceRoom/dismissRoom", this::dismiss);
        routes.post("/voiceRoom/microOnList", this::microOnList);
        routes.post("/voiceRoom/microDownListByPage", this::microDownList);
        routes.post("/voiceRoom/getAllMemberList", this::allMembers);
        routes.post("/voiceRoom/applyOnMicro", this::apply);
        routes.post("/voiceRoom/getApplyList", this::applyList);
        routes.post("/voiceRoom/agreeApplyOnMicro", this::agree);
        routes.post("/voiceRoom/rejectApplyOnMicro", this::reject);
        routes.post("/voiceRoom/inviteOnMicro", this::invite);
        routes.post("/voiceRoom/agreeInviteOnMicro", this::agreeInvite);
        routes.post("/voiceRoom/rejectInviteOnMicro", this::rejectInvite);
        routes.post("/voiceRoom/downMicro", this::downSelf);
        routes.post("/voiceRoom/downUserFromMicro", this::downUser);
        routes.post("/voiceRoom/eliminateUserFromRoom", this::kick);
        routes.post("/voiceRoom/muteAudio", this::muteAudio);
        routes.post("/voiceRoom/delMuteAudio", this::unmuteAudio);
        routes.post("/voiceRoom/muteOrDelMuteText", this::muteText);
        routes.post("/voiceRoom/muteOrDelMuteMicro", this::muteMicro);
        routes.post("/voiceRoom/getPlayMethod", this::getPlayMethod);
        routes.post("/voiceRoom/editPlayMethod", this::editPlayMethod);
        routes.post("/voiceRoom/editCurBg", this::editBg);
        routes.post("/voiceRoom/getCurBgList", this::bgList);
        routes.post("/voiceRoom/microOn/hot/switch", this::fireSwitch);
        routes.post("/voiceRoom/checkSeat", this::checkSeat);
        routes.post("/voiceRoom/userProfile/withTag", this::userProfile);
        routes.post("/chat/media/geneKey", this::geneKey);
        routes.post("/dot/make", this::trackData);
    }

    // ---- rooms

    private Object config(ApiRequest request) throws ApiError {
        request.user();
        JsonObject data = new JsonObject();
        data.addProperty("createRoomAute", 1);
        data.addProperty("frontAudienceCount", FRONT_AUDIENCE_COUNT);
        data.addProperty("timeControl", "");
        return data;
    }

    private Object list(ApiRequest request) throws ApiError {
        request.user();
        List<JsonObject> items = new ArrayList<>();
        synchronized (request.store) {
            for (Room room : rooms.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("roomId", room.roomId);
                item.addProperty("roomTitle", room.title);
                item.addProperty("hotNum", room.members.size());
                item.add("homeOwnerInfo", userJson(request.store, room, room.masterUid));
                items.add(item);
            }
        }
        return Pages.page(request, items, 20);
    }

    private Object create(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String title = request.require("roomTitle");
        synchronized (request.store) {
            leaveCurrent(user.uid);
            Room room = new Room(String.valueOf(nextRoomId++), user.uid, title);
            room.roomKey = newKey();
            rooms.put(room.roomId, room);
            room.members.add(user.uid);
            room.seats[0] = user.uid;
            roomOfUser.put(user.uid, room.roomId);
            return commonJson(request.store, room, user.uid);
        }
    }

    private Object join(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event = null;
        JsonObject data;
        synchronized (request.store) {
            Room room = room(request.require("roomId"));
            if (!room.roomId.equals(roomOfUser.get(user.uid))) {
                leaveCurrent(user.uid);
            }
            if (room.members.add(user.uid)) {
                JsonObject content = new JsonObject();
                content.add("userInfoData", userJson(request.store, room, user.uid));
                event = roomEvent(room, user.uid, JOIN_EVENT, content);
            }
            roomOfUser.put(user.uid, room.roomId);
            data = commonJson(request.store, room, user.uid);
        }
        tellRoom(request.store, user.uid, request.require("roomId"), event);
        return data;
    }

    private Object commonInfo(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            String roomId = roomOfUser.get(user.uid);
            Room room = roomId == null ? null : rooms.get(roomId);
            return room == null ? null : commonJson(request.store, room, user.uid);
        }
    }

    private Object leave(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event = null;
        String master = null;
        ImPacket dismissed = null;
        synchronized (request.store) {
            Room room = rooms.get(request.require("roomId"));
            if (room != null) {
                if (room.masterUid.equals(user.uid)) {
                    dismissed = roomEvent(room, user.uid, DISMISS_EVENT, new JsonObject());
                    close(room);
                } else if (room.members.contains(user.uid)) {
                    JsonObject content = userJson(request.store, room, user.uid);
                    removeMember(room, user.uid);
                    event = roomEvent(room, user.uid, LEAVE_EVENT, content);
                    master = room.masterUid;
                }
            }
        }
        // Sent as the owner's, so that the user who left is not put back in the room's IM group.
        if (event != null) {
            tellEveryone(request.store, master, request.require("roomId"), event);
        }
        tellRoom(request.store, user.uid, request.require("roomId"), dismissed);
        return null;
    }

    private Object dismiss(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            event = roomEvent(room, user.uid, DISMISS_EVENT, new JsonObject());
            close(room);
        }
        tellRoom(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    // ---- seats and members

    private Object microOnList(ApiRequest request) throws ApiError {
        request.user();
        List<JsonObject> seats = new ArrayList<>();
        synchronized (request.store) {
            Room room = room(request.require("roomId"));
            for (int i = 0; i < SEATS; i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("microNum", i + 1);
                seat.addProperty("beMutedMicro", room.blockedSeats[i]);
                if (room.seats[i] != null) {
                    seat.add("microOnUserInfo", userJson(request.store, room, room.seats[i]));
                }
                seats.add(seat);
            }
        }
        return Pages.page(seats, 0, SEATS);
    }

    private Object microDownList(ApiRequest request) throws ApiError {
        request.user();
        List<JsonObject> users = new ArrayList<>();
        synchronized (request.store) {
            Room room = room(request.require("roomId"));
            for (String uid : room.members) {
                if (room.seatOf(uid) < 0) {
                    users.add(userJson(request.store, room, uid));
                }
            }
        }
        return Pages.page(request, users, FRONT_AUDIENCE_COUNT);
    }

    private Object allMembers(ApiRequest request) throws ApiError {
        request.user();
        List<JsonObject> users = new ArrayList<>();
        synchronized (request.store) {
            Room room = room(request.require("roomId"));
            for (String uid : room.members) {
                JsonObject item = new JsonObject();
                item.add("userInfo", userJson(request.store, room, uid));
                int seat = room.seatOf(uid);
                if (seat >= 0) {
                    item.addProperty("micSeatNum", seat + 1);
                }
                users.add(item);
            }
        }
        return Pages.page(request, users, 20);
    }

    /** An application for the mic (not for a blocked seat); the owner is told there is one to manage (custom message 2012). */
    private Object apply(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String master;
        JsonObject notice = new JsonObject();
        synchronized (request.store) {
            Room room = memberRoom(request, user);
            if (room.seatOf(user.uid) >= 0) {
                throw new ApiError(400, "already on the mic");
            }
            int wanted = request.intParam("micSeatNum", -1);
            if (wanted >= 1 && wanted <= SEATS && room.blockedSeats[wanted - 1]) {
                throw new ApiError(400, "该麦位已被房主封禁");
            }
            room.applications.put(user.uid, wanted);
            master = room.masterUid;
            notice.addProperty("roomId", room.roomId);
        }
        MediaChatEndpoints.push(request.store, user.uid, master, NEW_MANAGE_MSG, notice);
        return null;
    }

    private Object applyList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        List<JsonObject> users = new ArrayList<>();
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            for (Map.Entry<String, Integer> e : room.applications.entrySet()) {
                JsonObject item = new JsonObject();
                item.add("userInfo", userJson(request.store, room, e.getKey()));
                item.addProperty("micSeatNum", e.getValue());
                users.add(item);
            }
        }
        return Pages.page(request, users, 20);
    }

    private Object agree(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event = null;
        String remote;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            remote = request.require("remoteUid");
            Integer wanted = room.applications.remove(remote);
            if (wanted == null) {
                throw new ApiError(400, "no application from this user");
            }
            seat(room, remote, wanted);
            event = micEvent(request.store, room, remote, 1);
        }
        tellEveryone(request.store, remote, request.require("roomId"), event);
        return null;
    }

    private Object reject(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            room.applications.remove(request.require("remoteUid"));
        }
        return null;
    }

    /** The owner invites a member to a seat; the member is told (custom message 2011) and answers. */
    private Object invite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject invitation = new JsonObject();
        String remote;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            remote = request.require("remoteUid");
            if (!room.members.contains(remote) || room.seatOf(remote) >= 0) {
                throw new ApiError(400, "the user is not in the room or already on the mic");
            }
            int seat = request.intParam("micSeatNum", -1);
            room.invitations.put(remote, seat);
            invitation.addProperty("roomId", room.roomId);
            invitation.addProperty("micSeatNum", seat);
            invitation.add("userInfoData", userJson(request.store, room, user.uid));
        }
        MediaChatEndpoints.push(request.store, user.uid, remote, MIC_INVITATION, invitation);
        return null;
    }

    private Object agreeInvite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = memberRoom(request, user);
            Integer seat = room.invitations.remove(user.uid);
            if (seat == null) {
                throw new ApiError(400, "no invitation for this user");
            }
            seat(room, user.uid, seat);
            event = micEvent(request.store, room, user.uid, 1);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    private Object rejectInvite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            memberRoom(request, user).invitations.remove(user.uid);
        }
        return null;
    }

    private Object downSelf(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event = null;
        synchronized (request.store) {
            Room room = memberRoom(request, user);
            int seat = room.seatOf(user.uid);
            if (seat >= 0) {
                event = micEvent(request.store, room, user.uid, 2);
                room.seats[seat] = null;
            }
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    private Object downUser(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event = null;
        String remote;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            remote = request.require("remoteUid");
            int seat = room.seatOf(remote);
            if (seat >= 0) {
                event = micEvent(request.store, room, remote, 2);
                room.seats[seat] = null;
            }
        }
        tellEveryone(request.store, remote, request.require("roomId"), event);
        return null;
    }

    private Object kick(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            String remote = request.require("remoteUid");
            if (remote.equals(room.masterUid)) {
                throw new ApiError(400, "the owner can't be removed");
            }
            removeMember(room, remote);
            event = roomEvent(room, remote, LEAVE_EVENT, userJson(request.store, room, remote));
        }
        // The removed user hears it too: it leaves the room on it; the owner's seats let the user go.
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    /** The user mutes the own mic; the room, the user too, is told (event 1005). */
    private Object muteAudio(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = memberRoom(request, user);
            room.audioMuted.add(user.uid);
            event = audioMuteEvent(room, user.uid, user.uid, true);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    private Object unmuteAudio(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = memberRoom(request, user);
            String remote = request.param("remoteUid");
            String target = remote == null || remote.isEmpty() ? user.uid : remote;
            room.audioMuted.remove(target);
            event = audioMuteEvent(room, user.uid, target, false);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    private static ImPacket audioMuteEvent(Room room, String uid, String target, boolean muted) {
        JsonObject content = new JsonObject();
        content.addProperty("uid", target);
        content.addProperty("ifBeAudioMuted", muted);
        return roomEvent(room, uid, AUDIO_MUTE_EVENT, content);
    }

    /** actionType 10 mutes the user's text, 20 lets the user speak again; the room is told (event 1006). */
    private Object muteText(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            String remote = request.require("remoteUid");
            boolean muted = request.intParam("actionType", MUTE) == MUTE;
            if (muted) {
                room.textMuted.add(remote);
            } else {
                room.textMuted.remove(remote);
            }
            JsonObject content = new JsonObject();
            content.addProperty("uid", remote);
            content.addProperty("ifTextMuted", muted);
            event = roomEvent(room, user.uid, TEXT_MUTE_EVENT, content);
        }
        tellRoom(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    /** actionType 10 blocks the seat, 20 opens it; the room, the owner too, is told (event 1004). */
    private Object muteMicro(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            int seat = request.intParam("micSeatNum", 0) - 1;
            if (seat < 0 || seat >= SEATS) {
                throw new ApiError(400, "no such seat");
            }
            room.blockedSeats[seat] = request.intParam("actionType", MUTE) == MUTE;
            JsonObject content = new JsonObject();
            content.addProperty("micSeatNum", seat + 1);
            content.addProperty("ifMicroMuted", room.blockedSeats[seat]);
            event = roomEvent(room, user.uid, SEAT_BLOCK_EVENT, content);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    private Object getPlayMethod(ApiRequest request) throws ApiError {
        request.user();
        synchronized (request.store) {
            return room(request.require("roomId")).playMethod;
        }
    }

    private Object editPlayMethod(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            masterRoom(request, user).playMethod = request.require("playMethod");
        }
        return null;
    }

    private Object editBg(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String curBg = request.require("curBg");
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            if (BACKGROUNDS.stream().noneMatch(bg -> bg.get("origin").equals(curBg))) {
                throw new ApiError(ApiError.BAD_PARAM, "no such background");
            }
            room.curBg = curBg;
            JsonObject content = new JsonObject();
            content.addProperty("bgUrl", curBg);
            event = roomEvent(room, user.uid, BG_EVENT, content);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    /** A page of the background catalogue, for the owner of the room. */
    private Object bgList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            masterRoom(request, user);
        }
        return Pages.page(request, BACKGROUNDS, 20);
    }

    private Object fireSwitch(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        boolean on = Boolean.parseBoolean(request.require("value"));
        ImPacket event;
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            room.showOnMicroFireNum = on;
            JsonObject content = new JsonObject();
            content.addProperty("switch", on);
            event = roomEvent(room, user.uid, FIRE_SWITCH_EVENT, content);
        }
        tellEveryone(request.store, user.uid, request.require("roomId"), event);
        return null;
    }

    /** Frees the seats held by users who are no longer in the room. */
    private Object checkSeat(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (request.store) {
            Room room = masterRoom(request, user);
            for (int i = 0; i < SEATS; i++) {
                if (room.seats[i] != null && !room.members.contains(room.seats[i])) {
                    room.seats[i] = null;
                }
            }
        }
        return null;
    }

    /**
     * A user's profile as the room shows it (ChatRoomUserProfile: the saved profile and the user's
     * room tags, none here): the user card and the senders of the room's messages.
     */
    private Object userProfile(ApiRequest request) throws ApiError {
        request.user();
        ApiStore.User other = request.store.userByUid(request.require("remoteUid"));
        if (other == null) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        JsonObject data;
        synchronized (request.store) {
            data = other.profile.deepCopy();
        }
        data.addProperty("uid", other.uid);
        data.add("liveRoomUserTags", new JsonArray());
        return data;
    }

    /**
     * A data point (/dot/make, StasticsUtils.uploadTrackData): the app reports each time it comes
     * online or goes down, on every room and call screen, and steps of the login. Field type, the
     * user if signed in, and the fields its callers send; kept for trackData().
     */
    private Object trackData(ApiRequest request) throws ApiError {
        JsonObject point = new JsonObject();
        point.addProperty("type", request.require("type"));
        ApiStore.User user = request.optUser();
        if (user != null) {
            point.addProperty("uid", user.uid);
        }
        for (String name : TRACK_FIELDS) {
            if (request.param(name) != null) {
                point.addProperty(name, request.param(name));
            }
        }
        synchronized (VoiceRoomEndpoints.class) {
            trackData.add(point);
        }
        return null;
    }

    /** The data points received so far. */
    public static synchronized List<JsonObject> trackData() {
        return new ArrayList<>(trackData);
    }

    /** A fresh channel key for the room (or call) the user is in, as {"key": …}. */
    private Object geneKey(ApiRequest request) throws ApiError {
        request.user();
        String roomId = request.require("roomId");
        String key;
        synchronized (request.store) {
            Room room = rooms.get(roomId);
            key = newKey();
            if (room != null) {
                room.roomKey = key;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        return data.toString();
    }

    // ---- helpers (called with the store held)

    private Room room(String roomId) throws ApiError {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new ApiError(404, "the room is closed");
        }
        return room;
    }

    private Room memberRoom(ApiRequest request, ApiStore.User user) throws ApiError {
        Room room = room(request.require("roomId"));
        if (!room.members.contains(user.uid)) {
            throw new ApiError(403, "not in this room");
        }
        return room;
    }

    private Room masterRoom(ApiRequest request, ApiStore.User user) throws ApiError {
        Room room = room(request.require("roomId"));
        if (!room.masterUid.equals(user.uid)) {
            throw new ApiError(403, "only the owner may do this");
        }
        return room;
    }

    /** Seats the user at the seat of that number (1..8), or at the first free one (0: any). */
    private void seat(Room room, String uid, int wanted) throws ApiError {
        if (!room.members.contains(uid)) {
            throw new ApiError(400, "the user is not in the room");
        }
        if (room.seatOf(uid) >= 0) {
            return;
        }
        int seat = room.freeSeat(wanted - 1);
        if (seat < 0) {
            throw new ApiError(400, "no free seat");
        }
        room.seats[seat] = uid;
        room.applications.remove(uid);
    }

    private void leaveCurrent(String uid) {
        String roomId = roomOfUser.get(uid);
        Room room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            roomOfUser.remove(uid);
        } else if (room.masterUid.equals(uid)) {
            close(room);
        } else {
            removeMember(room, uid);
        }
    }

    private void removeMember(Room room, String uid) {
        room.members.remove(uid);
        room.applications.remove(uid);
        room.invitations.remove(uid);
        int seat = room.seatOf(uid);
        if (seat >= 0) {
            room.seats[seat] = null;
        }
        if (room.roomId.equals(roomOfUser.get(uid))) {
            roomOfUser.remove(uid);
        }
    }

    private void close(Room room) {
        rooms.remove(room.roomId);
        for (String uid : room.members) {
            if (room.roomId.equals(roomOfUser.get(uid))) {
                roomOfUser.remove(uid);
            }
        }
    }

    /**
     * The message that tells the room's IM members the user went up (action 1, to the seat held) or
     * down (2): the room event 1003 in a room message, as the user's own client relays it.
     */
    private ImPacket micEvent(ApiStore store, Room room, String uid, int action) {
        JsonObject content = new JsonObject();
        content.addProperty("action", action);
        content.addProperty("micSeatNum", room.seatOf(uid) + 1);
        content.add("userInfoData", userJson(store, room, uid));
        return roomEvent(room, uid, MIC_EVENT, content);
    }

    /** A room event (type and content, with the room's counts) in a room message about the user. */
    private static ImPacket roomEvent(Room room, String uid, int type, JsonObject content) {
        int onMicro = 0;
        for (String seated : room.seats) {
            if (seated != null) {
                onMicro++;
            }
        }
        content.addProperty("roomId", room.roomId);
        content.addProperty("micDownUserNum", room.members.size() - onMicro);
        content.addProperty("hotNum", room.members.size());
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("content", content.toString());
        JsonObject entity = new JsonObject();
        entity.add("action", event);
        byte[] bytes = entity.toString().getBytes(StandardCharsets.UTF_8);
        RoomMessage message = RoomMessage.newBuilder().setId(UUID.randomUUID().toString()).setFr(uid).setTo(room.roomId)
                .setTime(System.currentTimeMillis())
                .setRaw(ChunkPacket.newBuilder().setData(ByteString.copyFrom(bytes)).setSize(bytes.length).build()).build();
        return ImPacket.newBuilder().setData(message).build();
    }

    /** Sends a room event built under the store's lock once the lock is let go (the relay takes it too). */
    private static void tellRoom(ApiStore store, String uid, String roomId, ImPacket event) {
        if (event != null) {
            MediaChatEndpoints.relay(store, uid, "group", roomId, event);
        }
    }

    /** A room event the user's action causes, told to the room's other members and to the user. */
    private static void tellEveryone(ApiStore store, String uid, String roomId, ImPacket event) {
        tellRoom(store, uid, roomId, event);
        MediaChatEndpoints.relay(store, uid, "single", uid, event);
    }

    private String newKey() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private JsonObject userJson(ApiStore store, Room room, String uid) {
        JsonObject info = new JsonObject();
        ApiStore.User user = store.userByUid(uid);
        if (user != null) {
            for (String field : new String[]{"nickname", "avatar", "sex", "age"}) {
                if (user.profile.has(field)) {
                    info.add(field, user.profile.get(field).deepCopy());
                }
            }
        }
        info.addProperty("uid", uid);
        info.addProperty("isAudioMuted", room.audioMuted.contains(uid));
        info.addProperty("isTextMuted", room.textMuted.contains(uid));
        info.addProperty("ifMicroOn", room.seatOf(uid) >= 0);
        return info;
    }

    private JsonObject commonJson(ApiStore store, Room room, String selfUid) {
        JsonObject data = new JsonObject();
        data.addProperty("roomId", room.roomId);
        data.addProperty("roomTitle", room.title);
        data.addProperty("curBg", room.curBg);
        data.addProperty("showOnMicroFireNum", room.showOnMicroFireNum);
        data.add("masterUserInfo", userJson(store, room, room.masterUid));
        data.add("selfUserInfo", userJson(store, room, selfUid));
        // ChatRoomCommonEntity.relationType: whether the user follows the master (the follow-master button).
        data.addProperty("relationType", RelationEndpoints.relationType(store, selfUid, room.masterUid));
        int onMicro = 0;
        for (String uid : room.seats) {
            if (uid != null) {
                onMicro++;
            }
        }
        data.addProperty("onNum", room.members.size());
        data.addProperty("microDownUserTotalNum", room.members.size() - onMicro);
        data.addProperty("hotNum", room.members.size());
        data.addProperty("roomKey", room.roomKey);
        data.addProperty("heartBeatDuration", 30);
        data.addProperty("heartBeatTimeout", 90);
        return data;
    }
}
