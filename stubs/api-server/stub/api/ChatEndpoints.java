/*
 * Stand-in for the app's API server: the chat endpoints (ChatApi). /upload keeps the file a chat
 * sends (image, audio) with the sender's files and hands back its URL on this server, which serves it;
 * /user/batchQueryStatus tells for each asked uid whether that user is online (signed in: holds an
 * API session); the messages tab's online signal and resume report are taken; a family chat's voice
 * room line is empty. /feed/daily/preprocess (the fate pop's voice greeting) keeps the clip as /upload
 * does and sends it to each named user as a voice message from the sender over the IM relay.
 */
package stub.api;

import com.galravan.photon.im.message.AudioMessage;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.message.SingleMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatEndpoints implements EndpointGroup {

    /** IMHelper's CDN directory types (AppUtils.getCDNDirType): 1 avatar, 2 image, 3 audio. */
    private static final String[] DIRS = {"", "avatar", "image", "audio"};

    private long uploads;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/upload", this::upload);
        routes.post("/feed/daily/preprocess", this::voiceGreeting);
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
        String url = keep(request, user, type, file);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        if (type != 3) {
            for (String size : new String[]{"L", "M", "S", "B"}) {
                data.addProperty(size, url);
            }
        }
        return data;
    }

    /** Keeps the file with the user's files under a name of its directory type; answers the URL naming it. */
    private String keep(ApiRequest request, ApiStore.User user, int type, ApiRequest.FilePart file) {
        String name;
        synchronized (this) {
            name = DIRS[type] + "-" + user.uid + "-" + (++uploads) + "-" + file.fileName;
        }
        synchronized (request.store) {
            user.files.put(name, file.bytes);
        }
        return ApiServer.fileUrl(name);
    }

    /**
     * Multipart: audioFile, to (uids joined by commas). The clip is kept like an /upload of audio and goes to each
     * named user as a voice message (AudioMessage: url, audioTime in ms) from the sender; the app sends no length,
     * so it is read from the Ogg Opus clip. The data is ChatUploadResourceData: the clip's url.
     */
    private Object voiceGreeting(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart file = request.file("audioFile");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "上传失败");
        }
        List<ApiStore.User> receivers = new ArrayList<>();
        for (String uid : request.require("to").split(",")) {
            ApiStore.User receiver = request.store.userByUid(uid.trim());
            if (receiver == null || receiver == user) {
                throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
            }
            receivers.add(receiver);
        }
        String url = keep(request, user, 3, file);
        AudioMessage audio = AudioMessage.newBuilder().setUrl(url).setAudioTime(oggOpusMillis(file.bytes)).build();
        for (ApiStore.User receiver : receivers) {
            SingleMessage message = SingleMessage.newBuilder().setId(UUID.randomUUID().toString()).setFr(user.uid)
                    .setTo(receiver.uid).setTime(System.currentTimeMillis()).setAudio(audio).build();
            MediaChatEndpoints.relay(request.store, user.uid, "single", receiver.uid, ImPacket.newBuilder().setData(message).build());
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return data;
    }

    /** The length of an Ogg Opus clip: its last page's granule position (48 kHz samples) less the pre-skip; 0 for other data. */
    private static long oggOpusMillis(byte[] b) {
        int head = indexOf(b, "OpusHead");
        for (int i = b.length - 27; i >= 0 && head >= 0 && head + 12 <= b.length; i--) {
            if (b[i] == 'O' && b[i + 1] == 'g' && b[i + 2] == 'g' && b[i + 3] == 'S') {
                long granule = 0;
                for (int k = 7; k >= 0; k--) {
                    granule = (granule << 8) | (b[i + 6 + k] & 0xff);
                }
                int preSkip = (b[head + 10] & 0xff) | (b[head + 11] & 0xff) << 8;
                return Math.max(0, (granule - preSkip) / 48);
            }
        }
        return 0;
    }

    private static int indexOf(byte[] b, String what) {
        outer:
        for (int i = 0; i + what.length() <= b.length; i++) {
            for (int k = 0; k < what.length(); k++) {
                if (b[i + k] != what.charAt(k)) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
