/*
 * Stand-in for the app's API server: the family endpoints of app/family/api/FamilyApi. Families are kept in memory
 * with their members and roles (FamilyInfoActivity's: 10 head, 40 member, 90 a visitor), each member's daily
 * sign-in and push switch. A user is in one family at most, and the user's profile carries it as groupInfo
 * (UserEntity's, which the profile page opens, with the user's role, which the family chat's member menu reads).
 * The head may kick a member out (/group/member/kick): the member leaves as on a quit and is told with the server
 * message GroupChatPresenterImpl reads (arg1 11, relationType 2). There is no review here: a family exists once it is created, and a
 * join is taken at once, the applicant told from the head as on an approval (message 11, relationType 1, with the family as its
 * profile's groupInfo), and so is the head of a new family. A disbanding is told to each member (message 13, with the family).
 * /group/profile/simple answers the same family fields as /group/profile/full.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FamilyEndpoints implements EndpointGroup {

    private static final int HEAD = 10;
    private static final int MEMBER = 40;
    private static final int VISITOR = 90;
    /** The app's codes: one family per user; the family is gone. */
    private static final int ONLY_ONE_FAMILY = 490009;
    private static final int NO_FAMILY = 490010;
    private static final int MAX_MEMBERS = 100;
    /** FamilyInfoViewModel.GROUP_PUSH_ID. */
    private static final int PUSH_SWITCH = 1;

    private static class Family {
        final String gid;
        String name;
        String manifesto;
        JsonArray photos = new JsonArray();
        /** uid to role, in joining order. */
        final Map<String, Integer> roles = new LinkedHashMap<>();
        /** uid to the day of the last sign-in. */
        final Map<String, LocalDate> signed = new HashMap<>();
        final Map<String, Integer> pushSwitch = new HashMap<>();
        final Set<String> invited = new HashSet<>();

        Family(String gid) {
            this.gid = gid;
        }
    }

    private final Map<String, Family> families = new LinkedHashMap<>();
    private long nextGid = 30001;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/group/create/auth", this::createAuth);
        routes.post("/group/create", this::create);
        routes.post("/group/update", this::update);
        routes.post("/group/profile/full", this::profile);
        // UserApi's GroupEntity of a family (ProfileManager's group cache, the family chat, the edit form).
        routes.post("/group/profile/simple", this::profile);
        routes.post("/group/join", this::join);
        routes.post("/group/member/quit", this::quit);
        routes.post("/group/member/kick", this::kick);
        routes.post("/group/sign", this::sign);
        routes.post("/group/dismiss", this::dismiss);
        routes.post("/group/member/invite", this::invite);
        routes.post("/group/switch/set", this::setSwitch);
    }

    /** FamilyCreateCheckResponse: a user not in a family may create one. */
    private Object createAuth(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data = new JsonObject();
        synchronized (this) {
            data.addProperty("authorized", familyOf(user.uid) == null);
        }
        data.addProperty("info", "每位用户只能加入一个家族");
        data.addProperty("tip", "退出当前家族后可创建新家族");
        data.addProperty("masterProfitDesc", "族长可获得家族成员收益分成");
        return data;
    }

    /** Multipart: name, manifesto and the uploadPhotos file parts; answers the new gid. */
    private Object create(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String name = request.require("name");
        String manifesto = request.require("manifesto");
        ApiRequest.FilePart photo = request.file("uploadPhotos");
        if (photo == null) {
            throw new ApiError(ApiError.BAD_PARAM, "请上传家族头像");
        }
        JsonObject notice;
        String gid;
        synchronized (this) {
            if (familyOf(user.uid) != null) {
                throw new ApiError(ONLY_ONE_FAMILY, "只能加入一个家族");
            }
            Family family = new Family(String.valueOf(nextGid++));
            family.name = name;
            family.manifesto = manifesto;
            family.photos.add(savePhoto(request.store, user, family, photo));
            family.roles.put(user.uid, HEAD);
            families.put(family.gid, family);
            setGroupInfo(request.store, user.uid, family);
            gid = family.gid;
            notice = joinedNotice(request.store, user);
        }
        MediaChatEndpoints.push(request.store, user.uid, user.uid, 11, notice);
        return gid;
    }

    /** Multipart: gid, name, manifesto, photos (JSON of the kept AvatarEntity list), uploadPhotos; the head only. */
    private Object update(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String name = request.require("name");
        String manifesto = request.require("manifesto");
        synchronized (this) {
            Family family = family(request);
            if (family.roles.get(user.uid) == null || family.roles.get(user.uid) != HEAD) {
                throw new ApiError(ApiError.BAD_PARAM, "只有族长可以修改家族资料");
            }
            ApiRequest.FilePart photo = request.file("uploadPhotos");
            String kept = request.param("photos");
            if (photo != null) {
                family.photos = new JsonArray();
                family.photos.add(savePhoto(request.store, user, family, photo));
            } else if (kept != null) {
                family.photos = JsonParser.parseString(kept).getAsJsonArray();
            }
            family.name = name;
            family.manifesto = manifesto;
            for (String uid : family.roles.keySet()) {
                setGroupInfo(request.store, uid, family);
            }
        }
        return null;
    }

    /** Field gid: FamilyInfoResponse, with the asking user's role, sign-in and switches. */
    private Object profile(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            Family family = family(request);
            Integer role = family.roles.get(user.uid);
            JsonObject data = new JsonObject();
            data.addProperty("gid", family.gid);
            data.addProperty("name", family.name);
            data.addProperty("manifesto", family.manifesto);
            data.addProperty("grade", 1);
            data.addProperty("weekRanking", -1);
            data.addProperty("globalRanking", -1);
            data.addProperty("memberCount", family.roles.size());
            data.addProperty("maxMemberCount", MAX_MEMBERS);
            data.addProperty("role", role == null ? VISITOR : role);
            data.add("photos", family.photos.deepCopy());
            data.addProperty("signed", LocalDate.now().equals(family.signed.get(user.uid)));
            JsonArray members = new JsonArray();
            for (Map.Entry<String, Integer> m : family.roles.entrySet()) {
                ApiStore.User member = request.store.userByUid(m.getKey());
                JsonObject profile = new JsonObject();
                profile.addProperty("uid", m.getKey());
                if (member != null) {
                    synchronized (request.store) {
                        for (String key : new String[]{"nickname", "avatar"}) {
                            if (member.profile.has(key)) {
                                profile.add(key, member.profile.get(key));
                            }
                        }
                    }
                }
                JsonObject info = new JsonObject();
                info.add("userProfile", profile);
                info.addProperty("role", m.getValue());
                members.add(info);
            }
            data.add("members", members);
            if (role != null) {
                JsonArray switches = new JsonArray();
                JsonObject push = new JsonObject();
                push.addProperty("id", PUSH_SWITCH);
                push.addProperty("name", "家族消息通知");
                push.addProperty("status", family.pushSwitch.getOrDefault(user.uid, 1));
                switches.add(push);
                data.add("switchStatus", switches);
            }
            return data;
        }
    }

    private Object join(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject notice;
        String head;
        synchronized (this) {
            Family family = family(request);
            if (familyOf(user.uid) != null) {
                throw new ApiError(ONLY_ONE_FAMILY, "只能加入一个家族");
            }
            if (family.roles.size() >= MAX_MEMBERS) {
                throw new ApiError(ApiError.BAD_PARAM, "家族成员已满");
            }
            head = family.roles.keySet().iterator().next(); // its creator, the first to join
            family.roles.put(user.uid, MEMBER);
            family.invited.remove(user.uid);
            setGroupInfo(request.store, user.uid, family);
            notice = joinedNotice(request.store, user);
        }
        MediaChatEndpoints.push(request.store, head, user.uid, 11, notice);
        return null;
    }

    /** The head cannot quit; the family is dismissed instead. */
    private Object quit(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            Family family = family(request);
            Integer role = member(family, user);
            if (role == HEAD) {
                throw new ApiError(ApiError.BAD_PARAM, "族长不能退出家族");
            }
            family.roles.remove(user.uid);
            family.signed.remove(user.uid);
            family.pushSwitch.remove(user.uid);
            setGroupInfo(request.store, user.uid, null);
        }
        return null;
    }

    /** Fields gid, remoteUid (ChatApi.kickOffFromGroup): the head removes a member, who is told (message 11). */
    private Object kick(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String remoteUid = request.require("remoteUid");
        JsonObject notice = new JsonObject();
        synchronized (this) {
            Family family = family(request);
            if (member(family, user) != HEAD) {
                throw new ApiError(ApiError.BAD_PARAM, "只有族长可以踢人");
            }
            Integer role = family.roles.get(remoteUid);
            if (role == null || role == HEAD) {
                throw new ApiError(ApiError.BAD_PARAM, "对方不是该家族成员");
            }
            family.roles.remove(remoteUid);
            family.signed.remove(remoteUid);
            family.pushSwitch.remove(remoteUid);
            setGroupInfo(request.store, remoteUid, null);
            notice.addProperty("relationType", 2);
            notice.add("groupInfo", brief(family));
        }
        MediaChatEndpoints.push(request.store, user.uid, remoteUid, 11, notice);
        return null;
    }

    private Object sign(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            Family family = family(request);
            member(family, user);
            if (LocalDate.now().equals(family.signed.get(user.uid))) {
                throw new ApiError(ApiError.BAD_PARAM, "今日已签到");
            }
            family.signed.put(user.uid, LocalDate.now());
        }
        return null;
    }

    private Object dismiss(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject group;
        Set<String> members;
        synchronized (this) {
            Family family = family(request);
            if (member(family, user) != HEAD) {
                throw new ApiError(ApiError.BAD_PARAM, "只有族长可以解散家族");
            }
            families.remove(family.gid);
            for (String uid : family.roles.keySet()) {
                setGroupInfo(request.store, uid, null);
            }
            members = family.roles.keySet();
            group = brief(family);
        }
        for (String uid : members) {
            MediaChatEndpoints.push(request.store, user.uid, uid, 13, group);
        }
        return null;
    }

    /** Fields gid, remoteUids (comma-separated): members invite users who are in no family. */
    private Object invite(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String[] uids = request.require("remoteUids").split(",");
        synchronized (this) {
            Family family = family(request);
            member(family, user);
            for (String uid : uids) {
                if (request.store.userByUid(uid.trim()) == null) {
                    throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
                }
                if (familyOf(uid.trim()) != null) {
                    throw new ApiError(ONLY_ONE_FAMILY, "对方已加入家族");
                }
            }
            for (String uid : uids) {
                family.invited.add(uid.trim());
            }
        }
        return null;
    }

    /** Fields gid, switchId, switchType (the new status). */
    private Object setSwitch(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        if (request.intParam("switchId", 0) != PUSH_SWITCH) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误switchId");
        }
        int status = request.intParam("switchType", 1);
        synchronized (this) {
            Family family = family(request);
            member(family, user);
            family.pushSwitch.put(user.uid, status > 0 ? 1 : 0);
        }
        return null;
    }

    private Family family(ApiRequest request) throws ApiError {
        Family family = families.get(request.require("gid"));
        if (family == null) {
            throw new ApiError(NO_FAMILY, "家族不存在或已解散");
        }
        return family;
    }

    /** The user's role in the family; one who is not in it gets an error. */
    private static int member(Family family, ApiStore.User user) throws ApiError {
        Integer role = family.roles.get(user.uid);
        if (role == null) {
            throw new ApiError(ApiError.BAD_PARAM, "你不是该家族成员");
        }
        return role;
    }

    private Family familyOf(String uid) {
        for (Family family : families.values()) {
            if (family.roles.containsKey(uid)) {
                return family;
            }
        }
        return null;
    }

    /** The user's profile field groupInfo (gid, name, photos), or none. */
    /** Message 11's body for a user now in a family: relationType 1, with the groupInfo its profile holds. */
    private static JsonObject joinedNotice(ApiStore store, ApiStore.User user) {
        JsonObject notice = new JsonObject();
        notice.addProperty("relationType", 1);
        synchronized (store) {
            notice.add("groupInfo", user.profile.get("groupInfo").deepCopy());
        }
        return notice;
    }

    /** The family as a kick (message 11) and a disbanding (message 13) name it: gid and name. */
    private static JsonObject brief(Family family) {
        JsonObject group = new JsonObject();
        group.addProperty("gid", family.gid);
        group.addProperty("name", family.name);
        return group;
    }

    private static void setGroupInfo(ApiStore store, String uid, Family family) {
        ApiStore.User user = store.userByUid(uid);
        if (user == null) {
            return;
        }
        synchronized (store) {
            if (family == null) {
                user.profile.remove("groupInfo");
                return;
            }
            JsonObject info = new JsonObject();
            info.addProperty("gid", family.gid);
            info.addProperty("name", family.name);
            info.add("photos", family.photos.deepCopy());
            info.addProperty("role", family.roles.get(uid));
            user.profile.add("groupInfo", info);
        }
    }

    private static JsonElement savePhoto(ApiStore store, ApiStore.User user, Family family, ApiRequest.FilePart photo) {
        String path = "family-" + family.gid + "-" + photo.fileName;
        synchronized (store) {
            user.files.put(path, photo.bytes);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("path", ApiServer.fileUrl(path));
        // No review here: the photo is approved (GroupEntity shows only approved photos).
        entry.addProperty("auditStatus", 1);
        return entry;
    }
}
