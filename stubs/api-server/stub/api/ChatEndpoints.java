/*
 * Stand-in for the app's API server: the chat endpoints (ChatApi). /upload keeps the file a chat
 * sends (image, audio) with the sender's files and hands back a URL naming it on this server (the
 * server answers JSON only, so the file itself is not served back);
 * /user/batchQueryStatus tells for each asked uid whether that user is online (signed in: holds an
 * API session); the messages tab's online signal and resume report are taken; a family chat's voice
 * room line is empty.
 */
package stub.api;

import com.google.gson.JsonObject;

public class ChatEndpoints implements EndpointGroup {

    /** IMHelper's CDN directory types (AppUtils.getCDNDirType): 1 avatar, 2 image, 3 audio. */
    private static final String[] DIRS = {"", "avatar", "image", "audio"};

    private long uploads;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/upload", this::upload);
        routes.post("/user/batchQueryStatus", this::batchQueryStatus);
        routes.post("/feed/fake/leftover", this::accepted);
        routes.post("/common/tab/msg", this::accepted);
        routes.post("/group/getVoiceRoomText", this::groupVoiceRoomText);
    }

    /** The messages tab's online signal and its resume report (unReadMsgCount, tabIndex): taken, nothing kept. */
    private Object accepted(ApiRequest request) throws ApiError {
        request.user();
        return null;
    }

    /** Field gid: the family chat's voice room line; no family room is open here, so it is empty. */
    private Object groupVoiceRoomText(ApiRequest request) throws ApiError {
        request.user();
        request.require("gid");
        return "";
    }

    /** Multipart: file, fileType. The data is ChatUploadResourceData: url and the L/M/S/B sizes of an image. */
    private Object upload(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart file = request.file("file");
        int type = request.intParam("fileType", 0);
        if (file == null || file.bytes.length == 0 || type < 1 || type >= DIRS.length) {
            throw new ApiError(ApiError.BAD_PARAM, "上传失败");
        }
        String name;
        synchronized (this) {
            name = DIRS[type] + "-" + user.uid + "-" + (++uploads) + "-" + file.fileName;
        }
        synchronized (request.store) {
            user.files.put(name, file.bytes);
        }
        String url = System.getProperty(ApiServer.BASE_URL_PROPERTY) + "/files/" + name;
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        if (type != 3) {
            for (String size : new String[]{"L", "M", "S", "B"}) {
                data.addProperty(size, url);
            }
        }
        return data;
    }

    /** Field uidList: uids joined by commas. The data maps each known uid to {uid, isOnline}. */
    private Object batchQueryStatus(ApiRequest request) throws ApiError {
        request.user();
        JsonObject data = new JsonObject();
        for (String uid : request.require("uidList").split(",")) {
            ApiStore.User user = request.store.userByUid(uid.trim());
            if (user != null) {
                JsonObject status = new JsonObject();
                status.addProperty("uid", user.uid);
                status.addProperty("isOnline", request.store.hasSession(user) ? 1 : 0);
                data.add(user.uid, status);
            }
        }
        return data;
    }
}
