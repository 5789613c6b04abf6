/*
 * Stand-in for the app's API server: the verification endpoints. Real-name check: /certification/start/verify
 * opens a check for the name and ID number (the profile's certificationAuthStatus goes to 1, pending) and gives the
 * bizId and verifyToken the identity SDK is started with; the identity service the SDK's stand-in (RPVerify) asks,
 * /rpverify/identity/verify, passes a token it gave for an open check, once (AUDIT_PASS), and refuses any other
 * (AUDIT_NOT); /certification/end/verify closes a check of this user that passed (status 3, verified) and refuses one
 * that did not. Real-person check (AuthApi): /realman/upload/auth keeps the face personId, /realman/compare/result the
 * comparison's outcome, both in the profile's realman object (UserRealManEntity); /realman/upload/photo keeps a new
 * avatar as a photo pending review (auditStatus 0). The face certification server (HttpClient of the face SDK,
 * /v1/certification/*, answers its ResultBean as data): upload keeps an image under a new guid (the image store
 * stands for the image host too: a photo's path names such a guid), register makes a person of the uploaded images
 * its faces name, compare scores an image (by file, or by the guid an image URL ends in) against a person's
 * images: 1 when it is one of them, byte for byte, else 0.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import elrefen.MNImage;
import elrefen.MNImagesMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CertEndpoints implements EndpointGroup {

    /** UserEntity.certificationAuthStatus: 1 pending, 3 verified. */
    private static final int CERT_PENDING = 1;
    private static final int CERT_VERIFIED = 3;

    /** The face server's success code (ResultBean.code); anything else is a refusal. */
    private static final int FACE_OK = 10000;
    private static final int FACE_NO_PERSON = 20001;
    private static final int FACE_NO_IMAGE = 20002;

    /** A real-name check: the uid that opened it, and whether the identity service passed its token. */
    private static final class Check {
        final String uid;
        boolean passed;

        Check(String uid) {
            this.uid = uid;
        }
    }

    /** Open real-name checks by bizId, and the open checks' tokens not yet verified, to their check. */
    private final Map<String, Check> checksByBizId = new HashMap<>();
    private final Map<String, Check> checksByToken = new HashMap<>();
    /** Images by guid, and each person's images (all guarded by the store's lock). */
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<byte[]>> facesByPerson = new HashMap<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/certification/start/verify", this::startVerify);
        routes.post("/certification/end/verify", this::endVerify);
        routes.post("/rpverify/identity/verify", this::identityVerify);
        routes.post("/realman/upload/auth", this::uploadPersonId);
        routes.post("/realman/compare/result", this::compareResult);
        routes.post("/realman/upload/photo", this::uploadPhoto);
        routes.post("/v1/certification/upload", this::uploadFace);
        routes.post("/v1/certification/register", this::registerPerson);
        routes.post("/v1/certification/compare", this::comparePerson);
    }

    /** Fields realName and idNumber (15 or 18 characters). */
    private Object startVerify(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String name = request.require("realName");
        String idNumber = request.require("idNumber");
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ApiError(ApiError.BAD_PARAM, "身份证号格式错误");
        }
        String bizId = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString();
        synchronized (request.store) {
            Check check = new Check(user.uid);
            checksByBizId.put(bizId, check);
            checksByToken.put(token, check);
            user.profile.addProperty("realName", name);
            user.profile.addProperty("certificationAuthStatus", CERT_PENDING);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bizId", bizId);
        data.addProperty("verifyToken", token);
        return data;
    }

    /** The identity service, asked by the SDK's stand-in: field verifyToken, a token given for an open check. */
    private Object identityVerify(ApiRequest request) throws ApiError {
        String token = request.require("verifyToken");
        JsonObject verdict = new JsonObject();
        synchronized (request.store) {
            Check check = checksByToken.remove(token);
            if (check != null) {
                check.passed = true;
            }
            verdict.addProperty("result", check != null ? "AUDIT_PASS" : "AUDIT_NOT");
            verdict.addProperty("code", check != null ? "1" : "3");
            verdict.addProperty("msg", check != null ? "" : "token unknown or used");
        }
        return verdict;
    }

    /** Field bizId: a check this user opened and the identity service passed. */
    private Object endVerify(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String bizId = request.require("bizId");
        synchronized (request.store) {
            Check check = checksByBizId.get(bizId);
            if (check == null || !user.uid.equals(check.uid)) {
                throw new ApiError(ApiError.BAD_PARAM, "认证信息不存在");
            }
            if (!check.passed) {
                throw new ApiError(ApiError.BAD_PARAM, "认证未通过");
            }
            checksByBizId.remove(bizId);
            user.profile.addProperty("certificationAuthStatus", CERT_VERIFIED);
        }
        return new JsonObject();
    }

    /** Field personId: the face check's person. */
    private Object uploadPersonId(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        String personId = request.require("personId");
        synchronized (request.store) {
            realman(user).addProperty("personId", personId);
        }
        return null;
    }

    /** Fields authStatus (0 failed, 1 passed), guid (the avatar compared) and personId (the face compared with). */
    private Object compareResult(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        int status = request.intParam("authStatus", -1);
        if (status != 0 && status != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误authStatus");
        }
        String guid = request.require("guid");
        String personId = request.require("personId");
        synchronized (request.store) {
            JsonObject realman = realman(user);
            realman.addProperty("personId", personId);
            realman.addProperty("guid", guid);
            realman.addProperty("authStatus", status);
        }
        return null;
    }

    /** File part photo: added to the profile's photos, pending review. */
    private Object uploadPhoto(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        ApiRequest.FilePart photo = request.file("photo");
        if (photo == null) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数photo");
        }
        String name = UUID.randomUUID().toString();
        synchronized (request.store) {
            user.files.put(name, photo.bytes);
            images.put(name, photo.bytes);
            if (!user.profile.has("photos") || !user.profile.get("photos").isJsonArray()) {
                user.profile.add("photos", new JsonArray());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("path", ApiServer.fileUrl(name));
            entry.addProperty("auditStatus", 0);
            user.profile.getAsJsonArray("photos").add(entry);
        }
        return null;
    }

    /** File part imgs: kept under a new guid, given back in files. */
    private Object uploadFace(ApiRequest request) throws ApiError {
        ApiRequest.FilePart img = request.file("imgs");
        JsonArray files = new JsonArray();
        if (img != null) {
            String guid = UUID.randomUUID().toString();
            synchronized (request.store) {
                images.put(guid, img.bytes);
            }
            files.add(guid);
        }
        JsonObject answer = faceAnswer(img == null ? FACE_NO_IMAGE : FACE_OK, null);
        answer.add("files", files);
        return answer;
    }

    /** Field faces: Base64 of the MNImagesMsg proto; its images' imgIds name uploaded images. */
    private Object registerPerson(ApiRequest request) throws ApiError {
        MNImagesMsg msg;
        try {
            msg = MNImagesMsg.ADAPTER.decode(Base64.getDecoder().decode(request.require("faces")));
        } catch (IOException | IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误faces");
        }
        List<byte[]> faces = new ArrayList<>();
        synchronized (request.store) {
            for (MNImage image : msg.imgs) {
                if (image.imgId != null && images.containsKey(image.imgId)) {
                    faces.add(images.get(image.imgId));
                }
            }
            if (faces.isEmpty()) {
                return faceAnswer(FACE_NO_IMAGE, null);
            }
            String personId = UUID.randomUUID().toString();
            facesByPerson.put(personId, faces);
            JsonObject data = new JsonObject();
            data.addProperty("personId", personId);
            return faceAnswer(FACE_OK, data);
        }
    }

    /** Fields personId and imgUrl (…/guid_L.jpg), or the file part img. */
    private Object comparePerson(ApiRequest request) throws ApiError {
        String personId = request.require("personId");
        ApiRequest.FilePart img = request.file("img");
        synchronized (request.store) {
            List<byte[]> faces = facesByPerson.get(personId);
            if (faces == null) {
                return faceAnswer(FACE_NO_PERSON, null);
            }
            byte[] bytes = img != null ? img.bytes : images.get(guidOf(request.param("imgUrl")));
            if (bytes == null) {
                return faceAnswer(FACE_NO_IMAGE, null);
            }
            double score = 0;
            for (byte[] face : faces) {
                score = Arrays.equals(face, bytes) ? 1 : score;
            }
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            return faceAnswer(FACE_OK, data);
        }
    }

    /** The guid an image URL of ImageLoaderHelper ends in: host/dir/AB/CD/guid_L.jpg. */
    private static String guidOf(String url) {
        if (url == null) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int suffix = name.lastIndexOf('_');
        return suffix < 0 ? name : name.substring(0, suffix);
    }

    private static JsonObject faceAnswer(int code, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", code == FACE_OK ? "" : "refused: " + code);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject realman(ApiStore.User user) {
        if (!user.profile.has("realman") || !user.profile.get("realman").isJsonObject()) {
            user.profile.add("realman", new JsonObject());
        }
        return user.profile.getAsJsonObject("realman");
    }
}
