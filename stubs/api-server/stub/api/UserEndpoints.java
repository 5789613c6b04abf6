/*
 * Stand-in for the app's API server: the user endpoints. Registration (/login/register/nickname,
 * /share/verify, /user/register) creates the account LoginEndpoints reserved for a phone with no
 * account; the profile endpoints give and save the fields UserEntity / ProfileBean read (keys as
 * their JSON names; job and hometown are kept as the codes the pickers send and answered as the
 * names in the pickers' own data, res/raw); settings switches, logout, account closure
 * (/login/logoff with the SMS code sent with codeType logoff), phone binding and the update check
 * work on the same store.
 * The voice intro: /voice/template gives the lines to read aloud, /user/upload/voice keeps the
 * recording and puts it into the profile's voice, under review (auditStatus 1). /user/giftWall
 * pages a wall from the gifts GiftPayShareEndpoints recorded: on one's own wall the gifts received
 * (type 1), on another's the gifts one sent them; type 0, the catalogue's gifts the owner has not
 * received. /feed/newUserRecommend offers a new user the accounts of the other sex to greet.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserEndpoints implements EndpointGroup {

    /** Profile text fields /user/register and /user/profile/save take as they come. */
    private static final String[] TEXT_FIELDS = {"nickname", "education", "hometown", "job", "income",
            "manifesto", "datingPurpose"};
    /** SettingConfig.SettingSwitch ids and titles, in the order the settings page lists them. */
    private static final Object[][] SWITCHES = {
            {1, "通知设置", "接收新消息通知"},
            {2, "声音设置", "自动播放语音"},
            {3, "个性化推荐", "根据你的喜好推荐内容"},
            {4, "同乡开关", "向同乡展示你的资料"},
            {5, "视频通话开关", "允许他人向你发起视频通话"},
    };
    private static final String[] NICK_HEADS = {"快乐的", "安静的", "勇敢的", "温柔的", "爱笑的", "迷路的", "追风的", "晚睡的"};
    private static final String[] NICK_TAILS = {"小鹿", "橘子", "星星", "云朵", "海豚", "月亮", "汽水", "树叶"};
    private static final int NICKNAME_COUNT = 10;
    /** RecordWordBean.wordList: the lines the voice-intro screen offers to read aloud. */
    private static final String[] VOICE_TEMPLATES = {"你好，很高兴在这里遇见你。", "我喜欢周末去爬山，也喜欢在家做饭。",
            "如果你也爱听歌，我们可以交换歌单。"};
    private static final int NEW_USER_RECOMMEND_SIZE = 10;
    private static final String INVITE_CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** The error code of an unknown invite code (CompleteUserInfoFragment1 marks the field on it). */
    private static final int INVALID_INVITE_CODE = 410003;

    /** Job codes (IndustryManager reads a sub-industry's name from "id", its code from "name") and city ids (CityUtil) with their names. */
    private static final Map<String, String> JOB_NAMES = new HashMap<>();
    private static final Map<String, String> CITY_NAMES = new HashMap<>();

    static {
        for (JsonElement industry : pickerData("industry.json").getAsJsonObject().getAsJsonArray("industry")) {
            for (JsonElement job : industry.getAsJsonObject().getAsJsonArray("child")) {
                JOB_NAMES.put(job.getAsJsonObject().get("name").getAsString(), job.getAsJsonObject().get("id").getAsString());
            }
        }
        for (JsonElement province : pickerData("citylist.json").getAsJsonArray()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("citys")) {
                CITY_NAMES.put(city.getAsJsonObject().get("id").getAsString(), city.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/login/register/nickname", this::randomNicknames);
        routes.post("/share/verify", this::verifyInviteCode);
        routes.post("/user/register", this::registerUser);
        routes.post("/user/phone/bind", this::bindPhone);
        routes.post("/user/profile/personal", this::personal);
        routes.post("/user/profile/remote", this::remote);
        routes.post("/user/profile/save", this::saveProfile);
        routes.post("/setting/switch/list", this::switchList);
        routes.post("/setting/switch/set", this::setSwitch);
        routes.post("/login/logout", this::logout);
        routes.post("/login/logoff/discription", this::logoffDescription);
        routes.post("/login/logoff", this::logoff);
        routes.post("/common/checkUpdate", this::checkUpdate);
        routes.post("/voice/template", this::voiceTemplates);
        routes.post("/user/upload/voice", this::uploadVoice);
        routes.post("/user/giftWall", this::giftWall);
        routes.post("/feed/newUserRecommend", this::newUserRecommend);
    }

    /** data is a JSON string holding a list of names, as RegisterFemaleViewModel decodes it. */
    private Object randomNicknames(ApiRequest request) {
        JsonArray names = new JsonArray();
        for (int i = 0; i < NICKNAME_COUNT; i++) {
            names.add(NICK_HEADS[random.nextInt(NICK_HEADS.length)] + NICK_TAILS[random.nextInt(NICK_TAILS.length)]);
        }
        return names.toString();
    }

    /** Field code: another account's invite code; an unknown one is refused with the code the old registration marks its field on. */
    private Object verifyInviteCode(ApiRequest request) throws ApiError {
        String code = request.require("code");
        if (request.store.userByInviteCode(code) == null) {
            throw new ApiError(INVALID_INVITE_CODE, "邀请码无效");
        }
        return code.toUpperCase();
    }

    /**
     * Multipart fields of RegisterModel.register: uid and token from the 420000 answer (the old
     * three-step screen has only the uid, and sends the token empty), nickname,
     * birthday (yyyy-MM-dd), sex (M or F), invitecode, height, weight, education, hometown, job,
     * income, and the file part photo. Answers uid and a session token (RegisterResponse).
     */
    private Object registerUser(ApiRequest request) throws ApiError {
        String uid = request.require("uid");
        String registrationToken = request.param("token");
        String nickname = request.require("nickname");
        String birthday = request.require("birthday");
        String sex = request.require("sex");
        if (!"M".equals(sex) && !"F".equals(sex)) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误sex");
        }
        int age = age(birthday);
        String inviteCode = request.param("invitecode");
        if (inviteCode != null && request.store.userByInviteCode(inviteCode) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "邀请码无效");
        }
        int height = request.intParam("height", 0);
        int weight = request.intParam("weight", 0);
        ApiStore.User user = request.store.completeRegistration(uid, registrationToken);
        synchronized (request.store) {
            JsonObject profile = user.profile;
            profile.addProperty("nickname", nickname);
            profile.addProperty("birthday", birthday);
            profile.addProperty("age", age);
            profile.addProperty("sex", sex);
            profile.addProperty("height", height);
            profile.addProperty("weight", weight);
            for (String field : TEXT_FIELDS) {
                String value = request.param(field);
                if (value != null) {
                    profile.addProperty(field, value);
                }
            }
            profile.addProperty("inviteCode", newInviteCode(request.store));
            ApiRequest.FilePart photo = request.file("photo");
            if (photo != null) {
                String name = "avatar-" + user.uid + "-" + photo.fileName;
                user.files.put(name, photo.bytes);
                profile.addProperty("avatar", ApiServer.fileUrl(name));
                // The user's own photos (UserEntity's avatar list) start with it, pending review.
                JsonObject first = new JsonObject();
                first.addProperty("path", ApiServer.fileUrl(name));
                first.addProperty("auditStatus", 0);
                JsonArray photos = new JsonArray();
                photos.add(first);
                profile.add("photos", photos);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", request.store.newSession(user));
        return data;
    }

    /** Fields of LoginParamBean: phone and smscode (the code sent to that phone). */
    private Object bindPhone(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String phone = request.require("phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号格式错误");
        }
        if (!request.store.useSmsCode(phone, request.require("smscode"))) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        if (!request.store.bindPhone(user, phone)) {
            throw new ApiError(ApiError.BAD_PARAM, "该手机号已绑定其他账号");
        }
        return phone;
    }

    private Object personal(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data = profileOf(request.store, user);
        data.addProperty("mobile", user.phone);
        return data;
    }

    /** Field remoteUid: another user's profile, without the phone, with the viewer's greeting state. */
    private Object remote(ApiRequest request) throws ApiError {
        ApiStore.User viewer = request.user();
        ApiStore.User other = request.store.userByUid(request.require("remoteUid"));
        if (other == null) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        JsonObject data = profileOf(request.store, other);
        // UserEntity.firstAccostType, from the first greeting between the two (/settle/accost):
        // 1 the viewer greeted them, 2 they greeted the viewer, 0 none.
        int accost = 0;
        for (String[] greeting : HomeEndpoints.greetings(request.store)) {
            if (greeting[0].equals(viewer.uid) && greeting[1].equals(other.uid)) {
                accost = 1;
                break;
            } else if (greeting[0].equals(other.uid) && greeting[1].equals(viewer.uid)) {
                accost = 2;
                break;
            }
        }
        data.addProperty("firstAccostType", accost);
        // UserEntity.relationType: the viewer's follows and blocks with them (/relation/follow, /relation/block).
        data.addProperty("relationType", RelationEndpoints.relationType(request.store, viewer.uid, other.uid));
        // ProfileBean.coverVideoFeedUrlList: the covers of their videos (VideoFeedEndpoints), for the video strip.
        JsonArray covers = new JsonArray();
        VideoFeedEndpoints.covers(request.store, other.uid).forEach(covers::add);
        data.add("coverVideoFeedUrlList", covers);
        return data;
    }

    /**
     * Multipart fields of EditProfileRepository: photos (JSON list of the avatar entries, an
     * uploaded one with its path cleared and its file name as key), the text fields, birthday,
     * height, weight, and the file parts uploadPhotos (one a new photo), whose URL becomes that entry's path.
     * Only the fields sent change.
     */
    private Object saveProfile(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String birthday = request.param("birthday");
        int age = birthday == null ? -1 : age(birthday);
        int height = request.intParam("height", -1);
        int weight = request.intParam("weight", -1);
        JsonArray photos = null;
        String photosJson = request.param("photos");
        if (photosJson != null && !"null".equals(photosJson)) {
            try {
                JsonElement parsed = JsonParser.parseString(photosJson);
                if (!parsed.isJsonArray()) {
                    throw new ApiError(ApiError.BAD_PARAM, "参数错误photos");
                }
                photos = parsed.getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "参数错误photos");
            }
        }
        synchronized (request.store) {
            JsonObject profile = user.profile;
            for (String field : TEXT_FIELDS) {
                String value = request.param(field);
                if (value != null) {
                    profile.addProperty(field, value);
                }
            }
            if (birthday != null) {
                profile.addProperty("birthday", birthday);
                profile.addProperty("age", age);
            }
            if (height > 0) {
                profile.addProperty("height", height);
            }
            if (weight > 0) {
                profile.addProperty("weight", weight);
            }
            for (ApiRequest.FilePart upload : request.files("uploadPhotos")) {
                String name = "photo-" + user.uid + "-" + upload.fileName;
                user.files.put(name, upload.bytes);
                // Its entry in photos names the upload by its file name (key), with the path cleared.
                for (JsonElement entry : photos == null ? new JsonArray() : photos) {
                    if (entry.isJsonObject() && entry.getAsJsonObject().has("key") && !entry.getAsJsonObject().has("path")
                            && upload.fileName.equals(entry.getAsJsonObject().get("key").getAsString())) {
                        entry.getAsJsonObject().addProperty("path", ApiServer.fileUrl(name));
                    }
                }
            }
            if (photos != null) {
                profile.add("photos", photos);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("toast", "保存成功");
        return data;
    }

    /** PageEntity of SwitchSettingEntity: every switch with the user's status. */
    private Object switchList(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray list = new JsonArray();
        synchronized (request.store) {
            for (Object[] s : SWITCHES) {
                JsonObject item = new JsonObject();
                int id = (Integer) s[0];
                item.addProperty("id", id);
                item.addProperty("name", (String) s[1]);
                item.addProperty("desc", (String) s[2]);
                Integer status = user.switches.get(id);
                item.addProperty("status", status == null ? 1 : status);
                list.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("index", 0);
        page.addProperty("pageSize", list.size());
        page.addProperty("morePage", false);
        return page;
    }

    /** Fields switchId and switchType (the status to set). */
    private Object setSwitch(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int id = request.intParam("switchId", 0);
        boolean known = false;
        for (Object[] s : SWITCHES) {
            known |= (Integer) s[0] == id;
        }
        if (!known) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误switchId");
        }
        int status = request.intParam("switchType", -1);
        if (status < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误switchType");
        }
        synchronized (request.store) {
            user.switches.put(id, status);
        }
        return null;
    }

    private Object logout(ApiRequest request) throws ApiError {
        request.user();
        request.store.endSession(request.sessionToken());
        return null;
    }

    /** The keys desc and rule LogoffHomePresenterImpl reads. */
    private Object logoffDescription(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data = new JsonObject();
        data.addProperty("desc", "注销后，账号" + user.uid + "的资料、好友与聊天记录将被删除且无法恢复。");
        data.addProperty("rule", "1. 账号内无未完成的订单与未提现的收益；\n2. 注销需验证绑定手机号" + maskPhone(user.phone) + "。");
        return data;
    }

    /** Field smscode: the code sent to the user's own phone (codeType logoff). */
    private Object logoff(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        if (!request.store.useSmsCode(user.phone, request.require("smscode"))) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        request.store.deleteUser(user);
        return null;
    }

    /** The release the store offers, or no data when there is none. */
    private Object checkUpdate(ApiRequest request) {
        return request.store.appUpdate();
    }

    private Object voiceTemplates(ApiRequest request) throws ApiError {
        request.user();
        JsonArray words = new JsonArray();
        for (String word : VOICE_TEMPLATES) {
            words.add(word);
        }
        JsonObject data = new JsonObject();
        data.add("wordList", words);
        return data;
    }

    /** Multipart fields of RecordAudioRepository: voiceDuration (ms) and the file part voiceFile. */
    private Object uploadVoice(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart file = request.file("voiceFile");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数voiceFile");
        }
        int duration = request.intParam("voiceDuration", 0);
        if (duration <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误voiceDuration");
        }
        synchronized (request.store) {
            String name = "voice-" + user.uid + "-" + file.fileName;
            user.files.put(name, file.bytes);
            JsonObject voice = new JsonObject();
            voice.addProperty("voiceUrl", ApiServer.fileUrl(name));
            voice.addProperty("voiceDuration", duration);
            voice.addProperty("auditStatus", 1);
            user.profile.add("voice", voice);
        }
        return null;
    }

    /** Fields remoteUid (the wall's owner), type (1 lit, 0 unlit), index, count: GiftWallListBean. */
    private Object giftWall(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String ownerUid = request.param("remoteUid");
        ApiStore.User owner = ownerUid == null ? user : request.store.userByUid(ownerUid);
        if (owner == null) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        boolean lit = request.intParam("type", 0) == 1;
        int index = Math.max(0, request.intParam("index", 0));
        int count = Math.max(1, request.intParam("count", 20));
        Map<String, JsonObject> byGift = new LinkedHashMap<>();
        Set<String> received = new HashSet<>();
        synchronized (request.store) {
            for (GiftPayShareEndpoints.SentGift sent : GiftPayShareEndpoints.giftsSent(request.store)) {
                if (!sent.remoteId.equals(owner.uid)) {
                    continue;
                }
                received.add(sent.giftId);
                if (owner != user && !sent.uid.equals(user.uid)) {
                    continue;
                }
                JsonObject item = byGift.computeIfAbsent(sent.giftId, id -> giftItem(id));
                item.addProperty("count", item.get("count").getAsInt() + sent.num);
                ApiStore.User sender = request.store.userByUid(sent.uid);
                if (sender != null && sender.profile.has("avatar")) {
                    item.addProperty("avatar", sender.profile.get("avatar").getAsString());
                }
            }
        }
        List<JsonObject> all = new ArrayList<>();
        if (lit) {
            all.addAll(byGift.values());
        } else {
            for (String[] g : GiftPayShareEndpoints.GIFTS) {
                if (!received.contains(g[0])) {
                    all.add(giftItem(g[0]));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = index; i < Math.min(all.size(), index + count); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("index", index + list.size());
        page.addProperty("count", count);
        page.addProperty("remain", index + list.size() < all.size());
        JsonObject data = new JsonObject();
        data.add("pageInfo", page);
        data.addProperty("totalCount", all.size());
        return data;
    }

    /** Fields lng, lat (may be absent): SayHiBean, up to NEW_USER_RECOMMEND_SIZE users of the other sex. */
    private Object newUserRecommend(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonArray list = new JsonArray();
        synchronized (request.store) {
            String sex = user.profile.has("sex") ? user.profile.get("sex").getAsString() : "";
            for (ApiStore.User other : request.store.users()) {
                JsonObject profile = other.profile;
                if (list.size() == NEW_USER_RECOMMEND_SIZE || other == user || !profile.has("sex")
                        || profile.get("sex").getAsString().equals(sex)) {
                    continue;
                }
                JsonObject card = new JsonObject();
                card.addProperty("uid", other.uid);
                for (String field : new String[]{"nickname", "sex", "avatar", "age"}) {
                    if (profile.has(field)) {
                        card.add(field, profile.get(field));
                    }
                }
                card.addProperty("desc", profile.has("manifesto") ? profile.get("manifesto").getAsString() : "");
                card.addProperty("online", request.store.hasSession(other));
                list.add(card);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A wall entry of the catalogue's gift, with no count yet (GiftWallSingleItemBean). */
    private static JsonObject giftItem(String giftId) {
        JsonObject item = new JsonObject();
        for (String[] g : GiftPayShareEndpoints.GIFTS) {
            if (g[0].equals(giftId)) {
                item.addProperty("name", g[1]);
            }
        }
        item.addProperty("pic", System.getProperty(ApiServer.BASE_URL_PROPERTY) + GiftPayShareEndpoints.giftPicture(giftId));
        item.addProperty("count", 0);
        return item;
    }

    private static JsonObject profileOf(ApiStore store, ApiStore.User user) {
        JsonObject data;
        synchronized (store) {
            data = user.profile.deepCopy();
        }
        data.addProperty("uid", user.uid);
        if (data.has("job")) {
            data.addProperty("job", JOB_NAMES.get(data.get("job").getAsString()));
        }
        if (data.has("hometown")) {
            data.addProperty("hometown", CITY_NAMES.get(data.get("hometown").getAsString()));
        }
        // UserEntity.isOnline: signed in somewhere, as the chat's online status has it.
        data.addProperty("isOnline", store.hasSession(user) ? 1 : 0);
        return data;
    }

    /** A picker's data file of the app (res/raw), read from the project's root, where the tests and the stand-in alone run. */
    private static JsonElement pickerData(String name) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("src/main/res/raw", name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int age(String birthday) throws ApiError {
        try {
            LocalDate date = LocalDate.parse(birthday);
            int years = Period.between(date, LocalDate.now()).getYears();
            if (years < 18 || years > 100) {
                throw new ApiError(ApiError.BAD_PARAM, "年龄需在18岁以上");
            }
            return years;
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误birthday");
        }
    }

    private String newInviteCode(ApiStore store) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(INVITE_CODE_CHARS.charAt(random.nextInt(INVITE_CODE_CHARS.length())));
            }
            code = sb.toString();
        } while (store.userByInviteCode(code) != null);
        return code;
    }

    private static String maskPhone(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "";
    }
}
