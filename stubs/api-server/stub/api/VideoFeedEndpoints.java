/*
 * Stand-in for the app's API server: the short-video endpoints of app/videofeed/api/VideoFeedApi. Published videos
 * (the video and cover files, the description) are kept in memory, newest first; the feeds page as PageEntity
 * (list, index of the next page, pageSize, morePage) of VideoFeedBean (videoId, userInfo, videoInfo). The
 * watch-to-earn red packet pays each step (redEnvelopeNum) once a user. /video/getChatVideoInfo gives the video-call
 * invite of a video's author (VideoFeedRecommendDialogEntity: the author, the seconds it waits). covers() gives a
 * user's video covers to the profile (UserEndpoints). The state belongs to the ApiStore of the running server.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class VideoFeedEndpoints implements EndpointGroup {

    /** Longest video the publish screen lets the user pick, in seconds. */
    private static final int LENGTH_LIMIT = 60;
    /** Seconds the video-call invite of a video's author waits for an answer. */
    private static final int CHAT_INVITE_SECONDS = 10;

    private static class Video {
        final String id;
        final String uid;
        final JsonObject info = new JsonObject();

        Video(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    /** The videos of one server (guarded by itself). */
    private static class State {
        /** Oldest first. */
        final List<Video> videos = new ArrayList<>();
        /** uid:step of the red packet steps paid. */
        final Set<String> redEnvelopes = new HashSet<>();
        long nextId = 1;
    }

    private static final Map<ApiStore, State> STATES = new WeakHashMap<>();

    private static State state(ApiStore store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, s -> new State());
        }
    }

    /** The covers of one user's videos, newest first (the profile's coverVideoFeedUrlList). */
    static List<String> covers(ApiStore store, String uid) {
        List<String> covers = new ArrayList<>();
        State state = state(store);
        synchronized (state) {
            for (int i = state.videos.size() - 1; i >= 0; i--) {
                if (state.videos.get(i).uid.equals(uid)) {
                    covers.add(state.videos.get(i).info.get("videoCoverPath").getAsString());
                }
            }
        }
        return covers;
    }

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/video/prePublish", this::prePublish);
        routes.post("/video/publish", this::publish);
        routes.post("/video/getOtherFeeds", this::otherFeeds);
        routes.post("/video/getOwnFeeds", this::ownFeeds);
        routes.post("/video/del", this::delete);
        routes.post("/video/getRedEnvelope", this::redEnvelope);
        routes.post("/video/getChatVideoInfo", this::chatVideoInfo);
    }

    /** The publish limits, as a JSON string (FeedHomeViewModel reads publisVedioLengthLimit). */
    private Object prePublish(ApiRequest request) throws ApiError {
        request.user();
        JsonObject limits = new JsonObject();
        limits.addProperty("publisVedioLengthLimit", LENGTH_LIMIT);
        return limits.toString();
    }

    /** Multipart: videoFile, videoCoverFile and videoDesc. */
    private Object publish(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart video = request.file("videoFile");
        ApiRequest.FilePart cover = request.file("videoCoverFile");
        if (video == null || cover == null) {
            throw new ApiError(ApiError.BAD_PARAM, "请上传视频和封面");
        }
        State state = state(request.store);
        synchronized (state) {
            Video v = new Video(String.valueOf(state.nextId++), user.uid);
            String path = "video-" + v.id + "-" + video.fileName;
            String coverPath = "video-cover-" + v.id + ".jpg";
            synchronized (request.store) {
                user.files.put(path, video.bytes);
                user.files.put(coverPath, cover.bytes);
            }
            v.info.addProperty("videoPath", ApiServer.fileUrl(path));
            v.info.addProperty("videoCoverPath", ApiServer.fileUrl(coverPath));
            v.info.addProperty("publishVideoDesc", request.param("videoDesc") == null ? "" : request.param("videoDesc"));
            v.info.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            state.videos.add(v);
        }
        return null;
    }

    /** Fields index, count: the videos of everyone but the asking user. */
    private Object otherFeeds(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        return page(request, v -> !v.uid.equals(user.uid));
    }

    /** Fields remoteUid, index, count: one user's videos. */
    private Object ownFeeds(ApiRequest request) throws ApiError {
        request.user();
        String uid = request.require("remoteUid");
        return page(request, v -> v.uid.equals(uid));
    }

    private Object page(ApiRequest request, java.util.function.Predicate<Video> filter) throws ApiError {
        int index = request.intParam("index", 0);
        int count = request.intParam("count", 10);
        JsonArray list = new JsonArray();
        int total = 0;
        State state = state(request.store);
        synchronized (state) {
            for (int i = state.videos.size() - 1; i >= 0; i--) {
                Video v = state.videos.get(i);
                if (!filter.test(v)) {
                    continue;
                }
                if (total >= index && total < index + count) {
                    list.add(toJson(request.store, v));
                }
                total++;
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("index", index + list.size());
        page.addProperty("pageSize", count);
        page.addProperty("morePage", index + list.size() < total);
        return page;
    }

    /** Field videoId: only its publisher deletes a video. */
    private Object delete(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String id = request.require("videoId");
        State state = state(request.store);
        synchronized (state) {
            for (Video v : state.videos) {
                if (v.id.equals(id)) {
                    if (!v.uid.equals(user.uid)) {
                        throw new ApiError(ApiError.BAD_PARAM, "只能删除自己的视频");
                    }
                    state.videos.remove(v);
                    return null;
                }
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "视频不存在");
    }

    /** Field redEnvelopeNum (the step reached); answers the toast as a JSON string. */
    private Object redEnvelope(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int step = request.intParam("redEnvelopeNum", 0);
        State state = state(request.store);
        synchronized (state) {
            if (!state.redEnvelopes.add(user.uid + ":" + step)) {
                throw new ApiError(ApiError.BAD_PARAM, "红包已领取");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("toast", "观看奖励已到账");
        return data.toString();
    }

    /** Field remoteUid: the author of a published video, who invites the watcher to a video call. */
    private Object chatVideoInfo(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String remoteUid = request.require("remoteUid");
        Video published = null;
        State state = state(request.store);
        synchronized (state) {
            for (Video v : state.videos) {
                if (v.uid.equals(remoteUid)) {
                    published = v;
                }
            }
        }
        if (published == null || remoteUid.equals(user.uid)) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", toJson(request.store, published).get("userInfo"));
        data.addProperty("countDownSec", CHAT_INVITE_SECONDS);
        return data;
    }

    private static JsonObject toJson(ApiStore store, Video v) {
        JsonObject bean = new JsonObject();
        bean.addProperty("videoId", v.id);
        bean.add("videoInfo", v.info.deepCopy());
        JsonObject author = new JsonObject();
        author.addProperty("uid", v.uid);
        ApiStore.User user = store.userByUid(v.uid);
        if (user != null) {
            synchronized (store) {
                for (String key : new String[]{"nickname", "avatar", "sex", "age"}) {
                    if (user.profile.has(key)) {
                        author.add(key, user.profile.get(key));
                    }
                }
            }
        }
        bean.add("userInfo", author);
        return bean;
    }
}
