/*
 * Stand-in for the app's API server: the moment endpoints of friend/api/FriendApi. Moments,
 * their comments and likes are kept in memory, newest first; the feeds page with index and count
 * as FriendMomentResponse reads them (list, remain), and each moment carries its author's profile
 * and the asking user's own like (ItemData's keys). A comment or like from another user is a
 * notice to the moment's author, unread until /moment/unread/list gives it, then in the history.
 * The publish gate has no conditions to check here, so every signed-in user may publish. A report of another's
 * moment is kept (who reported which moment); nothing here reviews reports. The author's profile carries the count of
 * the author's moments (ProfileBean.momentCount, which shows the profile's moments box) and the box's thumbnails of the
 * latest ones (momentPicListV2).
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MomentEndpoints implements EndpointGroup {

    /** CommentBean.type of a plain comment on the moment. */
    private static final int PLAIN_COMMENT = 2;
    /** Comments a moment shows in the feed under its text. */
    private static final int FEED_COMMENTS = 3;
    /** Moments the profile's moments box shows, one thumbnail each, in its one row. */
    private static final int PROFILE_PICS = 4;

    private static class Moment {
        final String mid;
        final String uid;
        final JsonObject fields = new JsonObject();
        final List<JsonObject> comments = new ArrayList<>();
        final Set<String> likers = new HashSet<>();

        Moment(String mid, String uid) {
            this.mid = mid;
            this.uid = uid;
        }
    }

    /** Notice types of /moment/unread/list and history. */
    private static final int NOTICE_LIKE = 1;
    private static final int NOTICE_COMMENT = 2;

    /** A like or comment on a user's moment (FriendNoticeResponse's LikeBean / CommentBean keys). */
    private static class Notice {
        final String owner;
        final int type;
        final long at = System.currentTimeMillis() / 1000;
        final JsonObject fields;
        boolean read;

        Notice(String owner, int type, JsonObject fields) {
            this.owner = owner;
            this.type = type;
            this.fields = fields;
        }
    }

    /** By mid, oldest first. */
    private final Map<String, Moment> moments = new LinkedHashMap<>();
    /** Oldest first. */
    private final List<Notice> notices = new ArrayList<>();
    private long nextId = 1;
    /** "reporter uid mid" of each moment reported. */
    private final Set<String> reports = new HashSet<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/moment/canPublish", this::canPublish);
        routes.post("/moment/publish", this::publish);
        routes.post("/moment/home", this::home);
        routes.post("/moment/personal", this::personal);
        routes.post("/moment/detail", this::detail);
        routes.post("/moment/delete", this::delete);
        routes.post("/moment/like/publish", this::like);
        routes.post("/moment/comment/publish", this::comment);
        routes.post("/moment/comment/list", this::commentList);
        routes.post("/moment/comment/delete", this::deleteComment);
        routes.post("/moment/unread/list", this::unreadNotices);
        routes.post("/moment/unread/history", this::noticeHistory);
        routes.post("/moment/report", this::report);
    }

    private Object canPublish(ApiRequest request) throws ApiError {
        request.user();
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        return data;
    }

    /** Multipart: content, lat, lng, mediaType, sid, imageList (JSON [{key, ext}]) and files parts. */
    private Object publish(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String content = request.require("content");
        JsonArray images = new JsonArray();
        String imageList = request.param("imageList");
        if (imageList != null) {
            for (JsonElement e : JsonParser.parseString(imageList).getAsJsonArray()) {
                JsonObject image = new JsonObject();
                String key = e.getAsJsonObject().get("key").getAsString();
                String name = "moment-" + user.uid + "-" + key;
                image.addProperty("guid", ApiServer.fileUrl(name));
                image.addProperty("ext", e.getAsJsonObject().has("ext") ? e.getAsJsonObject().get("ext").getAsString() : "");
                images.add(image);
                for (ApiRequest.FilePart file : request.files("files")) {
                    if (file.fileName.equals(key)) {
                        synchronized (request.store) {
                            user.files.put(name, file.bytes);
                        }
                    }
                }
            }
        }
        synchronized (this) {
            Moment moment = new Moment(String.valueOf(nextId++), user.uid);
            moment.fields.addProperty("content", content);
            moment.fields.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            moment.fields.addProperty("location", request.param("sid") == null ? "" : request.param("sid"));
            moment.fields.addProperty("mediaType", request.intParam("mediaType", 0));
            moment.fields.add("imageList", images);
            moments.put(moment.mid, moment);
            countMoments(request.store, user);
            return toJson(request.store, moment, user);
        }
    }

    /** Fields index, count: everyone's moments, newest first. */
    private Object home(ApiRequest request) throws ApiError {
        return page(request, null);
    }

    /** Fields uid, index, count: one user's moments. */
    private Object personal(ApiRequest request) throws ApiError {
        return page(request, request.require("uid"));
    }

    private Object page(ApiRequest request, String uid) throws ApiError {
        ApiStore.User user = request.user();
        int index = request.intParam("index", 0);
        int count = request.intParam("count", 20);
        JsonArray list = new JsonArray();
        boolean remain;
        synchronized (this) {
            List<Moment> all = new ArrayList<>();
            for (Moment m : moments.values()) {
                if (uid == null || uid.equals(m.uid)) {
                    all.add(0, m);
                }
            }
            for (int i = index; i < Math.min(all.size(), index + count); i++) {
                list.add(toJson(request.store, all.get(i), user));
            }
            remain = index + count < all.size();
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("remain", remain);
        return data;
    }

    private Object detail(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            return toJson(request.store, moment(request), user);
        }
    }

    /** Field mid: only its author deletes a moment. */
    private Object delete(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            Moment moment = moment(request);
            if (!moment.uid.equals(user.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的动态");
            }
            moments.remove(moment.mid);
            countMoments(request.store, user);
        }
        return null;
    }

    /** Field mid: the user reports another's moment (the moment's more menu); the report is kept. */
    private Object report(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        synchronized (this) {
            Moment moment = moment(request);
            if (moment.uid.equals(user.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "不能举报自己的动态");
            }
            reports.add(user.uid + " " + moment.mid);
        }
        return null;
    }

    /** Fields mid, type (1 like, 0 take back). */
    private Object like(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int type = request.intParam("type", 1);
        synchronized (this) {
            Moment moment = moment(request);
            if (type == 1) {
                if (moment.likers.add(user.uid)) {
                    notify(request.store, moment, user, NOTICE_LIKE, null);
                }
            } else {
                moment.likers.remove(user.uid);
            }
        }
        return null;
    }

    /** Fields mid, replyUid (whom a reply answers), content, type (2 a plain comment). */
    private Object comment(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String content = request.require("content");
        int type = request.intParam("type", PLAIN_COMMENT);
        ApiStore.User replied = null;
        if (type != PLAIN_COMMENT) {
            replied = request.store.userByUid(request.require("replyUid"));
            if (replied == null) {
                throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
            }
        }
        synchronized (this) {
            Moment moment = moment(request);
            JsonObject comment = new JsonObject();
            comment.addProperty("mid", moment.mid);
            comment.addProperty("cid", String.valueOf(nextId++));
            comment.addProperty("name", profileString(request.store, user, "nickname"));
            comment.addProperty("avatar", profileString(request.store, user, "avatar"));
            comment.addProperty("uid", user.uid);
            if (replied != null) {
                comment.addProperty("replyUid", replied.uid);
                comment.addProperty("replyName", profileString(request.store, replied, "nickname"));
            }
            comment.addProperty("content", content);
            comment.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            comment.addProperty("type", type);
            moment.comments.add(comment);
            notify(request.store, moment, user, NOTICE_COMMENT, content);
            return comment;
        }
    }

    /** Fields mid, index, count: oldest first. */
    private Object commentList(ApiRequest request) throws ApiError {
        request.user();
        int index = request.intParam("index", 0);
        int count = request.intParam("count", 20);
        synchronized (this) {
            return comments(moment(request), index, count);
        }
    }

    /** Fields mid, cid: the comment's writer or the moment's author removes it. */
    private Object deleteComment(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String cid = request.require("cid");
        synchronized (this) {
            Moment moment = moment(request);
            for (JsonObject c : moment.comments) {
                if (c.get("cid").getAsString().equals(cid)) {
                    if (!user.uid.equals(c.get("uid").getAsString()) && !user.uid.equals(moment.uid)) {
                        throw new ApiError(ApiError.BAD_PARAM, "无权删除该评论");
                    }
                    moment.comments.remove(c);
                    return null;
                }
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "评论不存在");
    }

    /**
     * Field type (1 likes, 2 comments): the unread notices of that type, newest first, which are read from then on;
     * the counts of both types and the time of the oldest given (where the history goes on).
     */
    private Object unreadNotices(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int type = noticeType(request);
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        int likes = 0;
        int comments = 0;
        long oldest = 0;
        synchronized (this) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                Notice n = notices.get(i);
                if (n.read || !n.owner.equals(user.uid)) {
                    continue;
                }
                if (n.type == NOTICE_LIKE) {
                    likes++;
                } else {
                    comments++;
                }
                if (n.type == type) {
                    list.add(n.fields.deepCopy());
                    n.read = true;
                    oldest = n.at;
                }
            }
        }
        data.addProperty("total", likes + comments);
        data.addProperty("likeCount", likes);
        data.addProperty("commentCount", comments);
        data.addProperty("lastUnReadTime", oldest);
        data.add(type == NOTICE_LIKE ? "likeList" : "commentList", list);
        return data;
    }

    /** Fields type, time (0, or the oldest unread given: older ones only), index, count: read notices, newest first. */
    private Object noticeHistory(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int type = noticeType(request);
        long time = request.intParam("time", 0);
        int index = request.intParam("index", 0);
        int count = request.intParam("count", 20);
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                Notice n = notices.get(i);
                if (n.read && n.type == type && n.owner.equals(user.uid) && (time == 0 || n.at < time)) {
                    found.add(n.fields.deepCopy());
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = index; i < Math.min(found.size(), index + count); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("remain", index + count < found.size());
        data.add(type == NOTICE_LIKE ? "likeList" : "commentList", list);
        return data;
    }

    private static int noticeType(ApiRequest request) throws ApiError {
        int type = request.intParam("type", 0);
        if (type != NOTICE_LIKE && type != NOTICE_COMMENT) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误type");
        }
        return type;
    }

    /** A notice to the moment's author, unless the author did it; it says what it is (desc, the line under the name). */
    private void notify(ApiStore store, Moment moment, ApiStore.User from, int type, String content) {
        if (from.uid.equals(moment.uid)) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("mid", moment.mid);
        fields.addProperty("owner", moment.uid);
        fields.addProperty("momentContent", moment.fields.get("content").getAsString());
        JsonArray images = moment.fields.getAsJsonArray("imageList");
        if (images.size() > 0) {
            fields.add("pic", images.get(0).getAsJsonObject().get("guid"));
        }
        fields.addProperty("uid", from.uid);
        fields.addProperty("name", profileString(store, from, "nickname"));
        fields.addProperty("avatar", profileString(store, from, "avatar"));
        if (content != null) {
            fields.addProperty("content", content);
        }
        fields.addProperty("desc", type == NOTICE_LIKE ? "赞了你的动态" : "评论了你的动态");
        fields.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        notices.add(new Notice(moment.uid, type, fields));
    }

    /**
     * The user's profile fields momentCount (how many moments the user has) and momentPicListV2 (ProfileBean's
     * SimpleFriendPicItem for each of the user's latest moments, newest first: its first picture, type 2, or its text,
     * type 1, when it has none).
     */
    private void countMoments(ApiStore store, ApiStore.User user) {
        List<JsonObject> latest = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (m.uid.equals(user.uid)) {
                JsonArray images = m.fields.getAsJsonArray("imageList");
                JsonObject item = new JsonObject();
                item.addProperty("type", images.size() > 0 ? 2 : 1);
                item.addProperty("value", images.size() > 0 ? images.get(0).getAsJsonObject().get("guid").getAsString()
                        : m.fields.get("content").getAsString());
                latest.add(0, item);
            }
        }
        JsonArray pics = new JsonArray();
        latest.stream().limit(PROFILE_PICS).forEach(pics::add);
        synchronized (store) {
            user.profile.addProperty("momentCount", latest.size());
            user.profile.add("momentPicListV2", pics);
        }
    }

    private Moment moment(ApiRequest request) throws ApiError {
        Moment moment = moments.get(request.require("mid"));
        if (moment == null) {
            throw new ApiError(ApiError.BAD_PARAM, "动态不存在");
        }
        return moment;
    }

    private static JsonObject comments(Moment moment, int index, int count) {
        JsonArray list = new JsonArray();
        for (int i = index; i < Math.min(moment.comments.size(), index + count); i++) {
            list.add(moment.comments.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("remain", index + count < moment.comments.size());
        return page;
    }

    private static JsonObject toJson(ApiStore store, Moment moment, ApiStore.User viewer) {
        JsonObject item = moment.fields.deepCopy();
        item.addProperty("mid", moment.mid);
        item.addProperty("likeCount", moment.likers.size());
        item.addProperty("liked", moment.likers.contains(viewer.uid));
        item.addProperty("commentCount", moment.comments.size());
        item.add("commentList", comments(moment, 0, FEED_COMMENTS));
        JsonObject author = new JsonObject();
        ApiStore.User user = store.userByUid(moment.uid);
        author.addProperty("uid", moment.uid);
        if (user != null) {
            author.addProperty("nickname", profileString(store, user, "nickname"));
            author.addProperty("avatar", profileString(store, user, "avatar"));
        }
        item.add("userProfile", author);
        return item;
    }

    /** A profile field, or null (left out of the answer) when the user has none. */
    private static String profileString(ApiStore store, ApiStore.User user, String key) {
        synchronized (store) {
            return user.profile.has(key) ? user.profile.get(key).getAsString() : null;
        }
    }
}
